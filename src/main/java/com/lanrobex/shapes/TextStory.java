/*
 * Keeps one text story: its characters in a piece tree, plus run trees for span, paragraph and
 * section properties, a tree of table-cell entries, and three range lists for span properties,
 * bookmarks and table attributes. Each edit method changes these structures together, records an
 * undo entry in the owning document's edit list through recordChange, and usually appends a binary
 * command to the document's log under storyId. applyCommand reads such a record back (a leading
 * int command id, then ints, UTF-16 chars or one serialized object) and sends it to the same edit
 * methods, some of which log again. The document is held only weakly, and a deserialized story
 * loses its transient fields, so attach must run before such a story is used.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.wio.docmodel.ITextDocumentListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

/**
 * A text story.
 */
public class TextStory implements SerializableValueList.ValueListener, HeaderFooterPart, StoryAccessor, Serializable {

    /**
     * Host of this story.
     */
    @Nullable
    public transient StoryHost owner;

    /**
     * Document owning this story.
     */
    @Nonnull
    transient WeakReference<DocumentModel> documentRef;

    /**
     * Doubles as the suffix of the backing file names ("txt" + storyId) and as the key passed to
     * document.write for every log record.
     */
    private int storyId;

    /**
     * Transient, so it is null after deserialization until attach rebuilds it.
     */
    private transient List<ITextDocumentListener> listeners;

    /**
     * paragraph properties
     */
    public IndexedCollection<OffsetNodeList> paragraphTree;

    /**
     * character properties
     */
    public IndexedCollection<OffsetNodeList> spanTree;

    /**
     * table cell structure
     */
    public IndexedCollection<TableCellInfo> tableTree;

    /**
     * Span-level range properties; command 9 fills ranges here through fillTracked. Like the other
     * two lists, it is spliced on deletion and gets a gap on coalesced insertion.
     */
    public PartitionedList<PropertySet2> spanPropertyMap;

    /**
     * Bookmark ranges; findCell looks them up by the string under key 400, and addCell logs only
     * that string.
     */
    public PartitionedList<Bookmark2> cellPropertyMap;

    /**
     * Attribute ranges; isInTable scans these for a key 700 tag, and removeTableProperty
     * identifies an entry by its position among the entries at its start.
     */
    public PartitionedList<Attribute> tablePropertyMap;

    /**
     * Created as a PieceTree in the constructor; attach casts it back to PieceTree, so it must
     * stay one.
     */
    public DrawingSink text;

    /**
     * section properties
     */
    public IndexedCollection<OffsetNodeList> sectionTree;

    /**
     * Returned by getProperty whenever the chosen tree has no entry at the requested index.
     */
    private PropertySet2 defaultProperties;

    /**
     * Shared scratch stream for the logObject family; each of them calls reset first, so it holds
     * at most one record at a time.
     */
    private transient ByteArrayOutputStream outBuffer;

    /**
     * Scratch for the fixed-size records: 128 bytes fits the 12- and 16-byte int records and text
     * of up to 58 chars (12 + 2 * 58 = 128); longer text gets a local array in logText.
     */
    private transient byte[] buffer;

    /**
     * A non-empty story starts with a single "\n" and one default node at offset 0 in each of the
     * span, paragraph and section trees, so that every lookup into those trees finds a covering
     * node. An empty story starts with no text and empty trees.
     */
    public TextStory(DocumentModel document, int storyId, boolean isEmpty) throws IOException {
        this.documentRef = new WeakReference<DocumentModel>(document);
        this.storyId = storyId;
        buffer = new byte[128];
        outBuffer = new ByteArrayOutputStream();
        listeners = new ArrayList<ITextDocumentListener>();
        defaultProperties = new DefaultSectionProps();
        reader = null;

        // Registers with the document before the piece tree and trees are built; getDocument in
        // the block below reads the weak reference set on the first line.
        document.register(this);
        text = new PieceTree(document.cancelToken, "txt" + storyId, true);
        // The three run trees take this story as listener, so onValue is called back for their
        // nodes.
        spanTree = new SerializableValueList<>(this);
        paragraphTree = new SerializableValueList<>(this);
        sectionTree = new SerializableValueList<>(this);
        // After this block, length() is 1, and the single newline carries a node at index 0 in
        // each of the three run trees.
        if (!isEmpty) {
            text.appendText("\n");
            DefaultProperties defaultProp = DefaultProperties.DEFAULT;
            spanTree.insert(new OffsetNodeList(defaultProp, getDocument().defaultStyleTable), 0);
            paragraphTree.insert(new OffsetNodeList(defaultProp, getDocument().defaultStyleTable), 0);
            sectionTree.insert(new OffsetNodeList(defaultProp, getDocument().defaultStyleTable), 0);
        }
        // The table tree and the three range lists start empty in both cases.
        tableTree = new BaseList<>();
        spanPropertyMap = new PartitionedList<>(true);
        cellPropertyMap = new PartitionedList<>(true);
        tablePropertyMap = new PartitionedList<>(true, false);
    }

    /**
     * Attaches this story to the given document and reopens the backing files
     * of its text.
     */
    final void attach(DocumentModel document) throws IOException {
        // Replaces the weak reference, so a story moved to another document reports that document
        // from then on.
        this.documentRef = new WeakReference<DocumentModel>(document);
        // A null buffer shows that the transient fields were lost in deserialization; the three of
        // them are always recreated together.
        if (buffer == null) {
            buffer = new byte[128];
            outBuffer = new ByteArrayOutputStream();
            listeners = new ArrayList<ITextDocumentListener>();
        }
        document.register(this);
        // The text files are reopened only when the piece tree has a revision; for story 3 the
        // names are "txt3textOri.bin" for the append buffer and "txt3textEdit.bin" for the insert
        // buffer.
        PieceTree pieces = (PieceTree) this.text;
        String prefix = "txt" + storyId;
        if (pieces.revision != null) {
            RandomAccessFile original = document.cancelToken.openFile(prefix + "textOri.bin");
            pieces.revision.appendBuffer.open(original);
            RandomAccessFile edited = document.cancelToken.openFile(prefix + "textEdit.bin");
            pieces.revision.insertBuffer.open(edited);
        }
    }

    /**
     * Returns null once the document has been collected; the log writers and recordChange check
     * for this, but most edit methods dereference the result directly.
     */
    public final DocumentModel getDocument() {
        return documentRef.get();
    }

    public void notifyListeners() {
        for (ITextDocumentListener l : listeners) {
        }
    }

    public void notifyInsert(int start, int length) {
        for (ITextDocumentListener l : listeners) {
        }
    }

    public void notifyDelete(int start, int length) {
        for (ITextDocumentListener l : listeners) {
        }
    }

    public void notifyChange(int start, int length) {
        for (ITextDocumentListener l : listeners) {
        }
    }

    @Override
    public final void onBeginUpdate() {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    @Override
    public final void onEndUpdate() {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    /**
     * Every edit method funnels its undo entry through here. The entry is dropped when there is no
     * document or no edit list, and the coalescing branches of applyCommand later look up the
     * newest matching entry with edits.find.
     */
    private void recordChange(DocumentEdit edit) {
        DocumentModel document = getDocument();
        if (document != null && document.edits != null) {
            document.edits.entries.add(edit);
        }
    }

    /**
     * This public overload always logs command 6; replay uses the private overload with logging
     * turned off.
     */
    public final void applyProperties(int paragraphIndex,
                                      PropertySet2 properties) {
        applyProperties(paragraphIndex, properties, true);
    }

    /**
     * Tests that given area can be indented or outdented. <p/> Checks that
     * paragraph is a list item and that the resulting indent level stays
     * between 0 and 8.
     *
     * @param start start paragraph index
     * @param end   end paragraph index
     * @param delta indent level delta
     * @return true if paragraphs can be indented or outdented
     */
    public final boolean isInTableLevel(int start, int end, int delta) {
        // Walks the paragraph nodes from start and returns true at the first list paragraph (numId
        // >= 0) whose level plus delta stays within 0..8. It returns false once it passes the node
        // that ends paragraph end - 1. One qualifying paragraph is enough: with levels 8 and 3 and
        // delta +1, the first fails at 9 but the second gives 4, so the result is true. The junit
        // asserts throw at runtime when the preconditions fail.
        Assert.assertTrue(start < end);
        Assert.assertTrue(end <= length());
        int endEndOffset = paragraphTree.getOffset(end - 1);
        IndexedIterator iter = paragraphTree.iteratorAt(start);
        ParagraphFormat p = new ParagraphFormat();
        while (true) {
            Assert.assertTrue(iter.hasNext());
            int index = iter.index();
            iter.next();
            p.updateFor(getDocument(), this, index);
            if (p.numId >= 0) {
                int lvl = p.ilvl + delta;
                if (lvl >= 0 && lvl <= 8) {
                    return true;
                }
            }
            if (index >= endEndOffset) {
                return false;
            }
        }
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so the catch only guards the call. Afterwards
     * the three run trees are null and getTree hands out null, so the story must not be edited
     * again.
     */
    public final void release() {
        try {
            outBuffer.close();
        } catch (Exception ex) {
            LogUtil.log(null, ex);
        }
        listeners.clear();
        owner = null;
        paragraphTree = null;
        spanTree = null;
        sectionTree = null;
    }

    public final void applyEdit(int start, int end,
                                DocumentModel source, boolean emptyStory) {
        // Copies the range start..end from source into this story through SectionCopier; undo and
        // logging are left to the copier.
        SectionCopier copier = new SectionCopier();
        copier.copyRange(start, end, this, source);
    }

    /**
     * Updates a table tree so that the cells are updated to match the given
     * range.
     *
     * @param outerTree    the tree to update
     * @param startIndex   start change index
     * @param deletedCount number of characters deleted
     * @return an object describing the changes done.
     */
    private VerticalMergeAdjuster buildTableChanges(
            IndexedCollection<TableCellInfo> outerTree,
            int startIndex,
            int deletedCount) {
        // Collects the table-cell entries that a deletion removes and works out how far the
        // nesting level drops over them. topIndex is the level at startIndex. A cell entry exactly
        // at startIndex that applies to tableProperties is kept as tc, and in that case topIndex
        // is taken from the position before it. Returns null when the range holds no cell entries
        // and tc's span needs no shrinking.
        VerticalMergeAdjuster merges = null;
        int topIndex = getTableStart(startIndex);
        int maxIndex = topIndex;
        IndexedIterator iter = outerTree.iteratorAt(startIndex);
        TableCellInfo tc = null;
        if (iter.hasNext() && iter.index() == startIndex) {
            tc = (TableCellInfo) iter.next();
            if (tc.isApplicable(PropertyType.tableProperties)) {
                if (startIndex > 0) {
                    topIndex = getTableStart(startIndex - 1);
                } else {
                    topIndex = 0;
                }
                Assert.assertTrue(topIndex <= maxIndex);
            } else {
                tc = null;
            }
        }
        TableCellInfo lastCell = null;
        // Cell entries are scanned from startIndex + 1, matching the iteratorAt(startIndex + 1)
        // used by the other table lookups; the scanned range is startIndex + 1 up to startIndex +
        // 1 + deletedCount.
        startIndex++;
        int endIndex = startIndex + deletedCount;
        while (iter.hasNext()) {
            int iterIndex = iter.index();
            if (iterIndex < endIndex) {
                lastCell = (TableCellInfo) iter.next();
                // A table-properties entry lowers the level by one, an applicable entry raises it
                // to its effective span, and the asserts require the level to stay above topIndex
                // throughout the range.
                if (lastCell.hasProperties(PropertyType.tableProperties)) {
                    maxIndex--;
                    Assert.assertTrue(maxIndex >= topIndex + (tc == null ? 0 : 1));
                } else if (lastCell.isApplicable(PropertyType.tableProperties)) {
                    int span = lastCell.getEffectiveSpan();
                    Assert.assertTrue(span > maxIndex);
                    maxIndex = span;
                } else {
                    Assert.assertTrue(maxIndex > topIndex);
                }
                // The adjuster is created only when the first cell entry in the range is met, so a
                // deletion outside tables returns null.
                if (merges == null) {
                    merges = new VerticalMergeAdjuster(startIndex, deletedCount);
                }
                merges.add(lastCell, iterIndex);
            } else {
                break;
            }
        }
        Assert.assertTrue(lastCell == null || lastCell.hasProperties(PropertyType.tableProperties));
        outerTree.shift(startIndex, endIndex);
        if (tc == null) {
            Assert.assertEquals(maxIndex, topIndex);
        } else {
            Assert.assertTrue(maxIndex > topIndex);
            int bound = tc.getEffectiveSpan();
            // If tc spans deeper than the level left after the range, the difference goes into
            // spanDelta and tc shrinks to that level: with a span of 3 and maxIndex 2, spanDelta
            // becomes 1 and tc.setSpan(2) is called.
            if (maxIndex >= bound) {
                Assert.assertEquals(maxIndex, bound);
            } else {
                if (merges == null) {
                    merges = new VerticalMergeAdjuster(startIndex, deletedCount);
                }
                int delta = bound - maxIndex;
                VerticalMergeAdjuster m = merges;
                Assert.assertTrue(delta > 0 && m.endIndex >= 2);
                m.spanDelta = delta;
                tc.setSpan(maxIndex);
            }
        }
        return merges;
    }

    @Override
    public final int getPropertyEnd(int index, PropertyType type) {
        // The tree's getIndex plus one; applyProperties and clearParagraphProperties use the same
        // expression to find where a paragraph starts.
        IndexedCollection<OffsetNodeList> tree = getTree(type);
        int paragraphIndex = tree.getIndex(index) + 1;
        return paragraphIndex;
    }

    /**
     * Walks cell entries backward from startIndex + 1. A cell for property whose span equals range
     * returns its index at once. A larger span is remembered, and each later match overwrites it,
     * so the farthest such cell wins. The walk ends early at a cellProperties entry narrower than
     * range once a candidate above index 0 exists. With range 2 and backward spans 3 then 2, the
     * span-2 cell is returned. Without any match the result is -1.
     */
    @Override
    public final int findPreviousProperty(
            int startIndex, int range, PropertyType property) {
        IndexedIterator iter = tableTree.iteratorAt(startIndex + 1);
        int cellIndex = -1;
        while (iter.hasPrevious()) {
            TableCellInfo prevCell = (TableCellInfo) iter.previous();
            if (prevCell.isApplicable(property)) {
                int span = prevCell.getEffectiveSpan();
                if (span == range) {
                    return iter.index();
                } else if (span > range) {
                    cellIndex = iter.index();
                }
            }
            // a shallower cell ends the search once a candidate was found
            if (prevCell.hasProperties(PropertyType.cellProperties)
                    && prevCell.width < range && cellIndex > 0) {
                break;
            }
        }
        return cellIndex;
    }

    /**
     * Find the properties object of the given kind for the table at the given
     * nesting depth. If none can be found, the default properties of that
     * kind are returned.
     *
     * @param startIndex   start index
     * @param propertyRank depth of nested table
     * @param propertyType type of requested property
     * @return first found property
     */
    @Override
    public final PropertySet2 getTableProperty(
            int startIndex, int propertyRank, PropertyType propertyType) {
        // Scans forward for an entry carrying propertyType: a width equal to propertyRank returns
        // its properties, and a smaller width stops the scan. When nothing matches, each of the
        // three table types maps to a fixed DEFAULT instance, and any other type throws
        // IllegalArgumentException.
        IndexedIterator iter = tableTree.iteratorAt(startIndex + 1);
        while (iter.hasNext()) {
            TableCellInfo nextCell = (TableCellInfo) iter.next();
            if (nextCell.hasProperties(propertyType)) {
                if (nextCell.width == propertyRank) {
                    return nextCell.getProperties(propertyType);
                } else if (nextCell.width < propertyRank) {
                    break;
                }
            }
        }
        if (propertyType == PropertyType.cellProperties) {
            return TableProperties.DEFAULT;
        } else if (propertyType == PropertyType.tableRowProperties) {
            return TableBorderProperties.DEFAULT;
        } else if (propertyType == PropertyType.tableProperties) {
            return CellProperties2.DEFAULT;
        } else {
            throw new IllegalArgumentException("Position is not in table.");
        }
    }

    /**
     * Transient and created on demand by getReader, so a deserialized story builds a new
     * TableBuilder on first use.
     */
    protected transient TableBuilder reader;

    public TableBuilder getReader() {
        if (reader == null) {
            reader = new TableBuilder(this);
        }
        return reader;
    }

    /**
     * Find first matching simple property corresponding to given index.
     *
     * @param paragraphIndex given index
     * @param propertyType
     */
    @Override
    public final PropertySet2 getProperty(int paragraphIndex,
                                          PropertyType propertyType) {
        // The tree node is cast straight to PropertySet2. An index with no node yields
        // defaultProperties, never null.
        IndexedCollection<OffsetNodeList> tree = getTree(propertyType);
        PropertySet2 property = (PropertySet2) tree.getAt(paragraphIndex);
        return property == null ? this.defaultProperties : property;
    }

    @Override
    public final int getTableStart(int startIndex) {
        // The level comes from the last cell entry before startIndex + 1: its effective span if it
        // applies to cellProperties, otherwise its width minus one, in which case it must carry
        // tableProperties. Without any earlier entry the level is 0.
        IndexedIterator iter = tableTree.iteratorAt(startIndex + 1);
        if (iter.hasPrevious()) {
            TableCellInfo prevCell = (TableCellInfo) iter.previous();
            if (prevCell.isApplicable(PropertyType.cellProperties)) {
                return prevCell.getEffectiveSpan();
            } else {
                Assert.assertTrue(prevCell.hasProperties(PropertyType.tableProperties));
                return prevCell.width - 1;
            }
        } else {
            return 0;
        }
    }

    public final IndexedCollection<TableCellInfo> getTableTree() {
        return tableTree;
    }

    /**
     * Only the span, paragraph and section types have run trees; the table types live in tableTree
     * and throw here.
     */
    private IndexedCollection<OffsetNodeList> getTree(PropertyType type) {
        if (type == PropertyType.spanProperties) {
            return spanTree;
        } else if (type == PropertyType.paragraphProperties) {
            return paragraphTree;
        } else if (type == PropertyType.sectionProperties) {
            return sectionTree;
        } else {
            throw new IllegalArgumentException(
                    "No tree for this element type.");
        }
    }

    /**
     * Calculates the expected length of property at given index.
     *
     * @param paragraphIndex index for property
     * @param propertyType   type of property to match
     */
    @Override
    public final int getRunLength(int paragraphIndex,
                                  PropertyType propertyType) {
        // getOffset gives the position of the next node at or after the index, or a negative value
        // if there is none. The run length counts through that node position inclusive: index 4
        // with a node at 9 gives 6. With no node the run reaches the end of the text, so index 15
        // in a 20-character story gives 5.
        IndexedCollection<OffsetNodeList> tree = getTree(propertyType);
        int offset = tree.getOffset(paragraphIndex);
        if (offset < 0) {
            offset = text.length() - paragraphIndex;
        } else {
            offset -= paragraphIndex;
            offset++;
        }
        return offset;
    }

    /**
     * Find the next property of given table.
     *
     * @param startIndex   the index to start at
     * @param propertyRank the depth of the nesting table
     * @param propertyType type of property to find.
     * @return the length corresponding to the given nesting level from
     * startIndex
     */
    @Override
    public final int findNextProperty(
            int startIndex, int propertyRank, PropertyType propertyType) {
        // Returns the distance to the first entry from startIndex + 1 on that carries propertyType
        // at width <= propertyRank: start 5 with such an entry at 12 gives 7. If there is none,
        // the distance runs to the end of the text.
        IndexedIterator iter = tableTree.iteratorAt(startIndex + 1);
        while (iter.hasNext()) {
            int cellIndex = iter.index();
            TableCellInfo nextCell = (TableCellInfo) iter.next();
            Assert.assertNotNull(nextCell);
            if (nextCell.hasProperties(propertyType)
                    && nextCell.width <= propertyRank) {
                return cellIndex - startIndex;
            }
        }
        return text.length() - startIndex;
    }

    /**
     * ParagraphInsertion does the work and its result is passed through; the document is marked
     * dirty, and no story log record is written here.
     */
    final public int insertContent(DocumentModel src, int docIndex) {
        ParagraphInsertion insertion = new ParagraphInsertion();
        int q = insertion.insertContent(src, this, docIndex);
        recordChange(insertion);
        getDocument().dirty = true;
        return q;
    }

    /**
     * Reads a single object from a slice of a log record. Checked exceptions are wrapped in
     * RuntimeException, and runtime exceptions pass through unchanged.
     */
    static private Object deserialize(byte[] buffer, int off, int len) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer, off,
                    len);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object propertyObject = ois.readObject();
            ois.close();
            bais.close();
            ois.close();
            bais.close();
            return propertyObject;
        } catch (RuntimeException e0) {
            throw e0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A 12-byte record (command id and two ints), read back by the 0/13/20 branch of applyCommand,
     * which requires exactly 12 bytes. Nothing is written once the document is gone, and an
     * IOException becomes a RuntimeException.
     */
    private void logInts3(int cmd, int a1, int a2) {
        DocumentModel document = getDocument();
        if (document != null) {
            byte[] buffer = this.buffer;
            ByteUtil.writeInt(buffer, 0, cmd);
            ByteUtil.writeInt(buffer, 4, a1);
            ByteUtil.writeInt(buffer, 8, a2);
            try {
                document.write(storyId, buffer, 12);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A 16-byte record, used for commands 14 and 19, both of which require a length of exactly 16
     * on replay.
     */
    private void logInts4(int cmd, int a1, int a2, int a3) {
        DocumentModel document = getDocument();
        if (document != null) {
            byte[] buffer = this.buffer;
            ByteUtil.writeInt(buffer, 0, cmd);
            ByteUtil.writeInt(buffer, 4, a1);
            ByteUtil.writeInt(buffer, 8, a2);
            ByteUtil.writeInt(buffer, 12, a3);
            try {
                document.write(storyId, buffer, 16);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Layout: command id, index, char count, then two bytes per char, so "abc" makes 18 bytes.
     * Text longer than 58 chars needs a local array (60 chars need 132 bytes), and the shared
     * field keeps its 128 bytes.
     */
    private void logText(int cmd, int index, CharSequence text) {
        DocumentModel document = getDocument();
        if (document != null) {
            int count = text.length();
            byte[] buffer = this.buffer;
            if (buffer.length < 3 * 4 + (count << 1)) {
                buffer = new byte[3 * 4 + (count << 1)];
            }
            ByteUtil.writeInt(buffer, 0, cmd);
            ByteUtil.writeInt(buffer, 4, index);
            ByteUtil.writeInt(buffer, 8, count);
            int pos = 12;
            for (int j = 0; j < count; j++) {
                char ch = text.charAt(j);
                ByteUtil.writeShort(buffer, pos, (short) ch);
                pos += 2;
            }
            try {
                document.write(storyId, buffer, pos);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The command id is followed by standard Java serialization of the object; applyCommand
     * deserializes it from offset 4, which assumes writeIntTo writes four bytes.
     */
    private void logObject(int cmd, Object object) {
        DocumentModel document = getDocument();
        if (document != null) {
            ByteArrayOutputStream bos = outBuffer;
            bos.reset();
            try {
                ByteUtil.writeIntTo(cmd, bos);
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                oos.flush();
                oos.close();
                document.write(storyId, bos.toByteArray(), bos.size());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The object starts at offset 8, after the id and one int, as cases 6 and 21 read it.
     */
    private void logObjectPair(int cmd, int arg, Object object) {
        DocumentModel document = getDocument();
        if (document != null) {
            ByteArrayOutputStream bos = outBuffer;
            bos.reset();
            try {
                ByteUtil.writeIntTo(cmd, bos);
                ByteUtil.writeIntTo(arg, bos);
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                oos.flush();
                oos.close();
                document.write(storyId, bos.toByteArray(), bos.size());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The object starts at offset 12, after the id and two ints; this layout carries commands 7,
     * 8, 9, 10 and 11.
     */
    private void logObjectTriple(int cmd, int a1, int a2, Object object) {
        DocumentModel document = getDocument();
        if (document != null) {
            ByteArrayOutputStream bos = outBuffer;
            bos.reset();
            try {
                ByteUtil.writeIntTo(cmd, bos);
                ByteUtil.writeIntTo(a1, bos);
                ByteUtil.writeIntTo(a2, bos);
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                oos.flush();
                oos.close();
                document.write(storyId, bos.toByteArray(), bos.size());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Replays a logged command.
     */
    final void applyCommand(byte[] buffer, int length) {
        int commandId;
        int pos = 0;
        int arg1;
        int arg2;
        // Fixed-size commands check the total length and throw "Bad command" on a mismatch; the
        // object-carrying commands take everything after their ints as the serialized payload.
        commandId = ByteUtil.readInt(buffer, 0);
        pos += 4;
        switch (commandId) {
            case 0:
            case 13:
            case 20: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                if (12 != length) {
                    throw new RuntimeException("Bad command");
                }
                if (commandId == 20) {
                    clearParagraphProperties(arg1, arg2);
                } else if (commandId == 13) {
                    int start = arg1;
                    int length2 = arg2;
                    DocumentModel document = getDocument();
                    CellMergeRange merge = document.edits.find(CellMergeRange.class);
                    // Coalesces only when this deletion ends exactly where the pending one begins,
                    // as with repeated backspace: pending start 10 and a new deletion at 9 of
                    // length 1 gives 9 + 1 == 10, so the pending entry grows to start at 9. Any
                    // other deletion goes through deleteText as a separate edit.
                    if (merge != null && start + length2 == merge.startIndex) {
                        merge.nested = text.createSpan(start, length2, merge.nested);
                        merge.fillStyle = updateSpanRuns(spanTree, start,
                                length2, merge);
                        // oldParagraphRuns ends up as the number of paragraph nodes this step
                        // added to the pending entry; only when it is positive is a paragraph
                        // change reported.
                        int oldParagraphRuns = 0;
                        if (merge.lineStyle != null) {
                            oldParagraphRuns = merge.lineStyle.paragraphs.size();
                        }
                        merge.lineStyle = updateParagraphRuns(paragraphTree,
                                start, length2, merge);
                        if (merge.lineStyle != null) {
                            oldParagraphRuns = merge.lineStyle.paragraphs.size()
                                    - oldParagraphRuns;
                        }
                        merge.effectStyle = updateCellRuns(sectionTree, start,
                                length2, merge);
                        Assert.assertNull(merge.textStyle);
                        merge.textStyle = buildTableChanges(tableTree, start,
                                length2);
                        Assert.assertNull(merge.textStyle);
                        merge.startIndex = start;
                        merge.count += length2;
                        merge.shapeList = spanPropertyMap.splice(
                                start, length2, merge.shapeList);
                        merge.bulletList = cellPropertyMap.splice(
                                start, length2, merge.bulletList);
                        merge.tabList = tablePropertyMap.splice(
                                start, length2, merge.tabList);

                        notifyDelete(start, length2);
                        if (oldParagraphRuns > 0) {
                            notifyChange(start, paragraphTree.getOffset(start) - start + 1);
                        }
                        // Logged again as 13 rather than 0, so a second replay coalesces the same
                        // way.
                        logInts3(13, start, length2);
                    } else {
                        deleteText(start, length2);
                    }
                } else {
                    deleteText(arg1, arg2);
                }
                break;
            }
            case 1:
            case 12: {
                arg1 = ByteUtil.readInt(buffer, 4);
                pos += 4;
                arg2 = ByteUtil.readInt(buffer, 8);
                pos += 4;
                StringBuilder sb = new StringBuilder(arg2);
                for (int j = 0; j < arg2; j++) {
                    sb.append((char) ByteUtil.readChar(buffer, pos));
                    pos += 2;
                }
                // The record must end exactly after the chars: three chars need 12 + 6 = 18 bytes.
                if (pos != length) {
                    throw new RuntimeException("Bad command");
                }
                // Command 12 extends the pending TextInsertion, which must exist. It shifts every
                // tree's offsets by the inserted length (the span tree from index - 1, the table
                // tree from index + 1), opens a gap of that length in each range list, and moves a
                // pending MarkerRangeOp's start past the new text.
                if (commandId == 12) {
                    CharSequence text = sb;
                    int index = arg1;
                    DocumentModel document = getDocument();
                    TextInsertion merge = document.edits.find(TextInsertion.class);
                    Assert.assertNotNull(merge);
                    int charsAdded = text.length();
                    merge.length += charsAdded;
                    merge.child =
                            this.text.insertText(index, text, merge.child);
                    paragraphTree.decrementOffset(index, charsAdded);
                    sectionTree.decrementOffset(index, charsAdded);
                    spanTree.decrementOffset(index - 1, charsAdded);
                    tableTree.decrementOffset(index + 1, charsAdded);
                    spanPropertyMap.insertGap(index, charsAdded);
                    cellPropertyMap.insertGap(index, charsAdded);
                    tablePropertyMap.insertGap(index, charsAdded);

                    notifyInsert(index, charsAdded);
                    logText(12, index, text);

                    MarkerRangeOp op = document.edits.find(MarkerRangeOp.class);
                    if (op != null) {
                        op.startIndex += charsAdded;
                    }
                } else {
                    // Command 1 replays through insertText with logging turned off.
                    insertText(arg1, sb, false);
                }
                break;
            }
            case 2: {
                arg1 = ByteUtil.readInt(buffer, 4);
                if (8 != length) {
                    throw new RuntimeException("Bad command");
                }
                int index = arg1;
                // Command 2 applies a RefCountedSlot at the index and records it; no log record is
                // written here.
                RefCountedSlot slot = new RefCountedSlot(this, index);
                slot.redo();
                this.recordChange(slot);
                break;
            }
            case 3: {
                arg1 = ByteUtil.readInt(buffer, 4);
                if (8 != length) {
                    throw new RuntimeException("Bad command");
                }
                int index = arg1;
                // Commands 3, 4 and 5 each apply a fresh, empty property object of one table kind
                // at the index through CellPropertyUpdate; each record is exactly 8 bytes: the id
                // and the index.
                CellProperties2 property = new CellProperties2();
                CellPropertyUpdate update = new CellPropertyUpdate(this,
                        index, property, PropertyType.tableProperties);
                update.apply();
                this.recordChange(update);
                break;
            }
            case 4: {
                arg1 = ByteUtil.readInt(buffer, 4);
                pos += 4;
                if (8 != length) {
                    throw new RuntimeException("Bad command");
                }
                int index = arg1;
                TableBorderProperties property = new TableBorderProperties();
                CellPropertyUpdate update = new CellPropertyUpdate(this,
                        index, property, PropertyType.tableRowProperties);
                update.apply();
                this.recordChange(update);
                break;
            }
            case 5: {
                arg1 = ByteUtil.readInt(buffer, pos);
                pos += 4;
                if (pos != length) {
                    throw new RuntimeException("Bad command");
                }
                int index = arg1;
                TableProperties property = new TableProperties();
                CellPropertyUpdate update = new CellPropertyUpdate(this,
                        index, property, PropertyType.cellProperties);
                update.apply();
                this.recordChange(update);
                break;
            }
            case 6: {
                arg1 = ByteUtil.readInt(buffer, pos);
                pos += 4;
                // Command 6 goes through the private applyProperties with logging off.
                PropertySet2 property = (PropertySet2) deserialize(buffer, pos, length - pos);
                applyProperties(arg1, property, false);
                break;
            }
            case 7: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                PropertySet2 property = (PropertySet2) deserialize(buffer, 12, length - 12);
                // The record stores the end index, and setPropertyRange wants a length: start 4
                // with end 7 becomes length 3, and setSpanProperty logs 4 and 7 again.
                int endIndex = arg2;
                int startIndex = arg1;
                setPropertyRange(startIndex, endIndex - startIndex, property);
                break;
            }
            case 8: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                PropertySet2 property = (PropertySet2) deserialize(buffer, 12, length - 12);
                setParagraphProperty(arg1, arg2, property);
                break;
            }
            case 9:
            case 10:
            case 11: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                PropertySet2 property = (PropertySet2) deserialize(buffer, 12, length - 12);
                int index = arg1;
                switch (commandId) {
                    case 9: {
                        // Command 9 fills the span range list directly with this story as listener
                        // and logs it again as 9; commands 10 and 11 call methods that log
                        // themselves.
                        this.recordChange(this.spanPropertyMap.fillTracked(index, index + arg2, property, this));
                        this.logObjectTriple(9, index, arg2, property);
                        break;
                    }
                    case 10: {
                        this.setCell(index, arg2, (Bookmark2) property);
                        break;
                    }
                    case 11: {
                        this.setTableProperty(index, arg2, (Attribute) property);
                        break;
                    }
                    default: {
                        throw new RuntimeException("Bad command");
                    }
                }
                break;
            }
            case 14: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                int rows = ByteUtil.readInt(buffer, 12);
                if (16 != length) {
                    throw new RuntimeException("Bad command");
                }
                int index = arg1;
                int cells = arg2;
                // Both the cell count and the row count must be positive before RowInserter runs.
                Assert.assertTrue(cells > 0);
                Assert.assertTrue(rows > 0);
                RowInserter ins = new RowInserter(this, index, cells, rows);
                ins.insertRows();
                this.recordChange(ins);
                logInts4(14, index, cells, rows);
                break;
            }
            case 15: {
                // The record holds only the bookmark name; the entry is looked up by name at
                // replay time and restored through addCell, which logs 15 again.
                String id = (String) deserialize(buffer, 4, length - 4);
                addCell(findCell(id));
                break;
            }
            case 16: {
                // Commands 16 and 17 wrap the payload in a StoryValueOp with this story, record
                // it, and log it again under the same id.
                Serializable data = (Serializable) deserialize(buffer, 4, length - 4);
                StoryValueOp op = new StoryValueOp();
                op.story = this;
                op.value = data;
                recordChange(op);
                logObject(16, data);
                break;
            }
            case 17: {
                Serializable data = (Serializable) deserialize(buffer, 4, length - 4);
                StoryValueOp op = new StoryValueOp();
                op.story = this;
                op.value = data;
                recordChange(op);
                logObject(17, data);
                break;
            }
            case 18: {
                arg1 = ByteUtil.readInt(buffer, 4);
                PropertySet2 property = (PropertySet2) deserialize(buffer, 8, length - 8);
                ColumnEditOp op = new ColumnEditOp();
                /*
                 * Also update the tree.
                 */
                OffsetNodeList marker = new OffsetNodeList(property, getDocument().defaultStyleTable);
                // Puts a section node carrying the properties at arg1. arg2 is reused as the
                // inclusive end of the reported change: the next section node after arg1, or arg1
                // itself when arg1 is the last character.
                sectionTree.insert(marker, arg1);

                op.table = this;
                op.marker = marker;
                op.index = arg1;

                int start = sectionTree.getIndex(arg1) + 1;
                if (arg1 + 1 >= text.length()) {
                    arg2 = arg1;
                } else {
                    arg2 = sectionTree.getOffset(arg1 + 1);
                }
                arg2++;
                recordChange(op);
                notifyChange(start, arg2 - start);
                break;
            }
            case 19: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                int delta = ByteUtil.readInt(buffer, 12);
                if (16 != length) {
                    throw new RuntimeException("Bad command");
                }
                adjustIndent(arg1, arg2, delta);
                break;
            }
            case 21: {
                arg1 = ByteUtil.readInt(buffer, 4);
                PropertySet2 props = (PropertySet2) deserialize(buffer, 8, length - 8);
                // The paragraph must belong to a list (numId >= 0); BorderEdit is applied to that
                // list id and level and logged as 21.
                int paragraph = arg1;
                DocumentModel document = getDocument();
                ParagraphFormat format = new ParagraphFormat();
                format.updateFor(document, this, paragraph);
                int listId = format.numId;
                int level = format.ilvl;
                Assert.assertTrue(listId >= 0);
                BorderEdit op = new BorderEdit(this, listId, level, props);
                op.apply();
                recordChange(op);
                logObjectPair(21, paragraph, props);
                break;
            }
            case 22: {
                ImageSource2 record = (ImageSource2) deserialize(buffer, 4, length - 4);
                appendRecord(record);
                break;
            }
            case 23: {
                arg1 = ByteUtil.readInt(buffer, 4);
                arg2 = ByteUtil.readInt(buffer, 8);
                PropertyIterator<Attribute> props =
                        tablePropertyMap.listIteratorAt(arg1);
                // arg2 is the position, among the entries at arg1, that removeTableProperty
                // counted: with 2 the first two are skipped and the third is restored.
                while (arg2 > 0) {
                    props.next();
                    --arg2;
                }
                logTableProperty(tablePropertyMap.rangeOf(props.next(), arg1));
                break;
            }
            case 24: {
                ShapeBase shape = (ShapeBase) deserialize(buffer, 4, length - 4);
                // The shape is logged before the document adds it.
                logObject(24, shape);
                getDocument().addShape(shape);
                break;
            }
            // Unknown command ids are ignored.
            default:
                break;
        }
    }

    // Edit implementations.

    public final void clearParagraphProperties(int paragraphStart,
                                               int paragraphCount) {
        // Only list paragraphs (numId >= 0) in the range get keys 209 and 210 merged into their
        // node; the ParagraphBuffer spans from the first paragraph's start to the node ending the
        // last paragraph. Logged as command 20 with the paragraph arguments as passed.
        Assert.assertTrue(paragraphCount > 0);
        Assert.assertTrue(paragraphStart + paragraphCount <= length());
        int paragraphEnd = paragraphTree.getOffset(paragraphStart + paragraphCount - 1);
        Assert.assertTrue(paragraphEnd != -1);

        int defaultHeading = getDocument().defaultStyleTable;
        int paragraphIndex = paragraphTree.getIndex(paragraphStart) + 1;
        ParagraphBuffer insertion = new ParagraphBuffer(
                this, paragraphIndex, paragraphEnd - paragraphIndex + 1);
        IndexedIterator iter =
                paragraphTree.iteratorAt(paragraphStart);

        ParagraphFormat p = new ParagraphFormat();
        DefaultSectionProps sectProp = new DefaultSectionProps();
        sectProp.set(209, IntValue.of(-1));
        sectProp.set(210, Property.TRUE);
        while (true) {
            Assert.assertTrue(iter.hasNext());
            int index = iter.index();
            OffsetNodeList node = (OffsetNodeList) iter.next();
            p.updateFor(
                    getDocument(), this, index);

            // only paragraphs of a numbered list are changed
            if (p.numId >= 0) {
                node.add(sectProp, defaultHeading);
                insertion.addParagraph(node);
            }

            if (index >= paragraphEnd) {
                break;
            }
        }

        insertion.flush();
        recordChange(insertion);

        logInts3(20, paragraphStart, paragraphCount);
    }

    /**
     * Moves the span nodes that lie inside a deleted range into a SpanRuns for undo, continuing
     * merge.fillStyle when coalescing. The first node inside the range (found from startIndex - 1)
     * is pulled out, put first in the record, pushing back any earlier first entry, and reinserted
     * at startIndex - 1 after the shift. pending marks that this happened.
     */
    private static SpanRuns updateSpanRuns(
            IndexedCollection<OffsetNodeList> tree,
            int startIndex, int changeSize, CellMergeRange merge) {
        Assert.assertTrue(merge == null
                || startIndex + changeSize == merge.startIndex);
        int endIndex = startIndex + changeSize;
        SpanRuns merged = null;
        int scanEnd = endIndex;
        int mergedCount = changeSize;
        if (merge != null) {
            mergedCount = changeSize + merge.count;
            if (merge.fillStyle != null) {
                merged = merge.fillStyle;
                merged.startIndex = startIndex;
                merged.endIndex = mergedCount;
                // The node reinserted by the previous step now sits at this range's end minus one,
                // so scanEnd drops by one to avoid recording it twice. Deleting 10..13 puts the
                // node at 9; a coalesced backspace over 9..10 then scans only up to 9.
                if (merged.pending) {
                    --scanEnd;
                    merged.pending = false;
                }
            }
        }
        OffsetNodeList lastNode = null;
        IndexedIterator iter;
        if (startIndex > 0) {
            iter = tree.iteratorAt(startIndex - 1);
            int iterIndex = iter.index();
            if (iterIndex >= startIndex && iterIndex < endIndex) {
                lastNode = (OffsetNodeList) iter.next();
                if (merged == null) {
                    merged = new SpanRuns(startIndex, mergedCount);
                }
                int lastIndex = iterIndex;
                OffsetNodeList node = lastNode;
                SpanRuns span = merged;
                if (!span.paragraphs.isEmpty()) {
                    if (span.paragraphs.get(0) != node) {
                        span.add(
                                (OffsetNodeList) span.paragraphs.get(0),
                                span.offsets.get(0));
                        span.paragraphs.set(0, node);
                        span.offsets.set(0, lastIndex);
                    }
                } else {
                    span.add(node, lastIndex);
                }
                span.pending = true;
            } else if (iterIndex == startIndex - 1) {
                iter.next();
            }
        } else {
            iter = tree.iteratorAt(startIndex);
        }
        while (iter.hasNext()) {
            int iterIndex = iter.index();
            if (iterIndex >= scanEnd) {
                break;
            }
            OffsetNodeList node = (OffsetNodeList) iter.next();
            if (merged == null) {
                merged = new SpanRuns(startIndex, mergedCount);
            }
            merged.add(node, iterIndex);
        }
        tree.shift(startIndex, endIndex);
        if (lastNode != null) {
            tree.insert(lastNode, startIndex - 1);
        }
        return merged;
    }

    /**
     * Records the paragraph nodes inside the deleted range, plus the node that ends the range, in
     * a RangeAdjuster, reusing merge.lineStyle when coalescing. The first node inside the range is
     * then put at the ending node's position, so the joined paragraph takes its properties.
     * Without a node inside the range, the tree is only shifted and the result is merge.lineStyle
     * or null.
     */
    private static RangeAdjuster updateParagraphRuns(
            IndexedCollection<OffsetNodeList> tree,
            int startIndex, int changeSize, CellMergeRange merge) {
        Assert.assertTrue(merge == null
                || startIndex + changeSize == merge.startIndex);
        RangeAdjuster merged = null;
        int mergedCount = changeSize;
        if (merge != null) {
            mergedCount = changeSize + merge.count;
            if (merge.lineStyle != null) {
                merged = merge.lineStyle;
                merged.startIndex = startIndex;
                merged.endIndex = mergedCount;
            }
        }

        IndexedIterator iter = tree.iteratorAt(startIndex);
        // The tree must hold a node at or after startIndex, and after every node in the range;
        // these asserts throw when a paragraph has no ending node.
        Assert.assertTrue(iter.hasNext());
        int endIndex = startIndex + changeSize;
        int index = iter.index();
        if (index < endIndex) {
            OffsetNodeList firstNode = (OffsetNodeList) iter.next();
            ArrayList lastParagraphs = null;
            IntList lastOffsets = null;
            if (merged != null) {
                lastParagraphs = merged.paragraphs;
                lastOffsets = merged.offsets;
                merged.paragraphs = new ArrayList<>();
                merged.offsets = new IntList();
            } else {
                merged = new RangeAdjuster(startIndex, mergedCount);
            }
            merged.add(firstNode, index);

            Assert.assertTrue(iter.hasNext());
            while (true) {
                index = iter.index();
                if (index >= endIndex) {
                    break;
                }
                OffsetNodeList node = (OffsetNodeList) iter.next();
                merged.add(node, index);
                Assert.assertTrue(iter.hasNext());
            }

            // When coalescing, the nodes recorded earlier come after this step's nodes. Otherwise
            // the ending node is recorded at its index plus mergedCount - changeSize, which is
            // zero without a merge.
            if (lastParagraphs != null) {
                Assert.assertTrue(lastParagraphs.size() > 0);
                int count = lastParagraphs.size();
                for (int q = 0; q < count; ++q) {
                    merged.add((OffsetNodeList) lastParagraphs.get(q), lastOffsets.get(q));
                }
            } else {
                merged.add((OffsetNodeList) iter.next(), index
                        + (mergedCount - changeSize));
            }

            tree.insert(firstNode, index);
        }

        tree.shift(startIndex, endIndex);

        return merged;
    }

    /**
     * Moves the section nodes inside the deleted range into a SectionRuns, reusing
     * merge.effectStyle when coalescing; returns null when neither exists.
     */
    private static SectionRuns updateCellRuns(
            IndexedCollection<OffsetNodeList> tree,
            int startIndex, int changeSize, CellMergeRange merge) {
        Assert.assertTrue(merge == null
                || startIndex + changeSize == merge.startIndex);
        int keptCount = changeSize;
        SectionRuns merged = null;
        int lastCount = keptCount;
        if (merge != null) {
            keptCount += merge.count;
            lastCount = keptCount;
            if (merge.effectStyle != null) {
                merged = merge.effectStyle;
                merged.startIndex = startIndex;
                merged.endIndex = keptCount;
            }
        }
        int endIndex = startIndex + changeSize;
        IndexedIterator iter = tree.iteratorAt(startIndex);
        while (iter.hasNext()) {
            int index = iter.index();
            if (index >= endIndex) {
                break;
            }
            OffsetNodeList lastNode = (OffsetNodeList) iter.next();
            if (merged == null) {
                merged = new SectionRuns(startIndex, lastCount);
            }
            merged.add(lastNode, index);
        }

        tree.shift(startIndex, endIndex);

        return merged;
    }

    private void applyProperties(final int paragraphIndex,
                                 final PropertySet2 properties,
                                 boolean log) {
        /*
         * Also update the tree.
         */
        RowEditOp op = new RowEditOp();
        // The new node replaces the paragraph's properties at paragraphIndex. The reported change
        // runs from the paragraph's start through the next paragraph node, or only to
        // paragraphIndex when it is the last character.
        OffsetNodeList marker = new OffsetNodeList(properties, getDocument().defaultStyleTable);
        paragraphTree.insert(marker, paragraphIndex);

        op.table = this;
        op.marker = marker;
        op.index = paragraphIndex;

        int start = paragraphTree.getIndex(paragraphIndex) + 1;
        int end;
        if (paragraphIndex + 1 >= text.length()) {
            end = paragraphIndex;
        } else {
            end = paragraphTree.getOffset(paragraphIndex + 1);
        }
        recordChange(op);

        notifyChange(start, end - start + 1);
        if (log) {
            logObjectPair(6, paragraphIndex, properties);
        }
    }

    public final void setPropertyRange(int startIndex, int rangeLength,
                                       PropertySet2 property) {
        setSpanProperty(startIndex, rangeLength, property, true);
    }

    /**
     * The range is logged as start and end, not start and length, and replay as command 7 converts
     * it back. insertText passes log=false so that its property resets add no record of their own.
     */
    private void setSpanProperty(int startIndex, int rangeLength,
                                 PropertySet2 property, boolean log) {
        int range = startIndex + rangeLength;
        MarkerRangeOp op = new MarkerRangeOp(
                this, startIndex, range, property);
        op.prepare();

        recordChange(op);

        if (log) {
            this.logObjectTriple(7, startIndex, range, property);
        }
    }

    public final void setParagraphProperty(int paragraphStart,
                                           int paragraphCount,
                                           PropertySet2 property) {
        Assert.assertTrue(paragraphCount > 0);
        Assert.assertTrue(paragraphStart + paragraphCount <= length());
        int paragraphEnd = paragraphTree.getOffset(paragraphStart + paragraphCount - 1);
        Assert.assertTrue(paragraphEnd != -1);

        int defaultHeading = getDocument().defaultStyleTable;
        // The start moves back one, unless it is 0, so the buffer also covers the preceding
        // paragraph's ending node; one more character is added unless the last paragraph ends the
        // story. With the previous node at 9, the last node at 20 and a length of 30: start 10
        // becomes 9, and the count is 20 - 9 + 1 + 1 = 13.
        int paragraphIndex = paragraphTree.getIndex(paragraphStart) + 1;
        if (paragraphIndex > 0) {
            --paragraphIndex;
        }
        int changedCount = paragraphEnd - paragraphIndex + 1;
        if (paragraphEnd < text.length() - 1) {
            changedCount++;
        }
        ParagraphBuffer insertion =
                new ParagraphBuffer(this, paragraphIndex, changedCount);
        IndexedIterator iter =
                paragraphTree.iteratorAt(paragraphStart);
        while (true) {
            Assert.assertTrue(iter.hasNext());
            int index = iter.index();
            OffsetNodeList node = (OffsetNodeList) iter.next();
            // Unlike clearParagraphProperties and adjustIndent, every paragraph in the range
            // receives the property, list or not.
            node.add(property, defaultHeading);
            insertion.addParagraph(node);
            if (index >= paragraphEnd) {
                break;
            }
        }
        insertion.flush();
        recordChange(insertion);

        logObjectTriple(8, paragraphStart, paragraphCount, property);
    }

    /**
     * Adjust the indentation of a range of paragraphs.
     *
     * @param paragraphStart beginning of the range.
     * @param paragraphCount number of paragraphs in range.
     * @param delta          indentation adjustment.
     */
    public final void adjustIndent(int paragraphStart, int paragraphCount, int delta) {
        // The new level is clamped to 0..8, and only list paragraphs whose level actually changes
        // are buffered: level 7 with delta +3 becomes 8, while level 8 with delta +1 stays 8 and
        // is skipped. The raw delta is logged, so replay clamps against the levels present at
        // replay time.
        Assert.assertTrue(paragraphCount > 0);
        Assert.assertTrue(paragraphStart + paragraphCount <= length());
        int paragraphEnd = paragraphTree.getOffset(paragraphStart + paragraphCount - 1);
        Assert.assertTrue(paragraphEnd != -1);

        int defaultHeading = getDocument().defaultStyleTable;
        int paragraphIndex = paragraphTree.getIndex(paragraphStart) + 1;
        ParagraphBuffer insertion = new ParagraphBuffer(
                this, paragraphIndex, paragraphEnd - paragraphIndex + 1);
        IndexedIterator iter =
                paragraphTree.iteratorAt(paragraphStart);
        ParagraphFormat p = new ParagraphFormat();
        while (true) {
            Assert.assertTrue(iter.hasNext());
            int index = iter.index();
            OffsetNodeList node = (OffsetNodeList) iter.next();
            p.updateFor(
                    getDocument(), this, index);
            if (p.numId >= 0) {
                int lvl = p.ilvl + delta;
                if (lvl < 0) {
                    lvl = 0;
                } else if (lvl > 8) {
                    lvl = 8;
                }
                if (lvl != p.ilvl) {
                    DefaultSectionProps prop = new DefaultSectionProps();
                    prop.set(210, IntValue.of(lvl));
                    node.add(prop, defaultHeading);
                    insertion.addParagraph(node);
                }
            }
            if (index >= paragraphEnd) {
                break;
            }
        }
        insertion.flush();
        recordChange(insertion);

        logInts4(19, paragraphStart, paragraphCount, delta);
    }

    public final int appendRecord(ImageSource2 record) {
        // The record is logged before the document stores it; the return value is whatever
        // addImage returns.
        logObject(22, record);
        return getDocument().addImage(record);
    }

    @Override
    public final int length() {
        return text.length();
    }

    @Override
    public final CharSequence getText(int startIndex, int rangeLength) {
        return text.extractText(startIndex, rangeLength);
    }

    public final void insertText(int startIndex, CharSequence ch) {
        insertText(startIndex, ch, true);
    }

    public final void insertText(int startIndex, CharSequence ch, boolean doLog) {
        boolean noNewParagraph;
        // noNewParagraph is false at the story start, when the previous character's paragraph has
        // direct formatting, or when a table attribute covers startIndex. If the previous
        // character is itself a paragraph end (run length 1), the flag follows the direct
        // formatting of the paragraph at startIndex. Otherwise it is true.
        if (startIndex <= 0) {
            noNewParagraph = false;
        } else {
            ParagraphPropertyResolver resolver = new ParagraphPropertyResolver();
            resolver.attach(getDocument(), this, startIndex - 1);
            if (resolver.hasDirectFormatting()) {
                noNewParagraph = false;
            } else if (tablePropertyMap.containsIndex(startIndex)) {
                noNewParagraph = false;
            } else if (getRunLength(startIndex - 1, PropertyType.paragraphProperties) == 1) {
                resolver.attach(getDocument(), this, startIndex);
                noNewParagraph = resolver.hasDirectFormatting();
            } else {
                noNewParagraph = true;
            }
        }
        TextInsertion op = new TextInsertion();
        op.insertText(startIndex, ch, noNewParagraph, this);
        recordChange(op);

        PropertySet2 properties = getProperty(startIndex, PropertyType.spanProperties);
        // inserted text does not keep these span properties of its neighbour
        if (properties.getInt(121, -1) != -1) {
            PropertySet2 reset = new SingleProperty(121, AutomaticValue.getInstance());
            setSpanProperty(startIndex, ch.length(), reset, false);
        } else if (properties.getBoolean(126, false)) {
            PropertySet2 reset = new SingleProperty(126, AutomaticValue.getInstance());
            setSpanProperty(startIndex, ch.length(), reset, false);
        } else if (properties.getInt(139, -1) != -1) {
            PropertySet2 reset = new SingleProperty(139, AutomaticValue.getInstance());
            setSpanProperty(startIndex, ch.length(), reset, false);
        }

        // the default style is reset for text placed next to a tagged table range
        if (properties.getInt(0, -1)
                == getDocument().styles.defaultStyleId()
                && isInTable(noNewParagraph ? startIndex - 1 : ch.length() + startIndex)
                && !isInTable(startIndex)) {
            PropertySet2 reset = new SingleProperty(0, AutomaticValue.getInstance());
            setSpanProperty(startIndex, ch.length(), reset, false);
        }

        // Only the text command is logged; the property resets above pass log=false and are
        // recorded as undo entries only.
        if (doLog) {
            logText(1, startIndex, ch);
        }
    }

    public final void deleteText(int startIndex, int deleteCount) {
        // Builds one undo entry holding everything the deletion removes, in a fixed order: text
        // pieces, span runs, paragraph runs, section runs, table cells, then the three range
        // lists. Command 13 in applyCommand repeats the same order to coalesce. A paragraph change
        // is reported only when paragraph nodes were removed.
        CellMergeRange merge = new CellMergeRange(this, startIndex, deleteCount);
        merge.nested = text.createSpan(startIndex, deleteCount, null);
        merge.fillStyle = updateSpanRuns(spanTree, startIndex, deleteCount, null);
        merge.lineStyle = updateParagraphRuns(paragraphTree, startIndex, deleteCount, null);
        merge.effectStyle = updateCellRuns(sectionTree, startIndex, deleteCount, null);
        merge.textStyle = buildTableChanges(tableTree, startIndex, deleteCount);
        merge.shapeList = spanPropertyMap.splice(startIndex, deleteCount, null);
        merge.bulletList = cellPropertyMap.splice(startIndex, deleteCount, null);
        merge.tabList = tablePropertyMap.splice(startIndex, deleteCount, null);
        recordChange(merge);
        notifyDelete(startIndex, deleteCount);
        if (merge.lineStyle != null) {
            notifyChange(
                    startIndex,
                    paragraphTree.getOffset(startIndex) - startIndex + 1);
        }

        logInts3(0, startIndex, deleteCount);
    }

    @Override
    public final boolean hasSpanProperty(int paragraphIndex) {
        return spanPropertyMap.containsIndex(paragraphIndex);
    }

    @Override
    public final PropertyIterator<PropertySet2> iterateSpanPropertiesFrom(
            int paragraphIndex) {
        return spanPropertyMap.listIteratorAt(paragraphIndex);
    }

    @Override
    public final PropertyIterable<PropertySet2> spanPropertyIterator() {
        return spanPropertyMap.iterator();
    }

    @Override
    public final int getSpanEnd(int paragraphIndex) {
        // The length of the span-property range at the index, as the range list reports it.
        return spanPropertyMap.runLength(paragraphIndex);
    }

    @Override
    public final boolean hasCells() {
        return !cellPropertyMap.isEmpty();
    }

    @Override
    public final PartitionedList.Entry<Bookmark2> findCell(final String name) {
        // Matches the first bookmark whose key 400 string equals name; the result for no match is
        // whatever findFirst returns.
        return cellPropertyMap.findFirst(new PartitionedList.Filter() {
            @Override
            public final boolean accept(Object o) {
                return ((Bookmark2) o).getString(400, "").equals(name);
            }
        });
    }

    @Override
    public final Collection<PartitionedList.Entry<Bookmark2>> getCells() {
        return cellPropertyMap.ranges();
    }

    @Override
    public final PropertyIterable<Bookmark2> cellIterator() {
        return cellPropertyMap.iterator();
    }

    public final void setCell(int startIndex, int rangeLength, Bookmark2 property) {
        // Logged as command 10 with a length, which replay passes straight back.
        recordChange(cellPropertyMap.fillTracked(startIndex, startIndex + rangeLength, property, null));

        logObjectTriple(10, startIndex, rangeLength, property);
    }

    public final void addCell(PartitionedList.Entry<Bookmark2> entry) {
        // Only the name is logged, so on replay command 15 must find a bookmark with that name by
        // then.
        recordChange(cellPropertyMap.restoreEntry(entry, null));

        logObject(15, entry.value.getString(400, ""));
    }

    @Override
    public final Object getTableProperties() {
        return tablePropertyMap;
    }

    @Override
    public final PartitionedList.Entry<Attribute> addTableProperty(
            Attribute property, int startIndex) {
        // Returns the entry for this attribute at startIndex; nothing is recorded or logged.
        return tablePropertyMap.rangeOf(
                property, startIndex);
    }

    @Override
    public final PropertyIterator<Attribute> tablePropertiesFrom(
            int paragraphIndex) {
        return tablePropertyMap.listIteratorAt(paragraphIndex);
    }

    @Override
    public final PropertyIterable<Attribute> tablePropertyIterator() {
        return tablePropertyMap.iterator();
    }

    @Override
    public final PropertyIterable<Attribute> tablePropertyRange(int index, int end) {
        return tablePropertyMap.iteratorRange(index, end);
    }

    private void setTableProperty(int index, int count, Attribute attribute) {
        recordChange(tablePropertyMap.fillTracked(
                index, index + count, attribute, this));

        logObjectTriple(11, index, count, attribute);
    }

    public final void removeTableProperty(PartitionedList.Entry<Attribute> entry) {
        // Finds the entry's position among the entries at entry.start by identity; if there is no
        // match, index ends at the number of entries scanned. That position is logged with command
        // 23 so that replay can pick the same entry again.
        PropertyIterator<Attribute> origList =
                tablePropertyMap.listIteratorAt(entry.start);
        int index = 0;
        while (origList.hasNext()) {
            if (entry.value == origList.next()) {
                break;
            }
            ++index;
        }
        logInts3(23, entry.start, index);
        logTableProperty(entry);
    }

    private void logTableProperty(PartitionedList.Entry<Attribute> entry) {
        // Records the range list's restoreEntry result as an undo entry; it writes nothing to the
        // story log.
        recordChange(tablePropertyMap.restoreEntry(entry, this));
    }

    /**
     * True when any table-property entry at index has a tag (key 700) that, once trimmed, starts
     * with Attribute.NAME.
     */
    private boolean isInTable(int index) {
        // Scans every table attribute from index onward, not only those covering index, and stops
        // at the first matching tag.
        PropertyIterator<Attribute> props = tablePropertyMap.listIteratorAt(index);
        while (props.hasNext()) {
            PropertySet2 prop = props.next();
            String tag = prop.getString(700, "");
            if (tag.trim().startsWith(Attribute.NAME)) {
                return true;
            }
        }
        return false;
    }

    public final void setStyleName(int startIndex, int rangeLength, String styleName) {
        // Sets two things over the range: key 0 of the span properties to the default style id
        // (logged as 7), and a table attribute holding the normalized name under key 700 (logged
        // as 11).
        Attribute properties = new Attribute();
        properties.set(700, new StringValue(
                TextUtil.normalize(styleName)));
        RunProperties runProps = new RunProperties();
        runProps.set(0, IntValue.of(getDocument().styles.defaultStyleId()));
        setPropertyRange(startIndex, rangeLength, runProps);
        setTableProperty(startIndex, rangeLength, properties);
    }

    @Override
    public final StoryDocument getOwnerDocument() {
        return getDocument();
    }

    @Override
    public final void onValue(Object o) {
        // Called by the run trees built with this story as listener; each node is positioned on
        // the document's defaultStyleTable.
        OffsetNodeList node = (OffsetNodeList) o;
        node.seekTo(getDocument().defaultStyleTable);
    }
}
