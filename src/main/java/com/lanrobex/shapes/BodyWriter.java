/*
 * Turns the text frames of shapes into the converter's character output. writeShapes walks a shape
 * tree depth-first and passes each text leaf to writeTable, which goes through the leaf's
 * IndexedRunList one paragraph and one span at a time. For each span it writes characters, cell
 * and row marks, or picture placeholders to the ChunkWriter, and it appends picture and hyperlink
 * data to the LittleEndianOutput data stream. At each character, endRunsAt checks the property
 * iterator prepared by beginTextRuns and emits field begin, separator and end marks, recording
 * each mark's position relative to cpBase in pendingList. After the text, textboxInfoPlaceholder
 * registers the written range with the drawing references' textbox and block tables.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import junit.framework.Assert;

/**
 * Writes the text of shapes that carry a text frame to the converter's output.
 */
public final class BodyWriter {

    DocxToDocConverter context;
    ChunkWriter output;
    LittleEndianOutput stream;
    /**
     * Current table nesting level. writeTable pushes a row record on each increment and pops one
     * on each decrement, so this stays equal to rowStack's size.
     */
    int tableDepth;
    /**
     * Holds one record per open table level: minIndex is the run position where the current cell
     * ends, maxIndex where the row ends, depth where the table ends, and tail the table
     * properties.
     */
    Stack<ShapeList2> rowStack;
    PropertyIterable<Attribute> runIterator;
    ResettableIterator<Attribute> propIterator;
    /**
     * Position of the next field boundary relative to cpStart. propIterator yields the property
     * sets that apply at that boundary.
     */
    int runEnd;
    int cpStart;
    /**
     * Points at pendingList; field mark records are added through this reference.
     */
    ArrayList<DocxToDocConverter.Record2> pendingRefs;
    ArrayList<DocxToDocConverter.Record2> pendingList;
    DefaultSectionProps paraProps;
    /**
     * Count of open fields: writeRun raises it and writeListItem lowers it, so a value above 1
     * means the field is nested inside another.
     */
    int listLevel;
    DocumentContext tables;
    DrawingWriter listTable;
    FileInformationBlock document;
    /**
     * Output character count at the start of the current shape's text; pending records store
     * positions minus this value.
     */
    int cpBase;


    public BodyWriter(DocxToDocConverter context) {
        this.context = context;
        this.output = context.writer;
        this.tables = context.getContext();
        this.listTable = context.drawingRefs;
        this.document = context.fibWriter;
        this.stream = context.dataStream;
        this.rowStack = new Stack<ShapeList2>();
        // The pending list is created once and reused for every shape, so records accumulate
        // across writeTable calls.
        this.pendingList = new ArrayList<DocxToDocConverter.Record2>();

    }


    /**
     * Writes the text of a shape with a text frame.
     */
    void writeTable(LeafNode leaf, int boundsIndex) throws IOException, Record2Exception {
        // A shape without a text frame writes nothing and gets no textbox entry.
        if (leaf.hasTextFrame()) {
            // Start of this shape's text in the output; boundsIndex is subtracted from it when the
            // textbox entry is registered.
            int startCp = output.charCount;
            IndexedRunList runs = leaf.getEffects().getAutoFit();
            beginTextRuns(runs);
            // Iterate over paragraphs.
            DefaultSectionProps sectionProps = paraProps;
            int runStart = 0;
            int runEnd = runs.getLength();
            int runIndex = 0;
            // The whole text is fetched once; runStart is 0, so a run position can index the
            // sequence directly.
            CharSequence sequence = runs.getText(runStart, runEnd - runStart);
            PropertySet2 paragraphProps = null;
            // Each pass handles one paragraph, which ends at runIndex plus the length of its
            // paragraph-property run.
            while (runIndex < runEnd) {
                paragraphProps = runs.getProperty(runIndex, PropertyType.paragraphProperties);
                int paraEnd = runIndex + runs.getRunLength(runIndex, PropertyType.paragraphProperties);
                int newDepth = runs.getTableDepth(runIndex);
                // At the same depth the top row is reused. A minIndex of -1 means the previous
                // paragraph closed a cell, so the next cell's end is computed from here, and the
                // row end too if the previous row was closed.
                if (tableDepth == newDepth && tableDepth > 0) {
                    // Still in a table.
                    Assert.assertFalse(rowStack.empty());
                    ShapeList2 row = rowStack.peek();
                    if (row.minIndex == -1) {
                        row.minIndex = runIndex + runs.getRunLengthAt(runIndex, tableDepth, PropertyType.cellProperties);
                        if (row.maxIndex == -1) {
                            row.maxIndex = runIndex + runs.getRunLengthAt(runIndex, tableDepth, PropertyType.tableRowProperties);
                        }
                    }
                } else if (newDepth > tableDepth) {
                    // Enter new table
                    while (newDepth > tableDepth) {
                        // One row record is pushed for each level entered, so going from depth 0
                        // to 2 pushes two records, each with ends looked up at its own level. For
                        // example, a cell run of length 5 at runIndex 10 gives minIndex 15.
                        ++tableDepth;
                        ShapeList2 row = new ShapeList2();
                        row.minIndex = runIndex + runs.getRunLengthAt(runIndex, tableDepth, PropertyType.cellProperties);
                        row.maxIndex = runIndex + runs.getRunLengthAt(runIndex, tableDepth, PropertyType.tableRowProperties);
                        row.depth = runIndex + runs.getRunLengthAt(runIndex, tableDepth, PropertyType.tableProperties);
                        row.tail = runs.getPropertyAt(runIndex, tableDepth, PropertyType.tableProperties);
                        rowStack.push(row);
                    }
                } else if (newDepth < tableDepth) {
                    // Depth may fall only through the end-of-paragraph logic below, when a
                    // paragraph ends at the table's end position; any other drop is treated as an
                    // error.
                    Assert.fail();
                }
                // Iterate runs
                for (int i = runIndex; i < paraEnd; ) {
                    // Cancellation is checked once per span, and the InterruptedException is
                    // wrapped so it escapes as an unchecked exception.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new RuntimeException(new InterruptedException("operation cancelled"));
                    }
                    // The span end is clipped to the paragraph end, so a span that crosses a
                    // paragraph boundary is written in parts.
                    int end = i + runs.getRunLength(i, PropertyType.spanProperties);
                    if (end > paraEnd) {
                        end = paraEnd;
                    }
                    PropertySet2 spanProps = runs.getProperty(i, PropertyType.spanProperties);
                    IntValue shapeRef = (IntValue) spanProps.get(121);
                    IntValue imageRef = (IntValue) spanProps.get(139);
                    if (shapeRef != null) { // Inline Shape
                        int index = -1;
                        // Field marks due at the span start are emitted before the picture
                        // placeholder.
                        endRunsAt(i, runs);
                        // Picture data is appended at the end of the data stream, and its start
                        // offset becomes the record index written with the placeholder.
                        stream.seek(LittleEndianOutput.SeekOrigin.end, 0);
                        int pos = (int) stream.position;
                        IntValue shapeId = (IntValue) spanProps.get(121);
                        SizeData size = (SizeData) spanProps.get(122);
                        BlipWrapper blip = (BlipWrapper) tables.getObject(shapeId.getValue());
                        if (blip != null) {
                            ImageSource2 source = blip.getSource();
                            EmbeddedImage image = null;
                            if (source instanceof EmbeddedImage) {
                                // Embedded sources are copied into the stream. Other sources are
                                // measured with readBounds and encoded at that pixel size, using
                                // the span's size if present and zeros otherwise. shapeCounter
                                // rises for each such source, even when the bounds are empty.
                                image = ((EmbeddedImage) source).duplicate(stream);
                            } else {
                                Rect r = new Rect();
                                ImageLoader.readBounds(blip, r, null);
                                context.shapeCounter++;
                                if (!r.isEmpty()) {
                                    if (size == null) {
                                        image = EmbeddedImage.create(stream, source, r.width(), r.height(), 0, 0, context.shapeCounter);
                                    } else {
                                        image = EmbeddedImage.create(stream, source, r.width(), r.height(), size.getWidth(), size.getHeight(), context.shapeCounter);
                                    }
                                }
                            }
                            // The object leaves the table whether or not an image was produced.
                            tables.removeObject(shapeId.getValue());
                            if (image != null) {
                                index = pos;
                                context.shapeByObject.put(blip, image);
                            }
                        }
                        // A placeholder and its record are written only when an image was
                        // produced; otherwise the span contributes no character.
                        if (index != -1) {
                            output.writeChar('\001');
                            output.writeRecordAt(spanProps, index);
                        }
                    } else if (imageRef != null && imageRef.getValue() != -1) {
                        // Property 139 is an index into the tables' shape list, with -1 meaning
                        // none. Only inline images are written; other shapes add no character.
                        int shapeIndex = imageRef.getValue();
                        ShapeBase shape = tables.getStyle(shapeIndex);
                        // Write the image in place
                        if (shape.isInlineImage()) {
                            DocShapeWriter drawing = new DocShapeWriter(shape, tables, stream, context);
                            int index = drawing.write();
                            if (index != -1) {
                                output.writeChar('\001');
                                output.writeRecordAt(spanProps, index);
                            }
                        }
                    } else {
                        // Write the text portion.
                        boolean specialRun = false;
                        for (int pos = i; pos < end; pos++) {
                            // Field marks due at each position are written before that position's
                            // character.
                            endRunsAt(pos, runs);
                            char ch = sequence.charAt(pos - runStart);
                            // The last character of the whole text always becomes a paragraph
                            // mark, whatever its value.
                            if (pos == runEnd - 1) {
                                output.writeChar('\r');
                            } else if (ch == '\n') {
                                // Inside a table, a newline whose next position is the current
                                // cell end becomes the cell mark at depth 1; nested tables and
                                // other newlines get a paragraph mark. For example, with minIndex
                                // 15, a newline at 14 in a depth-1 table writes the cell mark.
                                if (tableDepth <= 0) {
                                    output.writeChar('\r');
                                } else { // Write Table Stuff here
                                    ShapeList2 row = rowStack.peek();
                                    if (row.minIndex != pos + 1) {
                                        output.writeChar('\r');
                                    } else if (tableDepth != 1) {
                                        output.writeChar('\r');
                                    } else { // End of row.
                                        output.writeChar('\007');
                                    }
                                }
                            } else if (ch == 57348) {
                                output.writeChar('\002');
                                specialRun = true;
                            } else if (ch == 57350) {

                                output.writeChar('\002');
                                specialRun = true;
                            } else if (ch == 57347) {
                                output.writeChar('\002');
                                specialRun = true;
                            }

                            else if (ch == 57351) {
                                output.writeChar('\002');
                                specialRun = true;
                            } else if (ch == 57354) {
                                output.writeChar('\005');
                                specialRun = true;
                            } else if (ch == 57344) {
                                output.writeChar('\f');
                            } else if (ch == 57346) {
                                output.writeChar('\013');
                            } else if (ch == 57345) {
                                output.writeChar('\016');
                            } else if (ch == 8209) {  // Nonbreaking dash
                                output.writeChar('\036');
                            } else if (ch == 57355) {
                                output.writeChar('\037');
                            } else {
                                output.writeChar(ch);
                            }
                        }
                        // Closes the span with its properties, once per span after all its
                        // characters.
                        output.writeFlag(spanProps, specialRun);
                    }
                    i = end;
                }
                // End of paragraph.
                if (tableDepth != 0) {
                    Assert.assertFalse(rowStack.empty());
                    ShapeList2 row = rowStack.peek();
                    if (row.minIndex != paraEnd) {
                        output.writeIndexed(paragraphProps, tableDepth);
                    } else {
                        // Add the cell props.
                        row.addShape(runs.getPropertyAt(runIndex, tableDepth, PropertyType.cellProperties));
                        output.writeStyled(paragraphProps, tableDepth, row);
                        // When the row also ends here, its properties are stored in head, a row
                        // mark is written (a cell mark at depth 1), and the collected cells are
                        // flushed and cleared.
                        if (row.maxIndex == paraEnd) {
                            row.head = runs.getPropertyAt(runIndex, tableDepth, PropertyType.tableRowProperties);
                            if (tableDepth != 1) {
                                output.writeChar('\r');
                            } else { // End of row.
                                output.writeChar('\007');
                            }
                            output.writeStyledIndexed(paragraphProps, tableDepth, row);
                            row.shapes.clear();
                            row.maxIndex = -1;
                        }
                        // Resetting minIndex lets the next paragraph at this depth compute its own
                        // cell end.
                        row.minIndex = -1;
                        // Reaching the table's end position closes this level.
                        if (row.depth == paraEnd) {
                            rowStack.pop();
                            --tableDepth;
                        }
                    }
                } else {
                    output.writeIndexed(paragraphProps, 0);
                }
                runIndex = paraEnd;
            }
            // paragraphProps stays null only when the text is empty.
            if (sectionProps != null && paragraphProps != null) {
                paragraphProps.copyTo(sectionProps);
            }
            // After all paragraphs, one more paragraph mark with empty run properties closes the
            // textbox text.
            output.writeChar('\r');
            output.writeFlag(new RunProperties(), false);
            if (paraProps == null) {
                output.writeIndexed(new DefaultSectionProps(), 0);
            } else {
                output.writeIndexed(paraProps, 0);
            }
            // The leaf text must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise; its value becomes the textbox id.
            Integer integer = Integer.valueOf(leaf.getText());
            textboxInfoPlaceholder(startCp - boundsIndex, integer);
        }
    }


    /**
     * Registers a TextboxInfo whose lid is the value with textWriter at writerStartCp, maps the
     * value to the returned id in shapeOrder, and adds a BlockEntry carrying that id at the same
     * position. For example, if addEntry returns 3, shapeOrder maps the value to 3 and the entry's
     * index is 3.
     */
    private void textboxInfoPlaceholder(int writerStartCp, Integer value) {
        {
            TextboxInfo info = new TextboxInfo();
            info.reusableCount = 0;
            info.index = 1;
            info.lid = value;

            int listId = listTable.textWriter.addEntry(writerStartCp, info);
            listTable.shapeOrder.put(value, listId);
            // The id is narrowed to a short, so ids above 32767 wrap around.
            short listIndex = (short) listId;
            BlockEntry fspa = new BlockEntry();
            fspa.index = listIndex;
            fspa.flag = 0x0;
            fspa.dependCount = 0x0;
            listTable.bodyWriter.addEntry(writerStartCp, fspa);
        }
    }


    /**
     * Traverses children depth-first. Text leaves are written, groups are recursed into, and other
     * shapes are skipped; boundsIndex is passed on unchanged.
     */
    void writeShapes(ShapeGroup group, int boundsIndex) throws IOException,
            Record2Exception {
        for (ShapeBase shape : group.getChildren()) {
            if (shape.isText()) {
                writeTable((LeafNode) shape, boundsIndex);
            } else if (shape.isGroup()) {
                writeShapes((ShapeGroup) shape, boundsIndex);
            }
        }
    }


    /**
     * Prepares the run iterators for a new text run.
     */
    private void beginTextRuns(IndexedRunList runs) {
        // A zero start here and the output count below make run boundaries and pending record
        // positions relative to this shape's text.
        cpStart = 0;
        cpBase = output.charCount;
        // The shared list is not cleared, so records from earlier shapes remain.
        pendingRefs = pendingList;
        runIterator = runs.getPropertyIterable();
        // Primes runEnd and propIterator with the first boundary before any character is written.
        advanceRunIterator(runs);
        paraProps = new DefaultSectionProps();
    }


    /**
     * Once the boundaries run out, runEnd is set one past the text length, so endRunsAt never
     * matches again. With cpStart 0 and length 10, runEnd is 11, while positions go up to 9.
     */
    private void advanceRunIterator(HeaderFooterPart runs) {
        if (runIterator.hasNext()) {
            runEnd = runIterator.nextPosition();
            propIterator = runIterator.next();
        } else {
            runEnd = cpStart + runs.getLength() + 1;
            propIterator = null;
        }
    }


    /**
     * Writes the field starts and ends that fall on the given position.
     * @throws IOException
     */
    private void endRunsAt(int runEnd, HeaderFooterPart runs) throws IOException {
        // Acts only when the position equals the next boundary. For each property set there: not
        // final but outside writes only a field end; final and outside writes a begin and then an
        // end; final and not outside writes only a begin; anything else is skipped.
        boolean hasSplit = false;
        if (this.runEnd == cpStart + runEnd) {
            Assert.assertNotNull(propIterator);
            hasSplit = true;
            while (propIterator.hasNext()) {
                boolean hasPrevious = propIterator.isOutsideFirst();
                boolean isFinal = propIterator.isExhausted();
                PropertySet2 props = propIterator.next();
                if (!isFinal && hasPrevious) {
                    writeListItem(props);
                } else if (isFinal && hasPrevious) {
                    writeRun(props);
                    writeListItem(props);
                } else if (isFinal && !hasPrevious) {
                    writeRun(props);
                }
            }
        }
        // Loads the next boundary once per matched position.
        if (hasSplit) {
            advanceRunIterator(runs);
        }
    }


    /**
     * Property 700 holds the field instruction, with an empty string when absent. A type-19 record
     * is taken at the begin mark's position, and the instruction characters follow the mark only
     * when non-empty.
     */
    private void writeRun(PropertySet2 props) throws IOException {
        StringValue instruction = (StringValue) props.get(700);
        String inst = instruction == null ? "" : instruction.getValue();
        byte op = FieldCodeMap.parseFieldType(inst);
        addPending(output.charCount, (byte) 19, op);
        output.writeChar('\u0013'); // Begin field
        RunProperties fieldProps = new RunProperties();
        output.writeProperties(fieldProps);
        if (inst.length() > 0) {
            // Write the field code.
            for (int i = 0; i < inst.length(); i++) {
                output.writeChar(inst.charAt(i));
            }
            output.writeFlag(fieldProps, false);
        }
        // Builds a data block: a 68-byte header with 68 at byte 4, a flag byte (0x08 if a key
        // exists), a 16-byte identifier, the int 2, a flags int, then optional value and key
        // sections, each null-terminated UTF-16LE.
        if (op == 88) { // Add the field
            HyperlinkFieldParser scan = new HyperlinkFieldParser();
            scan.parse(inst);
            String value = scan.getValue();
            String key = scan.getKey();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[4];
            int keyLen = 0;
            if (key != null) {
                keyLen = key.length();
                key.getBytes("ASCII");
            }
            int valueLen = 0;
            if (value != null) {
                valueLen = value.length();
                value.getBytes("ASCII");
            }
            // Flags are 0x08 when only a key exists, 0x09 with a key and a value, and 0x03
            // otherwise.
            boolean keyOnly = valueLen == 0 && keyLen > 0;
            // Field header
            byte[] header = new byte[68];
            header[4] = 68;
            data.write(header);
            LittleEndianOutput.putByte(buf, keyLen == 0 ? (byte) 0 : (byte) 0x08);
            data.write(buf, 0, 1);
            byte[] guid = new byte[16];
            guid[0] = (byte) 0xD0;
            guid[1] = (byte) 0xC9;
            guid[2] = (byte) 0xEA;
            guid[3] = (byte) 0x79;
            guid[4] = (byte) 0xF9;
            guid[5] = (byte) 0xBA;
            guid[6] = (byte) 0xCE;
            guid[7] = (byte) 0x11;

            guid[8] = (byte) 0x8C;
            guid[9] = (byte) 0x82;

            guid[11] = (byte) 0xAA;

            guid[13] = (byte) 0x4B;
            guid[14] = (byte) 0xA9;
            guid[15] = (byte) 0x0B;

            data.write(guid);
            LittleEndianOutput.putInt(buf, 0x02);
            data.write(buf, 0, 4);
            LittleEndianOutput.putInt(buf, (keyOnly ? 0 : 0x01)
                    | (keyLen == 0 ? 0x02 : 0x08));
            data.write(buf, 0, 4);
            if (valueLen > 0) {
                // Value
                byte[] valueGuid = new byte[16];
                valueGuid[0] = (byte) 0xE0;
                valueGuid[1] = (byte) 0xC9;
                valueGuid[2] = (byte) 0xEA;
                valueGuid[3] = (byte) 0x79;
                valueGuid[4] = (byte) 0xF9;
                valueGuid[5] = (byte) 0xBA;
                valueGuid[6] = (byte) 0xCE;
                valueGuid[7] = (byte) 0x11;

                valueGuid[8] = (byte) 0x8C;
                valueGuid[9] = (byte) 0x82;
                valueGuid[10] = (byte) 0x00;
                valueGuid[11] = (byte) 0xAA;
                valueGuid[12] = (byte) 0x00;
                valueGuid[13] = (byte) 0x4B;
                valueGuid[14] = (byte) 0xA9;
                valueGuid[15] = (byte) 0x0B;
                data.write(valueGuid);
                // Byte count including the terminator: a value of 3 characters gives 8.
                LittleEndianOutput.putInt(buf, 2 * (valueLen + 1)); // Length of stream
                data.write(buf, 0, 4);
                byte[] chars = value.getBytes("UTF-16LE");
                data.write(chars);
                LittleEndianOutput.putShort(buf, (short) 0x00);
                data.write(buf, 0, 2);
            }
            if (keyLen > 0) {
                // Key
                LittleEndianOutput.putInt(buf, keyLen + 1); // Length of stream
                data.write(buf, 0, 4);
                byte[] chars = key.getBytes("UTF-16LE");
                data.write(chars);
                LittleEndianOutput.putShort(buf, (short) 0x00);
                data.write(buf, 0, 2);
            }
            // Add the data
            stream.seek(LittleEndianOutput.SeekOrigin.end, 0);
            // The block's first four bytes are overwritten with its total size. With no key and no
            // value the size is 68 + 1 + 16 + 4 + 4 = 93.
            int dataPos = (int) stream.position;
            byte[] bytes = data.toByteArray();
            LittleEndianOutput.putInt(bytes, bytes.length);
            stream.writeBytes(bytes);
            int index = dataPos;
            // The placeholder and its record sit in the field's code part, before the separator.
            output.writeChar('\001');
            output.writeRecordAt(fieldProps, index);
        }
        // The separator is recorded as type 20 with fields -1, and the field stays open until
        // writeListItem writes its end mark.
        addPending(output.charCount, (byte) 20, (byte) -1);
        output.writeChar('\u0014');
        output.writePair(fieldProps, props);
        ++listLevel;
    }


    /**
     * The flag byte always has flagOneTwentyEight set. Properties 701 and 702 set flagSixteen and
     * flagFour when present, and flagSixtyFour marks a field nested in another. The end mark is
     * recorded as type 21 at the current position.
     */
    private void writeListItem(PropertySet2 props) throws IOException {
        byte op = DocxToDocConverter.Record2.flagOneTwentyEight.set((byte) 0, true);
        BooleanProperty flag = (BooleanProperty) props.get(701);
        if (flag != null) {
            op = DocxToDocConverter.Record2.flagSixteen.set(op, flag.getValue());
        }
        flag = (BooleanProperty) props.get(702);
        if (flag != null) {
            op = DocxToDocConverter.Record2.flagFour.set(op, flag.getValue());
        }
        if (listLevel > 1) {
            op = DocxToDocConverter.Record2.flagSixtyFour.set(op, true);
        }
        addPending(output.charCount, (byte) 21, op);
        RunProperties fieldProps = new RunProperties();
        output.writeChar('\u0015');
        output.writeProperties(fieldProps);
        --listLevel;
    }


    /**
     * Stores the position relative to cpBase: a charCount of 130 with cpBase 100 is stored as 30.
     */
    private void addPending(int i, byte type, byte fields) {
        pendingRefs.add(new DocxToDocConverter.Record2(i - cpBase, type, fields));
    }


}
