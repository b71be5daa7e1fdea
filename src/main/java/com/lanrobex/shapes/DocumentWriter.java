/*
 * Walks a parsed WordprocessingML body tree and replays it as calls on an ElementSink. Paragraphs,
 * runs, tables, fields, bookmarks, revisions, breaks and shapes become text spans with numbered
 * property sets. writeSection opens an IndexedRunList per section and uses its editor as the sink.
 * writeBlocks, writeTableRows, writeTableCells and writeRuns then descend the tree recursively,
 * and the build methods turn the children of pPr, rPr, tblPr, trPr and tcPr into property objects.
 * Run text is written at once and closed later by flushText with the run's properties. Paragraph
 * and run properties, revision flags, the field stack and open bookmarks are instance state shared
 * by all these methods.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Converts parsed WordprocessingML elements into paragraphs, runs, tables,
 * fields and bookmarks written to an {@link ElementSink}.
 */
public final class DocumentWriter {

    /**
     * Supplies style, font and list index lookups, the theme, the shape registry, hyperlink
     * targets and the document model; every lookup this class makes goes through it.
     */
    private PartSource context;

    /**
     * Shape type ids collected from pictures and embedded objects, handed to
     * the shape converter.
     */
    Map<String, Short> shapeTypeIds;

    /**
     * The editor of the current section's IndexedRunList. It stays null from construction until
     * the first writeSection call, which must therefore come before any other write.
     */
    private ElementSink output;

    /**
     * The run list for the section being written; each writeSection call replaces it, and output
     * is taken from it.
     */
    IndexedRunList sink;

    /**
     * Scratch buffer for single symbol characters; the symbol paths write only its first slot,
     * wrapped in a CharBuffer.
     */
    protected char[] charBuf;

    /**
     * Count of characters written with writeText since the last flushText in the current run.
     * flushText closes a span only when this is positive, and breaks and symbols flush before
     * writing their own spans.
     */
    protected int textLength;

    /**
     * Properties of the run being written, built from its rPr and applied when the run's text is
     * flushed. It is reset to null after each run, so a run without rPr flushes with no properties
     * unless a revision state adds some.
     */
    protected RunProperties runProps;

    /**
     * Properties from the current paragraph's pPr; they are sent to the sink as soon as they are
     * built and cleared at the paragraph end.
     */
    protected ParagraphProps paraProps;

    /** Run properties of the paragraph mark, written after the paragraph text. */
    protected RunProperties pendingProps;

    /**
     * Bookmarks opened by startBookmark, keyed by their id attribute and held until the matching
     * end removes them; a second start with the same id replaces the earlier entry.
     */
    protected Map<String, Bookmark2> bookmarks;

    /**
     * Properties of the table being written, set from tblPr, given column widths by tblGrid and
     * nulled after each table, so a grid that comes before any tblPr is not stored.
     */
    private TableProps tableProps;

    ColorNode root;

    /**
     * Allocates the shared buffer, field stack and maps but leaves output and sink null;
     * writeSection sets them.
     */
    public DocumentWriter(ColorNode root, PartSource context) {
        this.root = root;
        this.context = context;
        charBuf = new char[512];
        fieldStack = new Stack<FieldState>();
        bookmarks = new HashMap<String, Bookmark2>();
        shapeTypeIds = new HashMap<String, Short>();
    }

    /**
     * Registers sectionKey as the next name in the story's section list and numbers the new run
     * list 1024 plus that position. With two names already present, the key is stored at index 2
     * and the list id is 1026. Each block's children are then handed to writeBlocks in order; the
     * blocks themselves are never dispatched, only their children.
     */
    @SuppressWarnings("unchecked")
    void writeSection(String sectionKey, List<? extends ColorNode> blocks)
            throws IOException {
        Sections sections = this.context.getDocumentModel().getStory();
        int sectionIndex = sections.sectionNames.size();
        sections.sectionNames.add(sectionKey);

        // The id comes from the size read before the add, so it matches the index the key was
        // stored at.
        this.sink = new IndexedRunList(this.context.getDocumentModel(), 1024 + sectionIndex);
        // output is replaced per section, so everything written after this call goes to this
        // section's editor.
        this.output = this.sink.getEditor();

        for (ColorNode block : blocks) {
            Iterator<ColorNode> iter = block.childIterator();
            writeBlocks(iter);
        }
    }

    /**
     * Dispatches each block-level child. Custom XML and content-control blocks are unwrapped by
     * recursion, paragraphs and tables are written here, body section properties are ignored, and
     * anything else goes to writeBlock for bookmarks and revisions.
     */
    @SuppressWarnings("unchecked")
    private void writeBlocks(Iterator<ColorNode> iter) throws IOException {
        while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (CustomXmlBlock.class.isInstance(elem)) {
                CustomXmlBlock group = (CustomXmlBlock) elem;
                writeBlocks(group.childIterator());
            } else if (SdtBlock.class.isInstance(elem)) {
                SdtBlock sdtBlock = (SdtBlock) elem;
                // A content control without content writes nothing.
                if (null != sdtBlock.sdtContent)
                    writeBlocks(sdtBlock.sdtContent.childIterator());
            } else if (WordParagraph.class.isInstance(elem)) {
                WordParagraph paragraph = (WordParagraph) elem;
                // Leading pPr children are built and sent before any text. At the first other
                // child, writeRuns gets a fresh iterator over the whole paragraph, and the outer
                // loop stops.
                Iterator<ColorNode> parBodyIter = paragraph.childIterator();
                while (parBodyIter.hasNext()) {
                    ColorNode parBodyElem = parBodyIter.next();
                    if (ParagraphPropertiesNode.class.isInstance(parBodyElem)) {
                        ParagraphPropertiesNode pPr = (ParagraphPropertiesNode) parBodyElem;
                        paraProps = buildParagraphProps(pPr.childIterator());
                        this.output.writeRunProps(paraProps);
                    } else {
                        // Because the fresh iterator starts over, writeRuns sees every child,
                        // including pPr; the break keeps the runs from being written twice.
                        writeRuns(paragraph.childIterator());
                        break;
                    }
                }
                BooleanProperty del;
                if (paraProps != null
                        && (del = (BooleanProperty) paraProps.getProperty(131)) != null) {
                    del.getValue();
                }
                // The paragraph mark text goes out even for a paragraph with no runs, followed by
                // the mark's run properties from the pPr, so every paragraph produces the same
                // closing sequence of calls.
                this.output.writeText("\n");
                if (pendingProps != null) {
                    output.writeSectionProps(pendingProps);
                }
                // endParagraph and beginRun are called in this order after every paragraph.
                // Clearing paraProps and pendingProps afterwards keeps a later paragraph without
                // pPr from reusing them.
                output.endParagraph();
                output.beginRun();
                paraProps = null;
                pendingProps = null;
            } else if (TableNode.class.isInstance(elem)) {
                TableNode table = (TableNode) elem;
                // finishSection is called before each table's properties are written.
                if (output != null)
                    output.finishSection();
                // As with paragraphs, tblPr and tblGrid are read while they lead the table, and
                // the first other child hands the table to writeTableRows starting again from its
                // first child.
                Iterator<ColorNode> tableIter = table.childIterator();
                while (tableIter.hasNext()) {
                    ColorNode tableElem = tableIter.next();
                    if (TablePropertiesWithChange.class.isInstance(tableElem)) {
                        TablePropertiesWithChange tblPr = (TablePropertiesWithChange) tableElem;
                        Iterator<ColorNode> iter2 = tblPr.childIterator();
                        // Each tblPr starts from an empty TableProps; only the children handled
                        // below set keys, and the rest are read and ignored.
                        TableProps props = new TableProps();
                        while (iter2.hasNext()) {
                            ColorNode elem2 = iter2.next();
                            if (StringElement.class.isInstance(elem2)) {
                                StringElement g = (StringElement) elem2;
                                // The style name is resolved to an index; an unknown style (index
                                // -1) leaves key 0 unset instead of falling back as paragraph
                                // styles do.
                                if (g.getName().equals("tblStyle")) {
                                    int index = this.context.getStyleIndex(g.value);
                                    if (-1 != index) {
                                        props.setProperty(0, IntValue.of(index));
                                    }
                                } else if (g.getName().equals("tblCaption")) {

                                } else if (g.getName().equals("tblDescription")) {

                                }
                            } else if (TableFloatingPositionValue.class
                                    .isInstance(elem2)) {

                            } else if (TableOverlap.class.isInstance(elem2)) {

                            } else if (BidiVisualValue.class.isInstance(elem2)) {
                                BidiVisualValue g1 = (BidiVisualValue) elem2;
                                // bidiVisual is read through parseOnOff, so an element without a
                                // value counts as on.
                                props.setProperty(1017,
                                        BooleanProperty.valueOf(parseOnOff(g1)));
                            } else if (DecimalNumberNode.class.isInstance(elem2)) {
                                DecimalNumberNode g1 = (DecimalNumberNode) elem2;
                                if (g1.getName().equals("tblStyleRowBandSize")) {

                                } else if (g1.getName().equals(
                                        "tblStyleColBandSize")) {

                                }
                            } else if (TableWidth.class.isInstance(elem2)) {
                                TableWidth g4 = (TableWidth) elem2;
                                if (g4.getName().equals("tblW")) {
                                    // tblW, tblCellSpacing and tblInd go to keys 1000, 1001 and
                                    // 1002 through buildWidth; any other TableWidth name is
                                    // dropped.
                                    WidthValue v = buildWidth(g4);
                                    props.setProperty(1000, v);
                                } else if (g4.getName().equals("tblCellSpacing")) {
                                    WidthValue v = buildWidth(g4);
                                    props.setProperty(1001, v);
                                } else if (g4.getName().equals(
                                        "tblInd")) {
                                    WidthValue v = buildWidth(g4);
                                    props.setProperty(1002, v);
                                }
                            } else if (TableJustificationNode.class.isInstance(elem2)) {
                                TableJustificationNode g = (TableJustificationNode) elem2;
                                // parseAlignment maps an unknown or missing jc value to 0, so key
                                // 1013 is set whenever a jc child exists.
                                int alignment = parseAlignment(g.val);
                                props.setProperty(1013, IntValue.of(alignment));
                            } else if (TableBordersNode.class.isInstance(elem2)) {
                                TableBordersNode bp = (TableBordersNode) elem2;
                                // Only the edges present are set, one key per edge from 1007 to
                                // 1012.
                                if (bp.top != null) {
                                    props.setProperty(1007, buildBorders(bp.top));
                                }
                                if (bp.bottom != null) {
                                    props.setProperty(1008, buildBorders(bp.bottom));
                                }
                                if (bp.left != null) {
                                    props.setProperty(1009, buildBorders(bp.left));
                                }
                                if (bp.right != null) {
                                    props.setProperty(1010, buildBorders(bp.right));
                                }
                                if (bp.insideH != null) {
                                    props.setProperty(1011, buildBorders(bp.insideH));
                                }
                                if (bp.insideV != null) {
                                    props.setProperty(1012, buildBorders(bp.insideV));
                                }
                            } else if (ShadingNode.class.isInstance(elem2)) {
                                ShadingNode shd = (ShadingNode) elem2;

                                // Shading yields up to three keys: the foreground from themeColor
                                // or color into 1015, the fill from themeFill or fill into 1014,
                                // and the pattern into 1016. Each color is skipped when buildColor
                                // returns null, for example for a theme color when no theme is
                                // loaded.
                                String colorKey = shd.themeColor;
                                String colorVal = shd.color;
                                String shadeKey = shd.themeShade;
                                String tintKey = shd.themeTint;
                                ColorProperty tableColor = null;
                                if (colorKey != null || colorVal != null) {
                                    tableColor = buildColor(colorKey, tintKey,
                                            shadeKey, colorVal,
                                            this.context.getTheme());

                                    if (tableColor != null)
                                        props.setProperty(1015, tableColor);
                                }

                                String bgColorKey = shd.themeFill;
                                String bgColorVal = shd.fill;
                                String bgTintKey = shd.themeFillTint;
                                String bgShadeKey = shd.themeFillShade;
                                ColorProperty tableBgColor = null;
                                if (bgColorKey != null || bgColorVal != null) {
                                    tableBgColor = buildColor(bgColorKey,
                                            bgTintKey, bgShadeKey, bgColorVal,
                                            this.context.getTheme());
                                    if (tableBgColor != null)
                                        props.setProperty(1014, tableBgColor);
                                }

                                // A pattern that parseShadingPattern reports as -1 is not stored.
                                if (shd.val != null) {
                                    int pattern = StyleValueParser
                                            .parseShadingPattern(shd.val);
                                    if (pattern != -1)
                                        props.setProperty(1016,
                                                IntValue.of(pattern));
                                }
                            } else if (TableLayoutNode.class.isInstance(elem2)) {

                            } else if (TblCellMar.class.isInstance(elem2)) {
                                TblCellMar bp1 = (TblCellMar) elem2;
                                // Cell margins map top, bottom, left and right to 1003 through
                                // 1006.
                                if (bp1.top != null) {
                                    props.setProperty(1003, buildWidth(bp1.top));
                                }
                                if (bp1.bottom != null) {
                                    props.setProperty(1004, buildWidth(bp1.bottom));
                                }
                                if (bp1.left != null) {
                                    props.setProperty(1005, buildWidth(bp1.left));
                                }
                                if (bp1.right != null) {
                                    props.setProperty(1006, buildWidth(bp1.right));
                                }
                            } else if (TableLookProps.class.isInstance(elem2)) {

                            } else if (TablePropertiesChangeNode.class.isInstance(elem2)) {

                            }
                        }
                        // The table properties are sent once the whole tblPr has been read and are
                        // kept in tableProps, so a following tblGrid can add column widths to the
                        // same object.
                        this.tableProps = props;
                        if (output != null)
                            output.writeRowProps(this.tableProps);
                    } else if (TableGridWithChange.class.isInstance(tableElem)) {
                        TableGridWithChange g = (TableGridWithChange) tableElem;
                        // Column widths are copied in grid order; an empty or missing grid leaves
                        // them unset.
                        if (g.items != null && !g.items.isEmpty()) {
                            List<Integer> widths = new ArrayList<Integer>();
                            for (GridColProps c : g.items) {
                                widths.add(Integer.valueOf(c.width));
                            }
                            if (tableProps != null)
                                tableProps.setColumnWidths(widths);
                        }
                    } else {
                        // writeTableRows receives the table's children from the start, and the
                        // break ends the property scan.
                        writeTableRows(table.childIterator());
                        break;
                    }
                }
                // beginTable is called after the rows are written. Clearing tableProps afterwards
                // keeps the next table's grid from attaching to this table's properties.
                if (output != null)
                    output.beginTable();
                this.tableProps = null;
            } else if (BodySectionProperties.class.isInstance(elem)) {

            } else {
                writeBlock(elem);
            }
        }
    }

    /**
     * Handles elements that can appear between blocks, rows or cells, or inside runs: bookmark
     * starts and ends, and ins and del revisions, whose runs are written with the insert or delete
     * state on. Proofing marks, permissions, move ranges, comment ranges, custom XML ranges and
     * math are matched and ignored. writeBlocks and writeRuns use this as their fallback.
     */
    @SuppressWarnings("unchecked")
    private void writeBlock(ColorNode elem) throws IOException {
        if (ProofError.class.isInstance(elem)) {

        } else if (PermStartNode.class.isInstance(elem)) {

        } else if (PermEnd.class.isInstance(elem)) {

        } else if (BookmarkStart.class.isInstance(elem)) {
            BookmarkStart bm = (BookmarkStart) elem;
            // A bookmark start that lacks its id or its name is ignored, so its end finds nothing
            // in the map and is ignored too.
            if (bm.id != null && bm.name != null) {
                String id = bm.id;
                String name = bm.name;
                String colFirst = bm.colFirst;
                String colLast = bm.colLast;
                startBookmark(id, name);
            }
        } else if (RangeEnd.class.isInstance(elem)) {
            RangeEnd r = (RangeEnd) elem;
            if (r.getName().equals("bookmarkEnd")) {
                if (r.id != null) {
                    endBookmark(r.id);
                }
            } else if (r.getName().equals("moveFromRangeEnd")) {

            } else if (r.getName().equals("moveToRangeEnd")) {

            } else if (r.getName().equals("commentRangeStart")) {

            } else if (r.getName().equals("commentRangeEnd")) {

            }
        } else if (RangeStart.class.isInstance(elem)) {
            RangeStart r = (RangeStart) elem;
            if (r.getName().equals("moveFromRangeStart")) {

            } else if (r.getName().equals("moveToRangeStart")) {

            }
        } else if (RevisionMark.class.isInstance(elem)) {
            RevisionMark r = (RevisionMark) elem;
            if (r.getName().equals("customXmlInsRangeStart")) {

            } else if (r.getName().equals("customXmlDelRangeStart")) {

            } else if (r.getName().equals("customXmlMoveFromRangeStart")) {

            } else if (r.getName().equals("customXmlMoveToRangeStart")) {

            }
        } else if (CustomXmlRangeEnd.class.isInstance(elem)) {
            CustomXmlRangeEnd r = (CustomXmlRangeEnd) elem;
            if (r.getName().equals("customXmlInsRangeEnd")) {

            } else if (r.getName().equals("customXmlDelRangeEnd")) {

            } else if (r.getName().equals("customXmlMoveFromRangeEnd")) {

            } else if (r.getName().equals("customXmlMoveToRangeEnd")) {

            }
        } else if (RunRevision.class.isInstance(elem)) {
            RunRevision i = (RunRevision) elem;
            if (i.getName().equals("ins")) {
                RunRevision c = i;
                // The insert flag is on only for the nested writeRuns. flushText reads it when
                // each run ends, so every run inside picks up the author and date. Turning the
                // flag off passes empty strings, which setInsertState does not store.
                setInsertState(true, i.author, c.date);
                Iterator<ColorNode> iterator = c.childIterator();
                writeRuns(iterator);
                setInsertState(false, "", "");
            } else if (i.getName().equals("del")) {
                RunRevision c = i;
                // del works the same way through the delete state and the 1810 and 1812 author and
                // date keys.
                setDeleteState(true, i.author, c.date);
                Iterator<ColorNode> iterator = c.childIterator();
                writeRuns(iterator);
                setDeleteState(false, "", "");
            } else if (i.getName().equals("moveFrom")) {

            } else if (i.getName().equals("moveTo")) {

            }
        } else if (OfficeMathParagraph.class.isInstance(elem)) {

        } else if (OfficeMath.class.isInstance(elem)) {

        }
    }

    /**
     * Parses a 12 digit binary conditional formatting mask; an empty value
     * means no bits set, any other length is rejected.
     */
    private static ConditionalStyle parseCnfStyle(String value) {
        // A null value is handled like an empty one and gives the zero mask.
        if (value != null && value.length() != 0) {
            if (value.length() == 12) {
                int bits = 0;
                // Each character shifts the mask left before setting bit 0, so the first character
                // becomes the most significant bit: "010000000000" gives 1 << 10 = 1024. Any
                // character other than '1' counts as 0.
                for (int i = 0; i < 12; i++) {
                    bits <<= 1;
                    if (value.charAt(i) == '1') {
                        bits |= 1;
                    }
                }
                return ConditionalStyle.fromBits(bits);
            }
            // Callers test for null and then set no conditional style.
            return null;
        }
        return ConditionalStyle.fromBits(0);
    }

    /**
     * Writes one cell per TableCellNode: leading tcPr children become a CellProps passed to
     * writeParagraphProps, the cell body goes to writeBlocks, and endCell follows. TextBlock and
     * content-control wrappers are unwrapped by recursion, and bookmarks and ins or del revisions
     * between cells are handled as in writeBlock.
     */
    @SuppressWarnings("unchecked")
    private void writeTableCells(Iterator<ColorNode> iter) throws IOException {
        while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (TableCellNode.class.isInstance(elem)) {
                TableCellNode cell = (TableCellNode) elem;
                Iterator<ColorNode> cellIter = cell.childIterator();
                while (cellIter.hasNext()) {
                    ColorNode cellElem = cellIter.next();
                    if (TcPr.class.isInstance(cellElem)) {
                        TcPr tcPr = (TcPr) cellElem;
                        Iterator<ColorNode> iter2 = tcPr.children();
                        // Each cell starts from an empty CellProps, so cell properties never carry
                        // over from the previous cell.
                        CellProps props = new CellProps();
                        while (iter2.hasNext()) {
                            ColorNode elem2 = iter2.next();
                            if (CnfStyleValue.class.isInstance(elem2)) {
                                CnfStyleValue cnf = (CnfStyleValue) elem2;
                                // A mask that is not 12 characters long leaves key 518 unset.
                                ConditionalStyle style = parseCnfStyle(cnf.val);
                                if (style != null) {
                                    props.setProperty(518, style);
                                }
                            } else if (TableWidth.class.isInstance(elem2)) {
                                TableWidth w = (TableWidth) elem2;
                                props.setProperty(503, buildWidth(w));
                            } else if (DecimalNumberNode.class.isInstance(elem2)) {
                                DecimalNumberNode n = (DecimalNumberNode) elem2;
                                if (n.value != null) {
                                    props.setProperty(501,
                                            IntValue.of(Integer.parseInt(n.value)));
                                }
                            } else if (HMergeNode.class.isInstance(elem2)) {

                            } else if (VerticalMergeNode.class.isInstance(elem2)) {
                                // Example: val "restart" gives 0, while "continue" or an absent
                                // val gives 1.
                                VerticalMergeNode merge = (VerticalMergeNode) elem2;
                                // a missing value continues the merge
                                if (merge.val != null
                                        && !"continue".equals(merge.val)) {
                                    props.setProperty(519, IntValue.of(0));
                                } else {
                                    props.setProperty(519, IntValue.of(1));
                                }
                            } else if (CellBordersNode.class.isInstance(elem2)) {
                                CellBordersNode bp = (CellBordersNode) elem2;
                                // Borders use 508 to 513 for the four edges and the inside lines,
                                // and 520 and 521 for the two diagonals.
                                if (bp.top != null) {
                                    props.setProperty(508, buildBorders(bp.top));
                                }
                                if (bp.bottom != null) {
                                    props.setProperty(509, buildBorders(bp.bottom));
                                }
                                if (bp.left != null) {
                                    props.setProperty(510, buildBorders(bp.left));
                                }
                                if (bp.right != null) {
                                    props.setProperty(511, buildBorders(bp.right));
                                }
                                if (bp.insideH != null) {
                                    props.setProperty(512, buildBorders(bp.insideH));
                                }
                                if (bp.insideV != null) {
                                    props.setProperty(513, buildBorders(bp.insideV));
                                }
                                if (bp.tl2br != null) {
                                    props.setProperty(520, buildBorders(bp.tl2br));
                                }
                                if (bp.tr2bl != null) {
                                    props.setProperty(521, buildBorders(bp.tr2bl));
                                }
                            } else if (ShadingNode.class.isInstance(elem2)) {
                                ShadingNode shd = (ShadingNode) elem2;

                                // The same three-key shading scheme as for tables, here under 516
                                // for the foreground, 515 for the fill and 517 for the pattern.
                                String colorKey = shd.themeColor;
                                String colorVal = shd.color;
                                String shadeKey = shd.themeShade;
                                String tintKey = shd.themeTint;
                                ColorProperty cellColor = null;
                                if (colorKey != null || colorVal != null) {
                                    cellColor = buildColor(colorKey, tintKey,
                                            shadeKey, colorVal,
                                            this.context.getTheme());
                                    if (cellColor != null)
                                        props.setProperty(516, cellColor);
                                }

                                String bgColorKey = shd.themeFill;
                                String bgColorVal = shd.fill;
                                String bgTintKey = shd.themeFillTint;
                                String bgShadeKey = shd.themeFillShade;
                                ColorProperty cellBgColor = null;
                                if (bgColorKey != null || bgColorVal != null) {
                                    cellBgColor = buildColor(bgColorKey,
                                            bgTintKey, bgShadeKey, bgColorVal,
                                            this.context.getTheme());
                                    if (cellBgColor != null)
                                        props.setProperty(515, cellBgColor);
                                }

                                if (shd.val != null) {
                                    int pattern = StyleValueParser
                                            .parseShadingPattern(shd.val);
                                    if (pattern != -1)
                                        props.setProperty(517,
                                                IntValue.of(pattern));
                                }
                            } else if (BidiVisualValue.class.isInstance(elem2)) {
                                BidiVisualValue t = (BidiVisualValue) elem2;
                                if (t.getName().equals("noWrap")) {

                                } else if (t.getName().equals("")) {

                                } else if (t.getName().equals("hideMark")) {

                                }
                            } else if (TblCellMar.class.isInstance(elem2)) {
                                TblCellMar mar = (TblCellMar) elem2;
                                // Cell margins go to 504 through 507 in top, bottom, left, right
                                // order.
                                if (mar.top != null) {
                                    props.setProperty(504, buildWidth(mar.top));
                                }
                                if (mar.bottom != null) {
                                    props.setProperty(505, buildWidth(mar.bottom));
                                }
                                if (mar.left != null) {
                                    props.setProperty(506, buildWidth(mar.left));
                                }
                                if (mar.right != null) {
                                    props.setProperty(507, buildWidth(mar.right));
                                }
                            } else if (VerticalMergeNode.class.isInstance(elem2)) {

                            } else if (VerticalAlignNode.class.isInstance(elem2)) {
                                VerticalAlignNode v = (VerticalAlignNode) elem2;
                                String value = v.val;
                                // Vertical alignment maps top to 0, center to 1, both to 2 and
                                // bottom to 3; any other value leaves 514 unset. This numbering
                                // differs from parseAlignment's.
                                int alignment = -1;
                                if ("top".equals(value)) {
                                    alignment = 0;
                                } else if ("center".equals(value)) {
                                    alignment = 1;
                                } else if ("bottom".equals(value)) {
                                    alignment = 3;
                                } else if ("both".equals(value)) {
                                    alignment = 2;
                                }
                                if (-1 != alignment) {
                                    props.setProperty(514, IntValue.of(alignment));
                                }
                            } else if (CellHeadersNode.class.isInstance(elem2)) {

                            } else if (RevisionMark.class.isInstance(elem2)) {
                                RevisionMark m = (RevisionMark) elem2;
                                if (m.getName().equals("")) {

                                } else if (m.getName().equals("cellDel")) {

                                }
                            } else if (CellMergeValue.class.isInstance(elem2)) {

                            } else if (CellPropertiesChangeNode.class.isInstance(elem2)) {

                            }
                        }
                        // The cell properties are sent only after the whole tcPr has been read,
                        // and before the cell's content.
                        if (output != null)
                            output.writeParagraphProps(props);
                    } else {
                        // The cell content is written from the cell's first child, so tcPr reaches
                        // writeBlocks too; the break stops the property scan.
                        writeBlocks(cell.childIterator());
                        break;
                    }
                }
                // endCell is called for every cell, including one with no content.
                if (output != null)
                    output.endCell();
            } else if (TextBlock.class.isInstance(elem)) {
                // Wrappers at cell level hold cells, so they recurse into this method rather than
                // into writeBlocks.
                writeTableCells(((TextBlock) elem).childIterator());
            } else if (SdtBlock.class.isInstance(elem) && ((SdtBlock) elem).sdtContent != null) {
                writeTableCells(((SdtBlock) elem).sdtContent.childIterator());
            } else if (BookmarkStart.class.isInstance(elem)) {
                BookmarkStart bm = (BookmarkStart) elem;
                if (bm.id != null && bm.name != null) {
                    String id = bm.id;
                    String name = bm.name;
                    String colFirst = bm.colFirst;
                    String colLast = bm.colLast;
                    startBookmark(id, name);
                }
            } else if (RangeEnd.class.isInstance(elem)) {
                RangeEnd r = (RangeEnd) elem;
                if (r.getName().equals("bookmarkEnd")) {
                    if (r.id != null) {
                        endBookmark(r.id);
                    }
                } else if (r.getName().equals("moveFromRangeEnd")) {

                } else if (r.getName().equals("moveToRangeEnd")) {

                } else if (r.getName().equals("commentRangeStart")) {

                } else if (r.getName().equals("commentRangeEnd")) {

                }
            } else if (RangeStart.class.isInstance(elem)) {
                RangeStart r = (RangeStart) elem;
                if (r.getName().equals("moveFromRangeStart")) {

                } else if (r.getName().equals("moveToRangeStart")) {

                }
            } else if (RevisionMark.class.isInstance(elem)) {
                RevisionMark r = (RevisionMark) elem;
                if (r.getName().equals("customXmlInsRangeStart")) {

                } else if (r.getName().equals("customXmlDelRangeStart")) {

                } else if (r.getName().equals("customXmlMoveFromRangeStart")) {

                } else if (r.getName().equals("customXmlMoveToRangeStart")) {

                }
            } else if (CustomXmlRangeEnd.class.isInstance(elem)) {
                CustomXmlRangeEnd r = (CustomXmlRangeEnd) elem;
                if (r.getName().equals("customXmlInsRangeEnd")) {

                } else if (r.getName().equals("customXmlDelRangeEnd")) {

                } else if (r.getName().equals("customXmlMoveFromRangeEnd")) {

                } else if (r.getName().equals("customXmlMoveToRangeEnd")) {

                }
            } else if (RunRevision.class.isInstance(elem)) {
                RunRevision i = (RunRevision) elem;
                if (i.getName().equals("ins")) {
                    RunRevision c = i;
                    setInsertState(true, i.author, c.date);
                    writeRuns(c.childIterator());
                    setInsertState(false, "", "");
                } else if (i.getName().equals("del")) {
                    RunRevision c = i;
                    setDeleteState(true, i.author, c.date);
                    writeRuns(c.childIterator());
                    setDeleteState(false, "", "");
                } else if (i.getName().equals("moveFrom")) {

                } else if (i.getName().equals("moveTo")) {

                }
            } else if (OfficeMathParagraph.class.isInstance(elem)) {

            } else if (OfficeMath.class.isInstance(elem)) {

            }
        }
    }

    /**
     * Writes rows: a leading trPr becomes RowProps sent through writeCellProps, the row's children
     * go to writeTableCells, and endRun follows each kept row. Custom XML rows and row-level
     * content controls are unwrapped by recursion, and revisions and bookmarks between rows are
     * handled as in writeBlock.
     */
    @SuppressWarnings("unchecked")
    private void writeTableRows(Iterator<ColorNode> iter) throws IOException {
        // The label lets a deleted row jump straight to the next row from inside the nested
        // property loop.
        rows: while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (TableRowNode.class.isInstance(elem)) {
                TableRowNode row = (TableRowNode) elem;
                // deleted starts false for each row, so a row without trPr is always written.
                boolean deleted = false;
                Iterator<ColorNode> rowIter = row.childIterator();
                while (rowIter.hasNext()) {
                    ColorNode rowElem = rowIter.next();
                    if (TrackedRowProperties.class.isInstance(rowElem)) {
                        TrackedRowProperties trPr = (TrackedRowProperties) rowElem;
                        Iterator<ColorNode> iter2 = trPr.childIterator();
                        RowProps props = new RowProps();
                        while (iter2.hasNext()) {
                            ColorNode elem2 = iter2.next();
                            if (CnfStyleValue.class.isInstance(elem2)) {
                                CnfStyleValue cnf = (CnfStyleValue) elem2;
                                // A row-level cnfStyle goes to 1101 when its mask parses.
                                ConditionalStyle style = parseCnfStyle(cnf.val);
                                if (style != null) {
                                    props.setProperty(1101, style);
                                }
                            } else if (DecimalNumberNode.class.isInstance(elem2)) {
                                DecimalNumberNode n = (DecimalNumberNode) elem2;
                                if (n.getName().equals("divId")) {

                                } else if (n.getName().equals("gridBefore")) {

                                } else if (n.getName().equals("gridAfter")) {

                                }
                            } else if (TableWidth.class.isInstance(elem2)) {
                                TableWidth w = (TableWidth) elem2;
                                // Of the row widths, only tblCellSpacing is kept, stored under
                                // RowProps.CELL_SPACING.
                                if (w.getName().equals("wBefore")) {

                                } else if (w.getName().equals("wAfter")) {

                                } else if (w.getName().equals("tblCellSpacing")) {
                                    WidthValue v = buildWidth(w);
                                    props.setProperty(RowProps.CELL_SPACING, v);
                                }
                            } else if (BidiVisualValue.class.isInstance(elem2)) {
                                BidiVisualValue t = (BidiVisualValue) elem2;
                                if (t.getName().equals("cantSplit")) {
                                    // cantSplit, tblHeader and hidden go through parseOnOff, so an
                                    // element without a value counts as on.
                                    props.setProperty(1100,
                                            BooleanProperty.valueOf(parseOnOff(t)));
                                } else if (t.getName().equals("tblHeader")) {
                                    boolean header = parseOnOff(t);
                                    props.setProperty(RowProps.HEADER,
                                            BooleanProperty.valueOf(header));
                                } else if (t.getName().equals("hidden")) {
                                    boolean hidden = parseOnOff(t);
                                    props.setProperty(RowProps.HIDDEN,
                                            BooleanProperty.valueOf(hidden));
                                }
                            } else if (RowHeight.class.isInstance(elem2)) {
                                RowHeight h = (RowHeight) elem2;
                                // Height value and rule are stored separately: val "400" with
                                // hRule "exact" gives 400 under 1102 and 1 under 1103.
                                if (h.val != null) {
                                    props.setProperty(1102,
                                            IntValue.of(Integer.parseInt(h.val)));
                                }
                                if (h.hRule != null) {
                                    props.setProperty(1103,
                                            IntValue.of(parseHeightRule(h.hRule)));
                                }
                            } else if (TableJustificationNode.class.isInstance(elem2)) {
                                TableJustificationNode j = (TableJustificationNode) elem2;
                                int alignment = parseAlignment(j.val);
                                props.setProperty(RowProps.ALIGNMENT,
                                        IntValue.of(alignment));
                            } else if (RevisionMark.class.isInstance(elem2)) {
                                RevisionMark m = (RevisionMark) elem2;
                                // An ins or del mark inside trPr flags the row; the del flag
                                // decides below whether the row is written.
                                if (m.getName().equals("ins")) {
                                    props.setProperty(RowProps.INSERTED,
                                            BooleanProperty.TRUE);
                                } else if (m.getName().equals("del")) {
                                    props.setProperty(RowProps.DELETED,
                                            BooleanProperty.TRUE);
                                }
                            } else if (TableRowPropertiesChange.class.isInstance(elem2)) {

                            }
                        }
                        // The check runs after the whole trPr has been read, so a del mark
                        // anywhere in it skips the row; only a trPr that comes before the cells is
                        // examined.
                        deleted = props.getBoolean(RowProps.DELETED, false);
                        // a deleted row is skipped together with its cells
                        if (deleted) {
                            continue rows;
                        }
                        if (output != null)
                            output.writeCellProps(props);
                    } else {
                        // The cells are written from the row's first child, and the break ends the
                        // property scan.
                        writeTableCells(row.childIterator());
                        break;
                    }
                }
                // A deleted row has already jumped to the next row, so it gets neither cells nor
                // endRun.
                if (!deleted) {
                    if (output != null)
                        output.endRun();
                }
            } else if (CustomXmlRow.class.isInstance(elem)) {
                writeTableRows(((CustomXmlRow) elem).childIterator());
            } else if (SdtBlock.class.isInstance(elem)) {
                SdtBlock sdtRow = (SdtBlock) elem;
                if (null != sdtRow.sdtContent)
                    writeTableRows(sdtRow.sdtContent.childIterator());
            } else if (ProofError.class.isInstance(elem)) {

            } else if (PermStartNode.class.isInstance(elem)) {

            } else if (PermEnd.class.isInstance(elem)) {

            } else if (RunRevision.class.isInstance(elem)) {
                RunRevision i = (RunRevision) elem;
                if (i.getName().equals("ins")) {
                    RunRevision c = i;
                    setInsertState(true, i.author, c.date);
                    writeRuns(c.childIterator());
                    setInsertState(false, "", "");
                } else if (i.getName().equals("del")) {
                    RunRevision c = i;
                    setDeleteState(true, i.author, c.date);
                    writeRuns(c.childIterator());
                    setDeleteState(false, "", "");
                } else if (i.getName().equals("moveFrom")) {

                } else if (i.getName().equals("moveTo")) {

                }
            } else if (OfficeMathParagraph.class.isInstance(elem)) {

            } else if (OfficeMath.class.isInstance(elem)) {

            } else if (BookmarkStart.class.isInstance(elem)) {
                BookmarkStart bm = (BookmarkStart) elem;
                if (bm.id != null && bm.name != null) {
                    String id = bm.id;
                    String name = bm.name;
                    String colFirst = bm.colFirst;
                    String colLast = bm.colLast;
                    startBookmark(id, name);
                }
            } else if (RangeEnd.class.isInstance(elem)) {
                RangeEnd r = (RangeEnd) elem;
                if (r.getName().equals("bookmarkEnd")) {
                    if (r.id != null) {
                        endBookmark(r.id);
                    }
                } else if (r.getName().equals("moveFromRangeEnd")) {

                } else if (r.getName().equals("moveToRangeEnd")) {

                } else if (r.getName().equals("commentRangeStart")) {

                } else if (r.getName().equals("commentRangeEnd")) {

                }
            } else if (RangeStart.class.isInstance(elem)) {
                RangeStart r = (RangeStart) elem;
                if (r.getName().equals("moveFromRangeStart")) {

                } else if (r.getName().equals("moveToRangeStart")) {

                }
            } else if (RevisionMark.class.isInstance(elem)) {
                RevisionMark r = (RevisionMark) elem;
                if (r.getName().equals("customXmlInsRangeStart")) {

                } else if (r.getName().equals("customXmlDelRangeStart")) {

                } else if (r.getName().equals("customXmlMoveFromRangeStart")) {

                } else if (r.getName().equals("customXmlMoveToRangeStart")) {

                }
            } else if (CustomXmlRangeEnd.class.isInstance(elem)) {
                CustomXmlRangeEnd r = (CustomXmlRangeEnd) elem;
                if (r.getName().equals("customXmlInsRangeEnd")) {

                } else if (r.getName().equals("customXmlDelRangeEnd")) {

                } else if (r.getName().equals("customXmlMoveFromRangeEnd")) {

                } else if (r.getName().equals("customXmlMoveToRangeEnd")) {

                }
            }
        }
    }

    /**
     * Reads an on/off value: "0", "off" and "false" give false. "1", "true", any other string and
     * a missing value give true, so an element present without a value means on.
     */
    private static boolean parseOnOff(BidiVisualValue e) {
        String value = e.value;
        if (value != null) {
            if ("1".equals(value)) {

            } else if ("".equals(value)) {

            } else if ("true".equals(value)) {

            } else if ("".equals(value)) {

            } else if ("0".equals(value)) {
                return false;
            } else if ("off".equals(value)) {
                return false;
            } else if ("false".equals(value)) {
                return false;
            } else if ("".equals(value)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps "auto" to 0, "exact" to 1 and "atLeast" to 2; null or any other text gives 0. Row
     * heights and paragraph line spacing rules both use it.
     */
    private static int parseHeightRule(String val) {
        int rule = 0;
        if ("auto".equals(val)) {
            rule = 0;
        } else if ("exact".equals(val)) {
            rule = 1;
        } else if ("atLeast".equals(val)) {
            rule = 2;
        }
        return rule;
    }

    /**
     * Builds a ParagraphProps from pPr children, with one branch per element type; many types are
     * matched and ignored. As a side effect, a paragraph-mark rPr sets pendingProps. A pPrChange
     * is built recursively into a nested set, and after the loop, keys that the earlier revision
     * sets but this one lacks get default values.
     */
    @SuppressWarnings("unchecked")
    private ParagraphProps buildParagraphProps(Iterator<ColorNode> iter) {
        ParagraphProps paraProps = new ParagraphProps();

        ChildProperties cacheProperties = null;

        while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (StringElement.class.isInstance(elem)) {
                // Every StringElement is treated as the style id. An unknown style falls back to
                // the index of "Normal", and that second lookup's result is stored as is.
                StringElement i = (StringElement) elem;
                if (i.value != null) {
                    String styleId = i.value;
                    int index = this.context.getStyleIndex(styleId);
                    if (-1 == index)
                        index = this.context
                                .getStyleIndex("Normal");
                    paraProps.setProperty(0, IntValue.of(index));
                }
            } else if (BidiVisualValue.class.isInstance(elem)) {
                BidiVisualValue t = (BidiVisualValue) elem;
                if (t.getName().equals("keepNext")) {

                } else if (t.getName().equals("keepLines")) {

                } else if (t.getName().equals("pageBreakBefore")) {

                } else if (t.getName().equals("widowControl")) {

                } else if (t.getName().equals("suppressLineNumbers")) {

                } else if (t.getName().equals("suppressAutoHyphens")) {

                } else if (t.getName().equals("kinsoku")) {

                } else if (t.getName().equals("wordWrap")) {

                } else if (t.getName().equals("overflowPunct")) {

                } else if (t.getName().equals("topLinePunct")) {

                } else if (t.getName().equals("autoSpaceDE")) {

                } else if (t.getName().equals("autoSpaceDN")) {

                } else if (t.getName().equals("bidi")) {

                } else if (t.getName().equals("adjustRightInd")) {

                } else if (t.getName().equals("snapToGrid")) {

                } else if (t.getName().equals("contextualSpacing")) {

                } else if (t.getName().equals("mirrorIndents")) {

                } else if (t.getName().equals("suppressOverlap")) {

                }
            } else if (FramePr.class.isInstance(elem)) {

            } else if (NumPr.class.isInstance(elem)) {
                NumPr n = (NumPr) elem;
                // numId is parsed as an integer and turned into a list index by the context; ilvl
                // is stored as parsed under 210. A non-numeric value throws NumberFormatException.
                if (n.numId != null) {
                    int id = Integer.parseInt(n.numId.value);
                    int index = this.context.getListIndex(id);
                    paraProps.setProperty(209, IntValue.of(index));
                }
                if (n.indentLevel != null) {
                    int v = Integer.parseInt(n.indentLevel.value);
                    paraProps.setProperty(210, IntValue.of(v));
                }
            } else if (ParagraphBorders.class.isInstance(elem)) {
                ParagraphBorders p = (ParagraphBorders) elem;
                if (p.top != null) {
                    paraProps.setProperty(214, buildBorders(p.top));
                }
                if (p.bottom != null) {
                    paraProps.setProperty(215, buildBorders(p.bottom));
                }
                if (p.left != null) {
                    paraProps.setProperty(216, buildBorders(p.left));
                }
                if (p.right != null) {
                    paraProps.setProperty(217, buildBorders(p.right));
                }
                if (p.bar != null) {
                    paraProps.setProperty(219, buildBorders(p.bar));
                }
                if (p.between != null) {
                    paraProps.setProperty(219, buildBorders(p.between));
                }
            } else if (ShadingNode.class.isInstance(elem)) {
                ShadingNode shd = (ShadingNode) elem;
                String colorKey = shd.themeColor;
                String colorVal = shd.color;
                String shadeKey = shd.themeShade;
                String tintKey = shd.themeTint;
                ColorProperty paragraphColor = null;
                if (colorKey != null || colorVal != null) {
                    paragraphColor = buildColor(colorKey, tintKey, shadeKey,
                            colorVal, context.getTheme());

                    if (paragraphColor != null)
                        paraProps.setProperty(212, paragraphColor);
                }

                String bgColorKey = shd.themeFill;
                String bgColorVal = shd.fill;
                String bgTintKey = shd.themeFillTint;
                String bgShadeKey = shd.themeFillShade;
                ColorProperty paragraphBgColor = null;
                if (bgColorKey != null || bgColorVal != null) {
                    paragraphBgColor = buildColor(bgColorKey, bgTintKey,
                            bgShadeKey, bgColorVal, context.getTheme());
                    if (paragraphBgColor != null)
                        paraProps.setProperty(211, paragraphBgColor);
                }

                if (shd.val != null) {
                    int pattern = StyleValueParser
                            .parseShadingPattern(shd.val);
                    if (pattern != -1)
                        paraProps.setProperty(213, IntValue.of(pattern));
                }
            } else if (TabsNode.class.isInstance(elem)) {
                TabsNode t = (TabsNode) elem;
                ListTable tabStops = null;
                // Each tab child becomes one stop made of an alignment, a position and a leader;
                // the stops are stored together under 221.
                if (t.children != null && !t.children.isEmpty()) {
                    ArrayList<ListLevel> list = new ArrayList<ListLevel>();
                    // These are declared outside the loop, so a tab that omits val, pos or leader
                    // reuses the previous tab's value, and the first tab starts from 0. Example:
                    // (val left, pos 720) then (pos 1440) give two stops with alignment 1, at 720
                    // and 1440.
                    int alignment = 0;
                    int position = 0;
                    int leader = 0;
                    for (TabProps g : (List<TabProps>) (List<?>) t.children) {
                        if (g.val != null) {
                            String value = g.val;
                            // Alignment codes are clear 0, left 1, center 2, right 3, decimal 4,
                            // bar 5 and num 6; an unlisted value keeps the previous alignment.
                            if (value.compareTo("clear") == 0) {
                                alignment = 0;
                            } else if (value.compareTo("left") == 0) {
                                alignment = 1;
                            } else if (value.compareTo("center") == 0) {
                                alignment = 2;
                            } else if (value.compareTo("right") == 0) {
                                alignment = 3;
                            } else if (value.compareTo("decimal") == 0) {
                                alignment = 4;
                            } else if (value.compareTo("bar") == 0) {
                                alignment = 5;
                            } else if (value.compareTo("num") == 0) {
                                alignment = 6;
                            }
                        }
                        if (g.pos != null) {
                            // Integer.decode accepts an optional sign and a 0x or # prefix as well
                            // as plain decimal digits.
                            position = Integer.decode(g.pos);
                        }
                        if (g.leader != null) {
                            String value = g.leader;
                            // Leader codes are none 1, dot 2, hyphen 3, underscore 4, heavy 5 and
                            // middleDot 6; an unlisted value keeps the previous leader, which
                            // stays 0 when no tab names one.
                            if (value.compareTo("none") == 0) {
                                leader = 1;
                            } else if (value.compareTo("dot") == 0) {
                                leader = 2;
                            } else if (value.compareTo("hyphen") == 0) {
                                leader = 3;
                            } else if (value.compareTo("underscore") == 0) {
                                leader = 4;
                            } else if (value.compareTo("heavy") == 0) {
                                leader = 5;
                            } else if (value.compareTo("middleDot") == 0) {
                                leader = 6;
                            }
                        }
                        ListLevel stop = new ListLevel(alignment, position,
                                leader);
                        list.add(stop);
                    }
                    if (!list.isEmpty())
                        tabStops = new ListTable(list);
                }
                if (tabStops != null)
                    paraProps.setProperty(221, tabStops);
            } else if (ParagraphSpacingNode.class.isInstance(elem)) {
                ParagraphSpacingNode spacing = (ParagraphSpacingNode) elem;
                // Spacing before goes to 203, after to 204 and line to 206; the line rule reuses
                // parseHeightRule, so "exact" gives 1 under 205.
                if (spacing.before != null) {
                    int v = Integer.valueOf(spacing.before).intValue();
                    paraProps.setProperty(203, IntValue.of(v));
                }
                if (spacing.after != null) {
                    int v = Integer.valueOf(spacing.after).intValue();
                    paraProps.setProperty(204, IntValue.of(v));
                }
                if (spacing.line != null) {
                    int v = Integer.valueOf(spacing.line)
                            .intValue();
                    paraProps.setProperty(206, IntValue.of(v));
                }
                if (spacing.lineRule != null) {
                    int v = parseHeightRule(spacing.lineRule);
                    paraProps.setProperty(205, IntValue.of(v));
                }
            } else if (Indent.class.isInstance(elem)) {
                Indent ind = (Indent) elem;
                // start and left both write 200, and end and right both write 201; left and right
                // are set after start and end.
                if (ind.start != null) {
                    int v = Integer.parseInt(ind.start);
                    paraProps.setProperty(200, IntValue.of(v));
                }
                if (ind.end != null) {
                    int v = Integer.parseInt(ind.end);
                    paraProps.setProperty(201, IntValue.of(v));
                }
                if (ind.left != null) {
                    int v = Integer.parseInt(ind.left);
                    paraProps.setProperty(200, IntValue.of(v));
                }
                if (ind.right != null) {
                    int v = Integer.parseInt(ind.right);
                    paraProps.setProperty(201, IntValue.of(v));
                }
            } else if (JustificationNode.class.isInstance(elem)) {
                JustificationNode just = (JustificationNode) elem;
                // A missing or unknown jc value gives 0 through parseAlignment.
                int alignment = parseAlignment(just.val);
                paraProps.setProperty(208, IntValue.of(alignment));
            } else if (VerticalMergeNode.class.isInstance(elem)) {

            } else if (TextAlignment.class.isInstance(elem)) {

            } else if (TextboxTightWrapValue.class.isInstance(elem)) {

            } else if (DecimalNumberNode.class.isInstance(elem)) {
                DecimalNumberNode g = (DecimalNumberNode) elem;
                if (g.getName().equals("outlineLvl")) {

                } else if (g.getName().equals("divId")) {

                }
            } else if (CnfStyleValue.class.isInstance(elem)) {

            } else if (ParagraphMarkRunProps.class.isInstance(elem)) {
                ParagraphMarkRunProps s = (ParagraphMarkRunProps) elem;
                // The paragraph mark's run properties are kept in the field, not in paraProps;
                // writeBlocks writes them after the paragraph text and then clears them.
                pendingProps = buildRunProps(s.childIterator());
            } else if (FootnoteProperties.class.isInstance(elem)) {

            } else if (ParagraphPropertiesChangeNode.class.isInstance(elem)) {
                ParagraphPropertiesChangeNode s = (ParagraphPropertiesChangeNode) elem;

                // A pPrChange stores its three string attributes under 299, 298 and 297. When it
                // carries earlier properties, they are built with this same method, wrapped under
                // 1804 in a ChildProperties and stored under 296.
                if (s.type != null) {
                    paraProps.setProperty(299, StringValue.of(s.type));
                }
                if (s.styleId != null) {
                    paraProps.setProperty(298, StringValue.of(s.styleId));
                }
                if (s.name != null) {
                    paraProps.setProperty(297, StringValue.of(s.name));
                }
                if (s.paragraphProps != null) {
                    cacheProperties = new ChildProperties();
                    // The recursive call runs on this same object, so a paragraph-mark rPr inside
                    // the earlier revision also replaces pendingProps.
                    ParagraphProps cacheProps = buildParagraphProps(s.paragraphProps.childIterator());
                    cacheProperties.setProperty(1804,
                            new StyleProperty(cacheProps));

                    paraProps.setProperty(296,
                            new StyleProperty(cacheProperties));
                }
            }
        }

        // properties that only the previous revision sets are reset to their defaults
        if (cacheProperties != null) {
            // Example: if the earlier revision had spacing before and the current pPr has none,
            // 203 becomes 0 here. Line spacing resets to 240, the list index to -1 and both
            // shading colors to ColorProperty(-16777216) instead of zero.
            StyleProperty cacheProp = (StyleProperty) cacheProperties
                    .getProperty(1804);
            if (cacheProp != null) {
                PropertySet2 cacheProps = cacheProp.getStyle();
                if (cacheProps.getProperty(200) != null
                        && paraProps.getProperty(200) == null) {
                    paraProps.setProperty(200, IntValue.ZERO);
                }
                if (cacheProps.getProperty(201) != null
                        && paraProps.getProperty(201) == null) {
                    paraProps.setProperty(201, IntValue.ZERO);
                }
                if (cacheProps.getProperty(202) != null
                        && paraProps.getProperty(202) == null) {
                    paraProps.setProperty(202, IntValue.ZERO);
                }
                if (cacheProps.getProperty(203) != null
                        && paraProps.getProperty(203) == null) {
                    paraProps.setProperty(203, IntValue.ZERO);
                }
                if (cacheProps.getProperty(204) != null
                        && paraProps.getProperty(204) == null) {
                    paraProps.setProperty(204, IntValue.ZERO);
                }
                if (cacheProps.getProperty(205) != null
                        && paraProps.getProperty(205) == null) {
                    paraProps.setProperty(205, IntValue.ZERO);
                }
                if (cacheProps.getProperty(206) != null
                        && paraProps.getProperty(206) == null) {
                    paraProps.setProperty(206, IntValue.of(240));
                }
                if (cacheProps.getProperty(208) != null
                        && paraProps.getProperty(208) == null) {
                    paraProps.setProperty(208, IntValue.ZERO);
                }
                if (cacheProps.getProperty(209) != null
                        && paraProps.getProperty(209) == null) {
                    paraProps.setProperty(209, IntValue.of(-1));
                }
                if (cacheProps.getProperty(211) != null
                        && paraProps.getProperty(211) == null) {
                    paraProps.setProperty(211, new ColorProperty(-16777216));
                }
                if (cacheProps.getProperty(212) != null
                        && paraProps.getProperty(212) == null) {
                    paraProps.setProperty(212, new ColorProperty(-16777216));
                }
                if (cacheProps.getProperty(213) != null
                        && paraProps.getProperty(213) == null) {
                    paraProps.setProperty(213, IntValue.ZERO);
                }
                if (cacheProps.getProperty(220) != null
                        && paraProps.getProperty(220) == null) {
                    paraProps.setProperty(220, BooleanProperty.FALSE);
                }
            }
        }

        return paraProps;
    }

    /**
     * Maps justification names: left 0, center 1, right 2, both 3, distribute 4; null or any other
     * value gives 0. Paragraphs, tables and rows all use it.
     */
    private static int parseAlignment(String val) {
        int alignment = 0;
        if ("left".equals(val)) {
            alignment = 0;
        } else if ("center".equals(val)) {
            alignment = 1;
        } else if ("right".equals(val)) {
            alignment = 2;
        } else if ("both".equals(val)) {
            alignment = 3;
        } else if ("distribute".equals(val)) {
            alignment = 4;
        }
        return alignment;
    }

    /**
     * Builds RunProperties from rPr children. Revision marks set 132 for ins and 131 for del, and
     * fonts, toggles, colors, sizes, spacing, underline, borders, shading and vertical alignment
     * each get their own keys. rPrChange and revision property nodes are built recursively into a
     * nested set, and after the loop, keys set only by that nested set get defaults, as in
     * buildParagraphProps.
     */
    @SuppressWarnings("unchecked")
    private RunProperties buildRunProps(Iterator<ColorNode> iter) {
        RunProperties runProps = new RunProperties();
        ChildProperties cacheProperties = null;
        while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (RevisionMark.class.isInstance(elem)) {
                RevisionMark t = (RevisionMark) elem;
                if (t.getName().equals("ins")) {
                    runProps.setProperty(132, BooleanProperty.TRUE);
                } else if (t.getName().equals("del")) {
                    runProps.setProperty(131, BooleanProperty.TRUE);
                } else if (t.getName().equals("moveFrom")) {

                } else if (t.getName().equals("moveTo")) {

                }
            } else if (StringElement.class.isInstance(elem)) {
                // An unknown character style falls back to the index of "Default Paragraph Font".
                StringElement i = (StringElement) elem;
                if (i.value != null) {
                    String styleId = i.value;
                    int index = this.context.getStyleIndex(styleId);
                    if (-1 == index)
                        index = this.context.getStyleIndex("Default Paragraph Font");
                    runProps.setProperty(0, IntValue.of(index));
                }

            } else if (RunFontsNode.class.isInstance(elem)) {
                RunFontsNode fonts = (RunFontsNode) elem;

                // Each script slot is set first from its explicit font name and then from its
                // theme reference, so when both are present and a theme is loaded, the theme font
                // is set last. The slots are ascii 100, cs 101, eastAsia 102 and hAnsi 103.
                if (fonts.ascii != null) {
                    String font = fonts.ascii;
                    // resolveFontId always yields an index, mapping an unknown name to 0.
                    IntValue value = resolveFontId(font);

                    runProps.setProperty(100, value);
                }

                if (fonts.asciiTheme != null) {
                    String font = fonts.asciiTheme;
                    TaggedIntValue value = buildThemeFont(font);
                    if (value != null)
                        runProps.setProperty(100, value);
                }

                if (fonts.hAnsi != null) {
                    String font = fonts.hAnsi;
                    IntValue value = resolveFontId(font);

                    runProps.setProperty(103, value);
                }

                if (fonts.hAnsiTheme != null) {
                    String font = fonts.hAnsiTheme;
                    TaggedIntValue value = buildThemeFont(font);
                    if (value != null)
                        runProps.setProperty(103, value);
                }

                if (fonts.eastAsia != null) {
                    String font = fonts.eastAsia;
                    IntValue value = resolveFontId(font);

                    runProps.setProperty(102, value);
                }

                if (fonts.eastAsiaTheme != null) {
                    String font = fonts.eastAsiaTheme;
                    TaggedIntValue value = buildThemeFont(font);
                    if (value != null)
                        runProps.setProperty(102, value);
                }

                if (fonts.cs != null) {
                    String font = fonts.cs;
                    IntValue value = resolveFontId(font);

                    runProps.setProperty(101, value);
                }

                if (fonts.csTheme != null) {
                    String font = fonts.csTheme;
                    TaggedIntValue value = buildThemeFont(font);
                    if (value != null)
                        runProps.setProperty(101, value);
                }

            } else if (BidiVisualValue.class.isInstance(elem)) {
                BidiVisualValue size = (BidiVisualValue) elem;
                // Toggles are read with parseOnOff. strike and dstrike share key 114, and outline,
                // shadow, emboss and imprint all share 115.
                if (size.getName().equals("b")) {
                    runProps.setProperty(105,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("")) {

                } else if (size.getName().equals("i")) {
                    runProps.setProperty(104,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("")) {

                } else if (size.getName().equals("caps")) {
                    runProps.setProperty(128,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("smallCaps")) {
                    runProps.setProperty(127,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("strike")) {
                    runProps.setProperty(114,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("dstrike")) {
                    runProps.setProperty(114,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("outline")) {
                    runProps.setProperty(115,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("shadow")) {
                    runProps.setProperty(115,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("emboss")) {
                    runProps.setProperty(115,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("imprint")) {
                    runProps.setProperty(115,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("noProof")) {

                } else if (size.getName().equals("snapToGrid")) {

                } else if (size.getName().equals("vanish")) {
                    runProps.setProperty(116,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("webHidden")) {

                } else if (size.getName().equals("rtl")) {
                    runProps.setProperty(123,
                            BooleanProperty.valueOf(parseOnOff(size)));
                } else if (size.getName().equals("")) {

                } else if (size.getName().equals("specVanish")) {

                } else if (size.getName().equals("oMath")) {

                }
            } else if (RunColor.class.isInstance(elem)) {
                RunColor color = (RunColor) elem;
                // A color that buildColor cannot produce, such as a theme color with no theme
                // loaded and no val, is stored as ColorProperty.AUTO.
                ColorProperty c = buildColor(color.themeColor, color.themeTint,
                        color.themeShade, color.val, this.context.getTheme());
                if (c == null)
                    c = ColorProperty.AUTO;
                runProps.setProperty(108, c);
            } else if (RunSpacingNode.class.isInstance(elem)) {
                RunSpacingNode p = (RunSpacingNode) elem;
                if (p.value != null) {
                    // Character spacing (117), width scale w (129), size sz (107) and position
                    // (130) are parsed with Integer.parseInt and stored unchanged; only the sz
                    // name of HpsMeasureNode is kept.
                    int v = Integer.parseInt(p.value);
                    runProps.setProperty(117, IntValue.of(v));
                }
            } else if (WValue.class.isInstance(elem)) {
                WValue v = (WValue) elem;
                if (v.value != null) {
                    int val = Integer.parseInt(v.value);
                    runProps.setProperty(129, IntValue.of(val));
                }
            } else if (HpsMeasureNode.class.isInstance(elem)) {
                HpsMeasureNode d = (HpsMeasureNode) elem;
                if (d.getName().equals("kern")) {

                } else if (d.getName().equals("sz")) {
                    if (d.val != null) {
                        int v = Integer.parseInt(d.val);
                        runProps.setProperty(107, IntValue.of(v));
                    }
                } else if (d.getName().equals("")) {

                }
            } else if (RunPositionNode.class.isInstance(elem)) {
                RunPositionNode g = (RunPositionNode) elem;
                if (g.value != null) {
                    int v = Integer.parseInt(g.value);
                    runProps.setProperty(130, IntValue.of(v));
                }

            } else if (HighlightNode.class.isInstance(elem)) {
                HighlightNode bg = (HighlightNode) elem;
                if (bg.val != null) {
                    // Highlight names are converted by StyleValueParser.parseColor. The underline
                    // type (106) and underline color (113) are set independently, so an underline
                    // with only a color still gets 113.
                    runProps.setProperty(119,
                            StyleValueParser.parseColor(bg.val));
                }
            } else if (UnderlineNode.class.isInstance(elem)) {
                UnderlineNode u = (UnderlineNode) elem;

                if (u.val != null) {
                    int type = StyleValueParser
                            .parseUnderlineType(u.val);
                    runProps.setProperty(106, IntValue.of(type));
                }

                ColorProperty color = buildColor(u.themeColor,
                        u.themeTint, u.themeShade, u.color,
                        context.getTheme());

                if (color != null) {
                    runProps.setProperty(113, color);
                }
            } else if (EffectValue.class.isInstance(elem)) {

            } else if (WordmlBorder.class.isInstance(elem)) {
                WordmlBorder e = (WordmlBorder) elem;
                // A run border is built like table borders, with width 4 when sz is missing.
                runProps.setProperty(120, buildBorders(e));
            } else if (ShadingNode.class.isInstance(elem)) {
                ShadingNode shd = (ShadingNode) elem;

                // Shading follows the same scheme as paragraphs, here under 109 for the
                // foreground, 110 for the fill and 111 for the pattern.
                String colorKey = shd.themeColor;
                String colorVal = shd.color;
                String shadeKey = shd.themeShade;
                String tintKey = shd.themeTint;
                ColorProperty runColor = null;
                if (colorKey != null || colorVal != null) {
                    runColor = buildColor(colorKey, tintKey, shadeKey,
                            colorVal, context.getTheme());

                    if (runColor != null)
                        runProps.setProperty(109, runColor);
                }

                String bgColorKey = shd.themeFill;
                String bgColorVal = shd.fill;
                String bgTintKey = shd.themeFillTint;
                String bgShadeKey = shd.themeFillShade;
                ColorProperty runBgColor = null;
                if (bgColorKey != null || bgColorVal != null) {
                    runBgColor = buildColor(bgColorKey, bgTintKey, bgShadeKey,
                            bgColorVal, context.getTheme());
                    if (runBgColor != null)
                        runProps.setProperty(110, runBgColor);
                }

                if (shd.val != null) {
                    int pattern = StyleValueParser
                            .parseShadingPattern(shd.val);
                    if (pattern != -1)
                        runProps.setProperty(111, IntValue.of(pattern));
                }
            } else if (FitText.class.isInstance(elem)) {

            } else if (RunVerticalAlignNode.class.isInstance(elem)) {
                RunVerticalAlignNode vert = (RunVerticalAlignNode) elem;
                if (vert.val != null) {
                    String alignment = vert.val;
                    // Vertical alignment maps baseline to 0, superscript to 1 and subscript to 2;
                    // any other value still sets 112, to 0.
                    int a = 0;
                    if ("baseline".equals(alignment)) {
                        a = 0;
                    } else if ("superscript".equals(alignment)) {
                        a = 1;
                    } else if ("subscript".equals(alignment)) {
                        a = 2;
                    }
                    runProps.setProperty(112, IntValue.of(a));
                }
            } else if (Emphasis.class.isInstance(elem)) {

            } else if (EastAsianLayout.class.isInstance(elem)) {

            } else if (EmphasisMark.class.isInstance(elem)) {

            } else if (RunPropertiesChangeNode.class.isInstance(elem)) {
                RunPropertiesChangeNode change = (RunPropertiesChangeNode) elem;
                // An rPrChange stores its hAnsi and eastAsia strings under 198 and 197 and builds
                // its language children recursively as the earlier revision; RunRevisionProperties
                // uses the same keys for author and date. Whichever change node comes last
                // supplies the nested set checked after the loop.
                if (change.hAnsi != null) {
                    runProps.setProperty(198, StringValue.of(change.hAnsi));
                }
                if (change.eastAsia != null) {
                    runProps.setProperty(197, StringValue.of(change.eastAsia));
                }
                if (change.language != null) {
                    cacheProperties = new ChildProperties();
                    RunProperties cacheProps = buildRunProps(change.language.childIterator());
                    cacheProperties.setProperty(1805,
                            new StyleProperty(cacheProps));
                    runProps.setProperty(138,
                            new StyleProperty(cacheProperties));
                }
            } else if (RunRevisionProperties.class.isInstance(elem)) {
                RunRevisionProperties change = (RunRevisionProperties) elem;
                if (change.author != null) {
                    runProps.setProperty(198, StringValue.of(change.author));
                }
                if (change.date != null) {
                    runProps.setProperty(197, StringValue.of(change.date));
                }
                if (change.properties != null) {
                    cacheProperties = new ChildProperties();
                    RunProperties cacheProps = buildRunProps(change.properties.childIterator());
                    cacheProperties.setProperty(1805,
                            new StyleProperty(cacheProps));
                    runProps.setProperty(138,
                            new StyleProperty(cacheProperties));
                }
            }

        }

        // properties that only the previous revision sets are reset to their defaults
        if (cacheProperties != null) {
            // Example: if the earlier revision was bold and the current rPr has no b, 105 becomes
            // FALSE. Size resets to 21, the w scale to 100, highlight to HighlightProperty.NONE
            // and both colors to ColorProperty(-1).
            StyleProperty cacheProp = (StyleProperty) cacheProperties
                    .getProperty(1805);
            if (cacheProp != null) {
                PropertySet2 cacheProps = cacheProp.getStyle();
                if (cacheProps.getProperty(104) != null
                        && runProps.getProperty(104) == null) {
                    runProps.setProperty(104, BooleanProperty.FALSE);
                }
                if (cacheProps.getProperty(105) != null
                        && runProps.getProperty(105) == null) {
                    runProps.setProperty(105, BooleanProperty.FALSE);
                }
                if (cacheProps.getProperty(106) != null
                        && runProps.getProperty(106) == null) {
                    runProps.setProperty(106, IntValue.of(0));
                }
                if (cacheProps.getProperty(113) != null
                        && runProps.getProperty(113) == null) {
                    runProps.setProperty(113, new ColorProperty(-1));
                }
                if (cacheProps.getProperty(107) != null
                        && runProps.getProperty(107) == null) {
                    runProps.setProperty(107, IntValue.of(21));
                }
                if (cacheProps.getProperty(108) != null
                        && runProps.getProperty(108) == null) {
                    runProps.setProperty(108, new ColorProperty(-1));
                }
                if (cacheProps.getProperty(112) != null
                        && runProps.getProperty(112) == null) {
                    runProps.setProperty(112, IntValue.of(0));
                }
                if (cacheProps.getProperty(114) != null
                        && runProps.getProperty(114) == null) {
                    runProps.setProperty(114, IntValue.of(0));
                }
                if (cacheProps.getProperty(116) != null
                        && runProps.getProperty(116) == null) {
                    runProps.setProperty(116, BooleanProperty.FALSE);
                }
                if (cacheProps.getProperty(117) != null
                        && runProps.getProperty(117) == null) {
                    runProps.setProperty(117, IntValue.of(0));
                }
                if (cacheProps.getProperty(119) != null
                        && runProps.getProperty(119) == null) {
                    runProps.setProperty(119, HighlightProperty.NONE);
                }
                if (cacheProps.getProperty(123) != null
                        && runProps.getProperty(123) == null) {
                    runProps.setProperty(123, BooleanProperty.FALSE);
                }
                if (cacheProps.getProperty(129) != null
                        && runProps.getProperty(129) == null) {
                    runProps.setProperty(129, IntValue.of(100));
                }
                if (cacheProps.getProperty(130) != null
                        && runProps.getProperty(130) == null) {
                    runProps.setProperty(130, IntValue.of(0));
                }
            }
        }

        return runProps;
    }

    /**
     * Looks the name up in the context's font table; an unknown font gives index 0 instead of -1.
     */
    private IntValue resolveFontId(String fontName) {
        int index = context.getFontIndex(fontName);
        if (-1 == index)
            index = 0;
        return IntValue.of(index);
    }

    /**
     * Resolves a theme font reference through the theme to a concrete font name and then to its
     * font index, tagged with the slot: major east Asian, bidi, ASCII and high ANSI are 0 to 3,
     * and the minor ones 4 to 7. Example: "minorHAnsi" gives tag 7. An unrecognized reference
     * keeps tag 2; with no theme the result is null, and callers then keep the explicit font.
     */
    private TaggedIntValue buildThemeFont(String fontRef) {
        Theme theme = context.getTheme();

        if (null != theme) {
            String actualFont = theme.getFontByType(fontRef);
            // An unresolved font becomes index 0, as in resolveFontId.
            int value = context.getFontIndex(actualFont);
            if (-1 == value)
                value = 0;

            int type = 2;

            String k = fontRef;
            if (k.startsWith("major")) {
                if (k.compareTo("majorAscii") == 0) {
                    type = 2;
                } else if (k.compareTo("majorHAnsi") == 0) {
                    type = 3;
                } else if (k.compareTo("majorBidi") == 0) {
                    type = 1;
                } else if (k.compareTo("majorEastAsia") == 0) {
                    type = 0;
                }
            } else if (k.startsWith("minor")) {
                if (k.compareTo("minorAscii") == 0) {
                    type = 6;
                } else if (k.compareTo("minorHAnsi") == 0) {
                    type = 7;
                } else if (k.compareTo("minorBidi") == 0) {
                    type = 5;
                } else if (k.compareTo("minorEastAsia") == 0) {
                    type = 4;
                }
            }

            TaggedIntValue result = new TaggedIntValue(value, type);
            return result;
        }
        return null;
    }

    /**
     * Converts a width element to WidthValue(type, value), with type codes auto 5, dxa 2, nil 0
     * and pct 1. A missing or unknown type gives 5 and a missing value gives 0. Example: w "5000"
     * with type "pct" gives WidthValue.of(1, 5000). A non-numeric value throws
     * NumberFormatException.
     */
    private static WidthValue buildWidth(TableWidth width) {
        int v = 0;
        int type = 5;
        if (width.value != null) {
            v = Integer.parseInt(width.value);
        }
        if (width.type != null) {
            String qualifier = width.type;
            if ("auto".equals(qualifier)) {
                type = 5;
            } else if ("dxa".equals(qualifier)) {
                type = 2;
            } else if ("nil".equals(qualifier)) {
                type = 0;
            } else if ("pct".equals(qualifier)) {
                type = 1;
            }
        }
        return WidthValue.of(type, v);
    }

    /**
     * Builds a color from a theme color reference with its tint and shade or
     * from an explicit hex color; the explicit color wins when both are given.
     */
    private static ColorProperty buildColor(String themeColor, String themeTint,
            String themeShade, String color, Theme theme) {
        // Stays null when neither an explicit color nor a theme color with a loaded theme is
        // given.
        ColorProperty prop = null;

        if (themeColor != null) {
            // An absent shade defaults to 255 and an absent tint to 0; both are two-digit hex
            // values read by HexColorParser.parseHex2. The ThemeColorProperty keeps the reference,
            // shade and tint alongside the computed color.
            int shade = 255;
            int tint = 0;
            if (themeShade != null)
                shade = HexColorParser.parseHex2(themeShade);
            if (themeTint != null)
                tint = HexColorParser.parseHex2(themeTint);
            if (theme != null) {
                // The OR with 0xff000000 forces the top alpha byte to 0xff, whatever the theme
                // color carried.
                prop = new ThemeColorProperty(0xff000000 | theme
                        .getTintedColor(themeColor, shade, tint).toArgb(),
                        themeColor, shade, tint);
            }
        }

        if (color != null) {
            // "auto" gives ColorProperty.AUTO without parsing; any other value is parsed as hex
            // and given the same forced alpha byte.
            prop = ColorProperty.AUTO;
            if (!"auto".equals(color)) {
                prop = new ColorProperty(0xff000000 | HexColorParser.parseHex8(color));
            }
        }

        return prop;
    }

    /**
     * Takes the style from parseBorderStyle, or 0, and the width from sz, or 4; the color from
     * buildColor may be null when the edge names no color.
     */
    private BorderProperty buildBorders(WordmlBorder edge) {
        int style = 0;
        if (edge.val != null) {
            style = StyleValueParser.parseBorderStyle(edge.val);
        }
        int width = 4;
        if (edge.sz != null) {
            width = Integer.parseInt(edge.sz);
        }
        BorderProperty border = BorderProperty
                .create(style, width, buildColor(edge.themeColor, edge.themeTint, edge.themeShade, edge.color, context.getTheme()));
        return border;
    }

    /**
     * Writes inline content. Custom XML, smart tag, content-control, DirNode and Body wrappers
     * recurse. Runs write text, breaks, symbols and shapes and end with flushText. Simple fields
     * and hyperlinks become fields on the field stack, and anything else falls back to writeBlock.
     */
    @SuppressWarnings("unchecked")
    private void writeRuns(Iterator<ColorNode> iter) throws IOException {
        while (iter.hasNext()) {
            ColorNode elem = iter.next();
            if (Text.class.isInstance(elem)) {
                "".equals(((Text) elem).getName());
            }
            if (CustomXmlRunNode.class.isInstance(elem)) {
                CustomXmlRunNode p = (CustomXmlRunNode) elem;
                writeRuns(p.childIterator());
            } else if (SmartTagNode.class.isInstance(elem)) {
                SmartTagNode tag = (SmartTagNode) elem;
                writeRuns(tag.childIterator());
            } else if (SdtRunNode.class.isInstance(elem)) {
                SdtRunNode sdtRun = (SdtRunNode) elem;
                if (null != sdtRun.sdtContent)
                    writeRuns(sdtRun.sdtContent.childIterator());
            } else if (DirNode.class.isInstance(elem)) {
                DirNode t = (DirNode) elem;
                writeRuns(t.childIterator());
            } else if (Body.class.isInstance(elem)) {
                Body bdo = (Body) elem;
                writeRuns(bdo.childIterator());
            } else if (RunNode.class.isInstance(elem)) {
                RunNode run = (RunNode) elem;
                // textLength restarts for each run, since the previous run's text was flushed when
                // that run ended.
                textLength = 0;
                Iterator<ColorNode> runIter = run.childIterator();
                while (runIter.hasNext()) {
                    ColorNode runElem = runIter.next();
                    if (RunPropertiesNode.class.isInstance(runElem)) {
                        RunPropertiesNode runPr = (RunPropertiesNode) runElem;
                        // rPr may come anywhere in the run: text already written is still flushed
                        // with these properties at the run end, unless a break or symbol flushed
                        // it earlier.
                        runProps = buildRunProps(runPr.childIterator());
                    } else if (BreakNode.class.isInstance(runElem)) {
                        BreakNode c = (BreakNode) runElem;

                        // Each break type maps to its own private-use marker character; a break
                        // with no type or any other type writes nothing.
                        if (c.type != null) {
                            String value = c.type;
                            if ("textWrapping".equals(value)) {
                                writeBreak("\ue002");
                            } else if ("page".equals(value)) {
                                writeBreak("\ue000");
                            } else if ("column".equals(value)) {
                                writeBreak("\ue001");
                            }
                        }
                    } else if (Text.class.isInstance(runElem)) {
                        Text c = (Text) runElem;
                        // Document text and deleted text are written the same way and counted in
                        // textLength; deletion marks come only from the delete state or a del mark
                        // in rPr.
                        if (c.getName().equals("t")) {
                            Text txt = c;
                            if (txt.text != null) {
                                textLength += txt.text.length();
                                this.output.writeText(txt.text);
                            }
                        } else if (c.getName().equals("delText")) {
                            Text txt = c;
                            if (txt.text != null) {
                                textLength += txt.text.length();
                                this.output.writeText(txt.text);
                            }
                        } else if (c.getName().equals("instrText")) {
                            Text txt = c;
                            if (txt.text != null) {
                                // Instruction text is not written as text. It is appended to the
                                // innermost open field and reaches the sink only through
                                // writeFieldInstruction.
                                appendFieldText(txt.text);
                            }
                        } else if (c.getName().equals("delInstrText")) {

                        }
                    } else if (IdProperties.class.isInstance(runElem)) {

                    } else if (SdtEntries.class.isInstance(runElem)) {
                        SdtEntries sym = (SdtEntries) runElem;
                        if (sym.getName().equals("noBreakHyphen")) {
                            // A non-breaking hyphen (U+2011) and a tab are written inline and
                            // counted like text, so they join the current span.
                            this.output.writeText("\u2011");
                            textLength += 1;
                        } else if (sym.getName().equals("softHyphen")) {
                            // Soft hyphens, annotation references and separators become spans of
                            // their own through writeBreak.
                            this.writeBreak("\ue00b");
                        } else if (sym.getName().equals("dayShort")) {

                        } else if (sym.getName().equals("monthShort")) {

                        } else if (sym.getName().equals("yearShort")) {

                        } else if (sym.getName().equals("dayLong")) {

                        } else if (sym.getName().equals("monthLong")) {

                        } else if (sym.getName().equals("yearLong")) {

                        } else if (sym.getName().equals("annotationRef")) {
                            this.writeBreak("");

                        } else if (sym.getName().equals("footnoteRef")) {

                        } else if (sym.getName().equals("endnoteRef")) {

                        } else if (sym.getName().equals("separator")) {
                            this.writeBreak("");

                        } else if (sym.getName().equals("continuationSeparator")) {
                            this.writeBreak("");

                        } else if (sym.getName().equals("pgNum")) {

                        } else if (sym.getName().equals("")) {

                        } else if (sym.getName().equals("tab")) {
                            this.output.writeText("\t");
                            textLength += 1;
                        } else if (sym.getName().equals(
                                "lastRenderedPageBreak")) {

                        }
                    } else if (SymbolChar.class.isInstance(runElem)) {
                        SymbolChar sym = (SymbolChar) runElem;
                        String font = sym.font;
                        String char1 = sym.symbolChar;
                        // A symbol needs both a font and a code; the hex code read by parseHex4 is
                        // cut to 16 bits.
                        if (font != null && char1 != null) {
                            int c = HexColorParser.parseHex4(char1);

                            if (font == null) {
                                charBuf[0] = (char) (c & 0xffff);
                                this.textLength += 1;
                                CharBuffer buf = CharBuffer.wrap(charBuf, 0, 1);
                                this.output.writeText(buf);
                                continue;
                            }

                            // the symbol is written as its own run in the symbol font
                            int index = this.context.getFontIndex(font);
                            // The symbol's span copies the run's properties, so the run's own
                            // object keeps its fonts. The copy gets the symbol font's index in 100
                            // and 103 as returned, which is -1 for an unknown font. Pending text
                            // is flushed first, so it keeps the run's fonts.
                            RunProperties symProps;
                            if (runProps != null) {
                                symProps = (RunProperties) this.runProps
                                        .copy();
                            } else {
                                symProps = new RunProperties();
                            }
                            symProps.setProperty(100, IntValue.of(index));
                            symProps.setProperty(103, IntValue.of(index));
                            flushText();
                            this.output.writeSectionProps(symProps);
                            charBuf[0] = (char) (c & 0xffff);
                            CharBuffer buf = CharBuffer.wrap(charBuf, 0, 1);
                            this.output.writeText(buf);
                            this.output.endParagraph();
                        }
                    } else if (Pict.class.isInstance(runElem)) {
                        Pict picture = (Pict) runElem;

                        // Shape type definitions are recorded before the shapes are converted, so
                        // shapes in the same picture can refer to them; the first definition of a
                        // type id is kept and later ones are ignored.
                        if (picture.hyperlinks != null && !picture.hyperlinks.isEmpty()) {
                            for (Object item : picture.hyperlinks) {
                                VmlShapeType shapeType = (VmlShapeType) item;
                                String typeId = shapeType.styleId;
                                Short id = shapeType.lineMultiplier.shortValue();
                                if (this.shapeTypeIds.get(typeId) == null)
                                    this.shapeTypeIds.put(typeId, id);
                            }
                        }

                        Iterator<ColorNode> iter2 = picture.childIterator();

                        while (iter2.hasNext()) {
                            ColorNode elem2 = iter2.next();

                            if (VmlShapeNode.class.isInstance(elem2) || VmlGroup.class.isInstance(elem2)) {
                                // Each converted VML shape or group is registered with the
                                // context, and the returned id goes under 139 in a span holding
                                // the marker U+E008; a shape the converter returns null for writes
                                // nothing.
                                VmlShapeConverter dc = new VmlShapeConverter(elem2,
                                        this.shapeTypeIds, this.context);
                                ShapeBase shape = dc.convert();
                                if (null != shape) {
                                    RunProperties shapeProps = new RunProperties();
                                    shapeProps.setProperty(139, IntValue.of(context.registerShape(shape)));
                                    this.output.writeText("\ue008");
                                    this.output.writeSectionProps(shapeProps);
                                    this.output.endParagraph();
                                }
                            } else if (DrawingNode.class.isInstance(elem2)) {
                                // DrawingML content nested in the picture goes through
                                // writeDrawing.
                                writeDrawing((DrawingNode) elem2);
                            }
                        }
                    } else if (ObjectNode.class.isInstance(runElem)) {
                        ObjectNode object = (ObjectNode) runElem;
                        // Embedded objects record shape types and convert VML shapes the same way,
                        // taking the definitions from object.cells; drawing children are not
                        // handled here.
                        if (object.cells != null && !object.cells.isEmpty()) {
                            for (Object item : object.cells) {
                                VmlShapeType shapeType = (VmlShapeType) item;
                                String typeId = shapeType.styleId;
                                Short id = shapeType.lineMultiplier.shortValue();
                                if (this.shapeTypeIds.get(typeId) == null)
                                    this.shapeTypeIds.put(typeId, id);
                            }
                        }
                        Iterator<ColorNode> iter2 = object.childIterator();
                        while (iter2.hasNext()) {
                            ColorNode elem2 = iter2.next();
                            if (VmlShapeNode.class.isInstance(elem2) || VmlGroup.class.isInstance(elem2)) {
                                VmlShapeConverter dc = new VmlShapeConverter(
                                        elem2, this.shapeTypeIds, this.context);
                                ShapeBase shape = dc.convert();
                                if (null != shape) {
                                    RunProperties shapeProps = new RunProperties();
                                    shapeProps.setProperty(139, IntValue.of(
                                            context.registerShape(shape)));
                                    this.output.writeText("\ue008");
                                    this.output.writeSectionProps(shapeProps);
                                    this.output.endParagraph();
                                }
                            }
                        }
                    } else if (FieldCharNode.class.isInstance(runElem)) {
                        FieldCharNode fldChar = (FieldCharNode) runElem;

                        // begin opens a field, separate writes its collected instruction and end
                        // closes it; a field with no separate gets its instruction when it ends.
                        // Example: begin, instrText " PAGE ", separate, t "3", end pushes a state,
                        // appends " PAGE ", writes a tag holding " PAGE ", writes "3" as text and
                        // then calls endBlock.
                        if (fldChar.fldCharType != null) {
                            String value = fldChar.fldCharType;
                            if ("begin".equals(value)) {
                                pushFieldState();
                            } else if ("separate".equals(value)) {
                                writeFieldInstruction();
                            } else if ("end".equals(value)) {
                                popFieldState();
                            }
                        }
                    } else if (Ruby.class.isInstance(runElem)) {

                    } else if (CustomMark.class.isInstance(runElem)) {
                        CustomMark f = (CustomMark) runElem;
                        if (f.getName().equals("footnoteReference")) {

                        } else if (f.getName().equals("endnoteReference")) {

                        }
                    } else if (CustomXmlRangeEnd.class.isInstance(runElem)) {

                    } else if (DrawingNode.class.isInstance(runElem)) {
                        writeDrawing((DrawingNode) runElem);
                    } else if (PTabProps.class.isInstance(runElem)) {

                    }
                }

                // Every run ends by flushing its pending text and dropping its properties, so the
                // next run starts without inherited formatting.
                flushText();
                runProps = null;
            } else if (SimpleFieldNode.class.isInstance(elem)) {
                SimpleFieldNode h = (SimpleFieldNode) elem;
                // A simple field's instruction, taken from styleId, is written before its content
                // runs, and then the field is closed.
                pushFieldState();
                if (h.styleId != null) {
                    appendFieldText(h.styleId);
                }
                writeFieldInstruction();

                writeRuns(h.childIterator());
                popFieldState();
            } else if (Document.class.isInstance(elem)) {
                Document h = (Document) elem;
                // Hyperlinks are written as HYPERLINK fields. Example: an id resolving to target T
                // with anchor "Intro" gives the instruction HYPERLINK "T" \l "Intro" followed by a
                // space; an empty or missing target or anchor is left out.
                try {
                    String id = h.altText;
                    String location = h.description;

                    String target;
                    pushFieldState();
                    appendFieldText("HYPERLINK ");

                    if (null != (target = this.context.hyperlinks.getTarget(id))
                            && target.length() != 0) {
                        appendFieldText("\"" + target + "\" ");
                    }
                    if (null != location && location.length() != 0) {
                        appendFieldText("\\l \"" + location + "\" ");
                    }
                    writeFieldInstruction();
                    writeRuns(h.childIterator());
                    popFieldState();
                } catch (XmlParseException e) {
                    // a hyperlink whose target cannot be resolved is skipped
                }
            } else if (IdProperties.class.isInstance(elem)) {

            } else {
                writeBlock(elem);
            }
        }
    }

    /**
     * Converts each anchored or inline DrawingML child with DrawingConverter, registers the shape
     * and writes a one-character span with marker U+E001 and the shape id under 139. Other
     * children, and shapes that fail to convert, write nothing.
     */
    @SuppressWarnings("unchecked")
    private void writeDrawing(DrawingNode drawing) throws IOException {
        Iterator<ColorNode> runIter = drawing.childIterator();
        while (runIter.hasNext()) {
            ColorNode runElem = runIter.next();
            if (AnchorNode.class.isInstance(runElem) || InlineDrawing.class.isInstance(runElem)) {
                DrawingConverter dc = new DrawingConverter(runElem,
                        this.context);

                ShapeBase shape = dc.convert();

                if (null != shape) {
                    RunProperties shapeProps = new RunProperties();
                    shapeProps.setProperty(139,
                            IntValue.of(context.registerShape(shape)));
                    this.output.writeText("\ue001");
                    this.output.writeSectionProps(shapeProps);
                    this.output.endParagraph();
                }
            }
        }
    }

    /**
     * Closes the text written since the last flush. The delete and insert states add their flags
     * (131, 132) and author and date strings (1810 to 1813) to runProps, creating it if needed;
     * runProps then goes to writeSectionProps, and endParagraph ends the span. Nothing happens
     * when textLength is 0.
     */
    private void flushText() {
        if (textLength > 0) {
            if (deleting) {
                if (runProps == null)
                    runProps = new RunProperties();
                // The marks are set on the run's own properties object, so they stay on it for any
                // later flush in the same run.
                runProps.setProperty(131, BooleanProperty.TRUE);
                runProps.setProperty(1810,
                        new StringValue(this.deleteAuthor));
                runProps.setProperty(1812,
                        new StringValue(this.deleteDate));
            }
            if (inserting) {
                if (runProps == null)
                    runProps = new RunProperties();
                runProps.setProperty(132, BooleanProperty.TRUE);
                runProps.setProperty(1811,
                        new StringValue(this.insertAuthor));
                runProps.setProperty(1813,
                        new StringValue(this.insertDate));
            }
            if (runProps != null)
                this.output.writeSectionProps(runProps);
            this.output.endParagraph();
            textLength = 0;
        }
    }

    /**
     * Writes name as a span of its own. Pending text is flushed first with the unchanged run
     * properties, and 126 is set only on the break's copy, so the flag does not reach the run's
     * later text.
     */
    private void writeBreak(String name) {
        RunProperties breakProps;
        if (runProps != null)
            breakProps = (RunProperties) this.runProps.copy();
        else
            breakProps = new RunProperties();
        breakProps.setProperty(126, BooleanProperty.TRUE);
        this.flushText();
        this.output.writeSectionProps(breakProps);
        this.output.writeText(name);
        this.output.endParagraph();
    }

    /**
     * Appends text to the innermost open field's instruction, so "HYPERLINK " then "\"T\" " gives
     * "HYPERLINK \"T\" "; with no open field the text is dropped.
     */
    private void appendFieldText(String text) {
        FieldState state;
        if (!fieldStack.empty()) {
            state = fieldStack.peek();
            if (state.text == null) {
                state.text = text;
            } else {
                String text1 = (state.text);
                state.text = (text1 + text);
            }
        }
    }

    /**
     * Open fields, innermost on top; each entry collects its instruction text and whether that
     * instruction has been written.
     */
    Stack<FieldState> fieldStack;

    /**
     * Opens a field with no text and its instruction not yet written.
     */
    private void pushFieldState() {
        FieldState state = new FieldState();
        state.closed = false;
        fieldStack.push(state);
    }

    /**
     * Writes the innermost field's instruction as an Attribute tag, with the text under 700 when
     * any was collected, and marks it written. Stack.peek throws EmptyStackException when no field
     * is open, for example for a separate without a begin. While output is null, nothing is
     * written and the field stays unmarked.
     */
    private void writeFieldInstruction() {
        FieldState state = fieldStack.peek();
        if (this.output != null) {
            Attribute ref = new Attribute();
            if (state.text != null) {
                ref.setProperty(700, new StringValue(
                        state.text));
            }
            this.output.writeTag(ref);
            state.closed = true;
        }
    }

    /**
     * Closes the innermost field. An end with no open field is ignored, and a field whose
     * instruction was never written gets it now; then the entry is removed and endBlock ends the
     * field on the sink.
     */
    private void popFieldState() {
        if (fieldStack.empty()) {
            return;
        }
        if (!fieldStack.peek().closed) {
            writeFieldInstruction();
        }
        fieldStack.pop();
        this.output.endBlock();
    }

    /**
     * Writes a named Bookmark2 with its name under 400 and remembers it by id for endBookmark;
     * does nothing while output is null.
     */
    private void startBookmark(String key, String name) {
        if (this.output != null) {
            Bookmark2 ref = new Bookmark2();
            ref.setProperty(400, new StringValue(name));
            // names starting with an underscore mark hidden bookmarks
            if (!name.isEmpty() && name.charAt(0) == '_') {
                ref.setProperty(401, BooleanProperty.TRUE);
            }
            this.output.writeNamedItem(ref);
            bookmarks.put(key, ref);
        }

    }

    /**
     * Writes the matching bookmark through writeItem and forgets it; an id that was never started,
     * or has already ended, is ignored.
     */
    private void endBookmark(String key) {
        Bookmark2 ref = bookmarks.get(key);
        if (null != ref) {
            this.output.writeItem(ref);
            bookmarks.remove(key);
        }
    }

    /**
     * True while runs inside a del revision are written; flushText then adds the deletion marks
     * with deleteAuthor and deleteDate.
     */
    boolean deleting = false;

    String deleteAuthor = "";

    String deleteDate = "";

    /**
     * Sets the flag, but stores author and date only when turning it on, so turning it off keeps
     * the last values.
     */
    private void setDeleteState(boolean state, String author, String date) {
        deleting = state;
        if (state) {
            this.deleteAuthor = author;
            this.deleteDate = date;
        }
    }

    /**
     * True while runs inside an ins revision are written; flushText then adds the insertion marks
     * with insertAuthor and insertDate.
     */
    boolean inserting = false;

    String insertAuthor = "";

    String insertDate = "";

    /**
     * Follows the same rule as setDeleteState: author and date change only when the state is
     * turned on.
     */
    private void setInsertState(boolean state, String author, String date) {
        inserting = state;
        if (state) {
            this.insertAuthor = author;
            this.insertDate = date;
        }
    }

}
