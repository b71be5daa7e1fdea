/*
 * Copies the text range from start to end of a TextStory into a target document and carries over
 * only the resources that range uses. copyRange first copies text, span, paragraph, section and
 * table nodes. While copying span, paragraph and section nodes it marks every referenced style,
 * paragraph, font and drawing in per-source boolean arrays. Only then does it build the target
 * font table, stylesheet, paragraph list and images from those flags. The instance fields hold
 * this per-call state, so concurrent copies on one instance would share them.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * A helper class to copy a section of a story.
 * When the section contains different font / styles than the document, these
 * resources are embedded to newly created document.
 */
public class SectionCopier {
    /**
     * Returns whatever addImageRecord yields for the saved image, using the target's own cancel
     * token for file access.
     */
    public static int measure(ImageSource2 partName, DocumentModel targetDocument) {
        // Save the image and register it with the target document.
        return targetDocument.addImageRecord(saveImage(partName, targetDocument, targetDocument.cancelToken));
    }

    public static ImageRecord saveImage(ImageSource2 partName, DocumentContext targetDocument, CancelToken cancelToken) {
        byte[] buffer = new byte[32 * 256];

        // Write the image into the document.
        final String targetPartName = "image" + targetDocument.getObjectCount();
        InputStream is = null;
        RandomAccessFile imageSave = null;
        try {
            is = partName.openStream();
            // A source without a stream falls back to the bundled default.png resource next to
            // this class.
            if (is == null) {
                // Load default image
                is = SectionCopier.class.getResourceAsStream("default.png");
            }
            imageSave = cancelToken.openFile(targetPartName);
            {
                int actualRead;
                while ((actualRead = is.read(buffer)) != -1) {
                    imageSave.write(buffer, 0, actualRead);
                }
            }

            return new ImageRecord(cancelToken.pathOf(targetPartName), partName.getMimeType());

        } catch (IOException e) {
            // Any IOException from opening, reading or writing goes through
            // ThrowableUtil.propagate; the finally block still closes both streams and ignores
            // errors from closing.
            throw ThrowableUtil.propagate(e);
        } finally {
            if (imageSave != null) {
                try {
                    imageSave.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    StyleSheet strTable;
    /**
     * One flag per entry of the source document's fonts, drawings, paragraph property list and
     * styles, sized in copyRange; a set flag means the copied range refers to that entry.
     */
    boolean[] fontUsed, drawingUsed, paragraphUsed, styleUsed;
    private TextStory source;
    private DocumentModel sourceDocument;
    private DocumentModel targetDocument;


    public final void copyRange(int start, int end, TextStory source, DocumentModel targetDocument) {
        final TextStory target = (TextStory) targetDocument.mainStory;

        this.source = source;
        sourceDocument = source.getDocument();
        this.targetDocument = targetDocument;
        int destOffset = targetDocument.offset;
        // The target takes the source revision, so a PropertyRemapper between the two would treat
        // them as the same document.
        targetDocument.revision = sourceDocument.revision;

        strTable = sourceDocument.styles;
        // The arrays must exist before copyParagraphs runs, because it fills them through
        // markProperties.
        fontUsed = new boolean[sourceDocument.fonts.size()];
        styleUsed = new boolean[strTable.getStyleCount()];
        paragraphUsed = new boolean[sourceDocument.properties.size()];
        drawingUsed = new boolean[sourceDocument.getDrawingCount()];

        // Copy text.
        CharSequence textRange = source.text.extractText(start, end);
        target.text.appendText(textRange);

        // Copy spans.
        copyParagraphs(source.spanTree, target.spanTree, start, end, destOffset, true);
        // Only the span tree above gets a terminating node at the end of the range; the paragraph
        // and section trees copy just the nodes starting inside it.
        copyParagraphs(source.paragraphTree, target.paragraphTree, start, end, destOffset, false);
        copyParagraphs(source.sectionTree, target.sectionTree, start, end, destOffset, false);

        // Copy table structure.
        {
            IndexedCollection<TableCellInfo> srcList = source.tableTree;
            IndexedCollection<TableCellInfo> dstList = target.tableTree;
            int sourceInsertionPoint = -1;
            TableCellInfo cellInfo = null;
            // Unlike the span copy, the bound end + 1 also takes a cell starting exactly at end;
            // each cell goes to its offset from start.
            for (IndexedIterator<TableCellInfo> iter = srcList.iteratorAt(start); iter.hasNext() && iter.index() < end + 1; ) {
                sourceInsertionPoint = iter.index();
                cellInfo = iter.next();
                dstList.insert(cellInfo, sourceInsertionPoint - start);
            }
            // Copy the dangling table properties.
            if (cellInfo != null && !cellInfo.hasProperties(PropertyType.tableProperties)) {
                // When the last copied cell lacks table properties, a copy of it receives the
                // table properties the source reports for the table around end, plus row
                // properties if it has none, and is inserted at the same position.
                TableCellInfo appendingCell = cellInfo.copy();
                int start1 = this.source.getTableStart(end);
                appendingCell.tableProperties = this.source.getTableProperty(end, start1, PropertyType.tableProperties);
                if (appendingCell.rowProperties == null) {
                    appendingCell.rowProperties = this.source.getTableProperty(end, start1, PropertyType.tableRowProperties);
                }
                dstList.insert(appendingCell, sourceInsertionPoint - start);
            }
        }

        PartitionedList<Attribute> srcList = source.tablePropertyMap;
        PartitionedList<Attribute> dstList = target.tablePropertyMap;
        dstList.copyRange(srcList, start, end, 0);

        // Fonts and styles are filtered only now, after the node copies have set the flags.
        targetDocument.fonts = new FontTable(sourceDocument.fonts, fontUsed);
        targetDocument.styles = new StyleSheet(strTable, styleUsed);
        // ArrayList.clone is shallow, so used entries share their property sets with the source;
        // unused slots become null rather than being removed, keeping each index equal to its
        // source index.
        ArrayList<PropertySet2> paras = (ArrayList<PropertySet2>) ((ArrayList<PropertySet2>) sourceDocument.properties).clone();
        for (int i = 0; i < paragraphUsed.length; i++) {
            if (!paragraphUsed[i]) {
                paras.set(i, null);
            }
        }
        targetDocument.properties.clear();
        targetDocument.properties.addAll(paras);

        // Copy images.
        for (int i = 0; i < drawingUsed.length; ++i) {
            if (drawingUsed[i]) {
                // Save the image into the document.
                measure(sourceDocument.getImage(i), targetDocument);
                // Remove the image from source document.
                sourceDocument.removeImage(i);
            } else {
                targetDocument.addImage(null);
            }
        }

        this.sourceDocument = null;
        this.source = null;
        this.targetDocument = null;
    }

    /**
     * Looks at ids 0, 209 and 100 to 103, which PropertyRemapper.remapProperties also rewrites,
     * plus 121: 0 marks a style, 209 a paragraph, 100 to 103 fonts and 121 a drawing; a null set
     * marks nothing.
     */
    private void markProperties(PropertySet2 properties) {
        if (properties == null) {
            return;
        }

        {
            int idx = properties.getInt(0, -1);
            if (idx != -1) {
                markRun(idx);
            }
        }
        {
            int idx = properties.getInt(209, -1);
            if (idx != -1) {
                markParagraph(idx);
            }
        }

        {
            int idx = properties.getInt(100, -1);
            if (idx != -1) {
                fontUsed[idx] = true;
            }
        }
        {
            int idx = properties.getInt(101, -1);
            if (idx != -1) {
                fontUsed[idx] = true;
            }
        }
        {
            int idx = properties.getInt(102, -1);
            if (idx != -1) {
                fontUsed[idx] = true;
            }
        }
        {
            int idx = properties.getInt(103, -1);
            if (idx != -1) {
                fontUsed[idx] = true;
            }
        }
        {
            int idx = properties.getInt(121, -1);
            if (idx != -1) {
                drawingUsed[idx] = true;
            }
        }
    }

    /**
     * Walks nodes from start until one begins at or after end; each is copied before marking, so
     * the source tree's sets are left untouched, and it is inserted at its offset from start.
     */
    private void copyParagraphs(IndexedCollection<OffsetNodeList> source, IndexedCollection<OffsetNodeList> dest,
                                final int start, final int end, final int destOffset,
                                final boolean emplaceTerminatingMark) {
        int lastAddedNodePosition = -1;
        for (IndexedIterator<OffsetNodeList> iter = source.iteratorAt(start); ; ) {
            int nodeStart = iter.index();
            if (nodeStart >= end) {
                // Example: with start 10 and end 20, if the last copied node began at 15, the node
                // after the range is copied to position 9, the range's last character. A node
                // already at 19 needs nothing, and -1 covers a range with no node.
                if (emplaceTerminatingMark && lastAddedNodePosition < end - 1) {
                    // Terminating mark missing: copy the next node to the end of the range.
                    PropertySet2 t = (PropertySet2) iter.next();
                    PropertySet2 s = t.copy();
                    markProperties(s);
                    dest.insert(new OffsetNodeList(s, destOffset), end - start - 1);
                }
                break;
            } else {
                PropertySet2 t = (PropertySet2) iter.next();
                PropertySet2 s = t.copy();
                markProperties(s);
                dest.insert(new OffsetNodeList(s, destOffset), nodeStart - start);
                lastAddedNodePosition = nodeStart;
            }
        }
    }

    /**
     * Setting the flag before recursing stops cycles through 800 references. The ids mirror those
     * PropertyRemapper.mapParagraph rewrites: 800 is a parent paragraph, 802, 803 and 904 are
     * styles, and 909 and 910 are nested property sets.
     */
    private void markParagraph(int idx) {
        if (paragraphUsed[idx]) {
            return;
        }
        paragraphUsed[idx] = true;

        PropertySet2 properties = sourceDocument.properties.get(idx);
        {
            int styleIdx = properties.getInt(800, -1);
            if (styleIdx != -1) {
                markParagraph(styleIdx);
            }
        }
        {
            int styleIndex = properties.getInt(802, -1);
            if (styleIndex != -1) {
                markRun(styleIndex);
            }
        }
        {
            int styleIndex = properties.getInt(803, -1);
            if (styleIndex != -1) {
                markRun(styleIndex);
            }
        }

        for (int i = 0; i < PropertyIds.REFERENCE_IDS.length; i++) {
            PropertyRef ref = (PropertyRef) properties.getProperty(PropertyIds.REFERENCE_IDS[i]);
            if (ref == null) {
                continue;
            }
            PropertySet2 nested = ref.getProperties();

            int idx2 = nested.getInt(904, -1);
            if (idx2 != -1) {
                markRun(idx2);
            }

            StyleProperty styleProperty = (StyleProperty) nested.getProperty(909);
            if (styleProperty != null) {
                PropertySet2 style = styleProperty.getStyle();
                markProperties(style);
            }

            styleProperty = (StyleProperty) nested.getProperty(910);
            if (styleProperty != null) {
                PropertySet2 style = styleProperty.getStyle();
                markProperties(style);
            }
        }
    }

    /**
     * The flag is set before any recursion, so base-style or start cycles end at an already marked
     * style. A ReferencedProperties style whose index is not -1 continues the loop with the style
     * its name resolves to, until that style is already marked.
     */
    private void markRun(int idx) {
        while (!styleUsed[idx]) {
            styleUsed[idx] = true;
            Style2 style = strTable.getStyle(idx);
            {
                int baseStyleIdx = style.getBaseStyleIndex();
                if (baseStyleIdx != -1) {
                    markRun(baseStyleIdx);
                }
            }
            if (style instanceof AnchoredRun) {
                AnchoredRun eas = (AnchoredRun) style;
                PropertySet2 properties = eas.getStyle();
                markProperties(properties);

                int idx2 = eas.getStart();
                if (idx2 != -1) {
                    markRun(idx2);
                }
            }
            if (!(style instanceof ReferencedProperties)) {
                break;
            }
            ReferencedProperties rp = (ReferencedProperties) style;
            PropertySet2 properties = rp.getProperties();
            markProperties(properties);
            if (rp.getIndex() == -1) {
                break;
            }
            // Continue with the style looked up by name.
            idx = strTable.findStyleIndex(rp.getName());
        }
    }
}
