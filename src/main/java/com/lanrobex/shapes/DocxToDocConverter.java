package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import junit.framework.Assert;

public final class DocxToDocConverter extends ProgressFileLoadTask {
	Plc fontList;
	StringTable fontNameTable;
	FileOffsetPlc bookmarkTable;
	ResettableIterator<Bookmark2> annotationStarts;
	PropertyIterable<Bookmark2> annotationCursor;
	HashMap<PropertySet2, Integer> bookmarkIds;
	byte[] buffer;
	boolean inFieldRange;
	Plc commentRefPlc;
	ArrayList<PendingRange> pendingRanges;
	ResettableIterator<PropertySet2> revisionStarts;
	PropertyIterable<PropertySet2> revisionCursor;
	HashMap<PropertySet2, PendingRange> rangeByProps;
	Stack<PendingRange> openRanges;
	ArrayList<Record2> currentRecords;
	int tableDepth;
	LittleEndianOutput dataStream;
	DocListTable listTable;
	DocImporter documentOptions;
	StyleSheetWriter docProps;
	ShapeStore shapeStore;
	private Rc4Verifier encryptionKey;
	ShortPlc endnoteRefTable;
	RangeRecorder endnoteRanges;
	Plc endnoteRefPlc;
	FileInformationBlock fibWriter;
	int depth;
	ResettableIterator<Attribute> fieldStarts;
	PropertyIterable<Attribute> fieldCursor;
	ArrayList<Record2> commentRecords;
	ArrayList<Record2> endnoteRecords;
	ArrayList<Record2> footnoteRecords;
	ArrayList<Record2> headerRecords;
	ArrayList<Record2> mainRecords;
	ShortPlc footnoteRefTable;
	RangeRecorder footnoteRanges;
	Plc footnoteRefPlc;
	int partOffset;
	IntList stylesIndex;
	HashMap<BlipWrapper, EmbeddedImage> shapeByObject;
	int shapeCounter;
	/** The last picture index given out in the picture store; DocShapeWriter counts on from it. */
	int lastCell;
	DefaultSectionProps finalSection;
	int sectionCharCount;
	int annotationNextPos;
	int revisionNextPos;
	int fieldNextPos;
	ArrayList<PropertySet2> sectionProps;
	int sectionCount;
	int sectionStart;
	Stack<ShapeList2> tableCells;
	LittleEndianOutput tableStream;
	ChunkWriter writer;
	DrawingWriter drawingRefs;

	static final class OrderComparator implements Comparator<SortEntry> {
		@Override
		public final int compare(SortEntry c1, SortEntry c2) {
			return (c1.sortKey - c2.sortKey);
		}
	}

	int lastIndex = -1;
	LittleEndianOutput wordStream;
	boolean suppressRangeEnd;
	boolean trackingSection;

	public DocxToDocConverter() {
		this.buffer = new byte[1024];
		this.depth = 0;
		this.tableCells = new Stack<ShapeList2>();
		this.footnoteRanges = new RangeRecorder();
		this.endnoteRanges = new RangeRecorder();
		this.stylesIndex = new IntList();
		this.mainRecords = new ArrayList<Record2>();
		this.footnoteRecords = new ArrayList<Record2>();
		this.endnoteRecords = new ArrayList<Record2>();
		this.commentRecords = new ArrayList<Record2>();
		this.headerRecords = new ArrayList<Record2>();
		this.bookmarkTable = new FileOffsetPlc();
		this.fontNameTable = new StringTable();
		this.fontList = new Plc();
		this.bookmarkIds = new HashMap<PropertySet2, Integer>();
		this.pendingRanges = new ArrayList<PendingRange>();
		this.rangeByProps = new HashMap<PropertySet2, PendingRange>();
		this.openRanges = new Stack<PendingRange>();
		this.sectionProps = new ArrayList<PropertySet2>();
		this.shapeByObject = new HashMap<BlipWrapper, EmbeddedImage>();
	}

	private void addRecord(int i, byte code, byte argument) {
		currentRecords.add(new Record2(i - sectionStart, code, argument));
	}

	private void endBookmark(PropertySet2 props) {
		Integer startPosIndex = bookmarkIds.get(props);
		Assert.assertNotNull(startPosIndex);
		int i = this.writer.charCount;
		int j = 1 + this.fontList.getLastIndex();
		this.fontList.add(i);
		this.bookmarkTable.set(startPosIndex.intValue(),
				new FileOffsetEntry(j));
		bookmarkIds.remove(props);
	}

	private void beginFieldRange(PropertySet2 props) {
		PendingRange range = this.rangeByProps.get(props);
		if (range != null) {
			IntValue bookmarkId = (IntValue) props
					.getProperty(1300);
			Assert.assertNotNull(bookmarkId);
			range.startPos = this.writer.charCount;
			range.bookmarkId = bookmarkId.getValue();
			inFieldRange = true;
			openRanges.push(range);
		}
	}

	private void writeFieldEnd(PropertySet2 props) throws IOException {
		byte flags = Record2.flagOneTwentyEight.apply((byte) 0, true);
		BooleanProperty cantSplit = (BooleanProperty) props
				.getProperty(701);
		if (cantSplit != null) {
			flags = Record2.flagSixteen.apply(flags, cantSplit.getValue());
		}
		BooleanProperty keepTogether = (BooleanProperty) props
				.getProperty(702);
		if (keepTogether != null) {
			flags = Record2.flagFour.apply(flags, keepTogether.getValue());
		}
		if (this.depth > 1) {
			flags = Record2.flagSixtyFour.apply(flags, true);
		}
		addRecord(this.writer.charCount, (byte) 21, flags);
		RunProperties runProps = new RunProperties();
		this.writer.writeChar('\u0015');
		this.writer.writeProperties(runProps);
		this.depth -= 1;
	}

	private void endFieldRange() {
		PendingRange pendingRange = openRanges.pop();
		pendingRange.endPos = this.writer.charCount - 1;
		inFieldRange = false;
	}

	private void startBookmark(PropertySet2 props) {
		int charCount = this.writer.charCount;
		this.bookmarkIds.put(props, 1 + this.bookmarkTable.getLastIndex());
		this.bookmarkTable.add(charCount);
		this.bookmarkTable.add(new FileOffsetEntry(0));
		StringValue nameValue = (StringValue) props
				.getProperty(400);
		String name;
		if (nameValue == null) {
			name = "bookmark";
		} else {
			name = nameValue.getValue();
		}
		BooleanProperty hiddenValue = (BooleanProperty) props
				.getProperty(401);
		if (hiddenValue != null && hiddenValue.getValue() && !name.startsWith("_")) {
			name = new StringBuilder("_").append(name).toString();
		}
		StringTable strings = this.fontNameTable;
		strings.strings.add(name);
	}

	private void openRange(PropertySet2 props) {
		PendingRange range = new PendingRange();
		range.beginPos = writer.charCount;
		pendingRanges.add(range);
		rangeByProps.put(props, range);
	}

	private void writeFieldStart(PropertySet2 props) throws IOException {
		StringValue fieldExprValue = (StringValue) props
				.getProperty(700);
		String fieldExpr;
		if (fieldExprValue == null) {
			fieldExpr = "";
		} else {
			fieldExpr = fieldExprValue.getValue();
		}
		byte fieldType = FieldCodeMap.parseFieldType(fieldExpr);
		addRecord(this.writer.charCount, (byte) 19, fieldType);
		this.writer.writeChar('\u0013');
		RunProperties runProps = new RunProperties();
		this.writer.writeProperties(runProps);
		if (fieldExpr.length() > 0) {
			for (int i = 0; i < fieldExpr.length(); ++i) {
				this.writer.writeChar(fieldExpr.charAt(i));
			}
			this.writer.writeFlag(runProps, false);
		}
		if (fieldType == 88) {
			HyperlinkFieldParser parser3 = new HyperlinkFieldParser();
			parser3.parse(fieldExpr);
			String relId = parser3.getKey();
			String href = parser3.getValue();
			// hyperlink object data, stored in the data stream
			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			byte[] buffer2 = new byte[4];
			int hrefLen = 0;
			if (href != null) {
				hrefLen = href.length();
				href.getBytes("ASCII");
			}
			int relLen = 0;
			if (relId != null) {
				relLen = relId.length();
				relId.getBytes("ASCII");
			}
			boolean selfRef = relLen == 0 && hrefLen > 0;
			byte[] buffer1 = new byte[68];
			buffer1[4] = 68;
			stream2.write(buffer1);
			LittleEndianOutput.putByte(buffer2, (hrefLen > 0) ? (byte) 8 : (byte) 0);
			stream2.write(buffer2, 0, 1);
			byte[] guid2 = new byte[16];
			guid2[0] = -48;
			guid2[1] = -55;
			guid2[2] = -22;
			guid2[3] = 121;
			guid2[4] = -7;
			guid2[5] = -70;
			guid2[6] = -50;
			guid2[7] = 17;
			guid2[8] = -116;
			guid2[9] = -126;
			guid2[10] = 0;
			guid2[11] = -86;
			guid2[12] = 0;
			guid2[13] = 75;
			guid2[14] = -87;
			guid2[15] = 11;
			stream2.write(guid2);
			LittleEndianOutput.putInt(buffer2, 2);
			stream2.write(buffer2, 0, 4);
			int flags = selfRef ? 0 : 1;
			LittleEndianOutput.putInt(buffer2, flags
					| ((hrefLen == 0) ? 2 : 8));
			stream2.write(buffer2, 0, 4);
			if (relLen > 0) {
				byte[] guid = new byte[16];
				guid[0] = -32;
				guid[1] = -55;
				guid[2] = -22;
				guid[3] = 121;
				guid[4] = -7;
				guid[5] = -70;
				guid[6] = -50;
				guid[7] = 17;
				guid[8] = -116;
				guid[9] = -126;
				guid[10] = 0;
				guid[11] = -86;
				guid[12] = 0;
				guid[13] = 75;
				guid[14] = -87;
				guid[15] = 11;
				stream2.write(guid);
				LittleEndianOutput.putInt(buffer2, 2 * (relLen + 1));
				stream2.write(buffer2, 0, 4);
				stream2.write(relId.getBytes("UTF-16LE"));
				LittleEndianOutput.putShort(buffer2, (short) 0);
				stream2.write(buffer2, 0, 2);
			}
			if (hrefLen > 0) {
				LittleEndianOutput.putInt(buffer2, hrefLen + 1);
				stream2.write(buffer2, 0, 4);
				stream2.write(href.getBytes("UTF-16LE"));
				LittleEndianOutput.putShort(buffer2, (short) 0);
				stream2.write(buffer2, 0, 2);
			}
			dataStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
			int dataPos = (int) dataStream.position;
			byte[] chunk = stream2.toByteArray();
			LittleEndianOutput.putInt(chunk, chunk.length);
			dataStream.writeBytes(chunk);
			this.writer.writeChar('\u0001');
			this.writer.writePropertiesAt(runProps, dataPos);
		}
		addRecord(writer.charCount, (byte) 20, (byte) -1);
		this.writer.writeChar('\u0014');
		this.writer.writePair(runProps, props);
		this.depth += 1;
	}

	/**
	 * Reserves the start of the table stream for the encryption header, which stays unencrypted
	 * and is written there once the tables are done.
	 */
	private void writeHeaderRecords() throws IOException {
		this.tableStream.writeBytes(new byte[52]);
	}

	private void writeFibFileOffsets() throws IOException {
		fibWriter.setFcLcbStart32((int) tableStream.position);
		LittleEndianOutput out = tableStream;
		DocumentContext document = this.document;
		out.writeShort((short) -1);
		out.writeShort((short) 18);
		out.writeShort((short) 0);
		int len = 6 + Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "");

		PropertySet2 documentProperties = document.getDocumentProperties();
		StringValue nameValue = documentProperties == null ? null
				: (StringValue) documentProperties
						.getProperty(600);
		if (nameValue == null) {
			len += Utf16Writer.writeString(out, "");
		} else {
			len += Utf16Writer.writeString(out, nameValue.getValue());
		}

		StringValue authorValue = documentProperties == null ? null
				: (StringValue) documentProperties
						.getProperty(601);
		if (authorValue == null) {
			len += Utf16Writer.writeString(out, "");
		} else {
			len += Utf16Writer.writeString(out, authorValue.getValue());
		}

		len += Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "");

		StringValue dateValue = documentProperties == null ? null
				: (StringValue) documentProperties
						.getProperty(602);
		if (dateValue == null) {
			len += Utf16Writer.writeString(out, "");
		} else {
			len += Utf16Writer.writeString(out, dateValue.getValue());
		}

		StringValue modifiedValue = documentProperties == null ? null
				: (StringValue) documentProperties
						.getProperty(602);
		if (modifiedValue == null) {
			len += Utf16Writer.writeString(out, "");
		} else {
			len += Utf16Writer.writeString(out, modifiedValue.getValue());
		}

		len += Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "")
				+ Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "")
				+ Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "")
				+ Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "")
				+ Utf16Writer.writeString(out, "") + Utf16Writer.writeString(out, "");

		fibWriter.setFcLcbEnd32(len);
	}

	private void writeFontTable() throws IOException {
		Assert.assertTrue(this.bookmarkIds.isEmpty());
		StringTable names = this.fontNameTable;
		if (names.strings.size() <= 0) {
			return;
		}
		fibWriter.setFcLcbStart21((int) this.tableStream.position);
		LittleEndianOutput out = this.tableStream;

		names.isUnicode = true;

		out.writeIntAsShort(65535);
		int count = names.strings.size();
		out.writeIntAsShort(count);
		out.writeIntAsShort(0);
		int size = 4;
		for (int i = 0; i < count; i++) {
			size += out.writeCountedString((String) names.strings.get(i));
		}
		fibWriter.setFcLcbEnd21(size);
		fibWriter.setFcLcbStart22((int) this.tableStream.position);
		int startsSize = this.bookmarkTable.write(this.tableStream);
		fibWriter.setFcLcbEnd22(startsSize);
		fibWriter.setFcLcbStart23((int) this.tableStream.position);
		int endsSize = this.fontList.write(this.tableStream);
		fibWriter.setFcLcbEnd23(endsSize);
	}

	private void writeStyles() throws IOException {
		this.fibWriter.setFcLcbStart12((int) this.tableStream.position);
		int size = this.writer.formatWriter.write(this.tableStream);
		fibWriter.setFcLcbEnd12(size);
	}

	private void writeListTable() throws IOException {
		fibWriter.setFcLcbStart33((int) this.tableStream.position);
		BlockIndex pieces = this.writer.blockIndex;
		LittleEndianOutput stream = this.tableStream;
		stream.writeByte((byte) 2);
		int size = pieces.pointers.size();
		int table = (size + 1) * 4 + size * 8;
		stream.writeInt(table);
		for (int i = 0; i < size + 1; i++) {
			stream.writeInt(pieces.positions.get(i));
		}
		for (PointerRecord rec : pieces.pointers) {
			stream.writeShort(rec.tag);
			if (rec.absolute) {
				stream.writeInt(rec.value);
			} else {
				stream.writeInt(0x40000000 | rec.value * 2);
			}
			stream.writeShort(rec.index);
		}
		fibWriter.setFcLcbEnd33(table + 5);
	}

	private void writeBookmarks() throws IOException {
		if (pendingRanges.isEmpty()) {
			return;
		}
		AuthorTable authorTable = new AuthorTable();
		PlcWithData plcTable = new PlcWithData();
		Plc authorRefPlc = new Plc();
		SortEntry[] entries = new SortEntry[pendingRanges.size()];
		int entryCount = 0;
		for (int i = 0; i < pendingRanges.size(); i++) {
			PendingRange pendingRange = pendingRanges.get(i);
			authorTable.add(pendingRange.endPos);
			AuthorEntry entry = new AuthorEntry();
			entry.name = "AUTH";
			if (pendingRange.beginPos != pendingRange.startPos) {
				entry.index = i + 1;
			} else {
				entry.index = -1;
			}
			entry.flags = 0;
			authorTable.addEntry(entry);
			if (pendingRange.beginPos != pendingRange.startPos) {
				plcTable.add(pendingRange.beginPos);
				plcTable.data.add(0);
				entries[entryCount] = new SortEntry(
						entryCount, pendingRange.startPos);
				entryCount += 1;
			}
		}
		plcTable.add(this.writer.charCount);
		authorTable.add(this.writer.charCount);
		Arrays.sort(entries, 0, entryCount,
				new OrderComparator());
		for (int i = 0; i < entryCount; i++) {
			authorRefPlc.add(entries[i].sortKey);
			int tableIndex = entries[i].index;
			int authorIndex = i;
			if (tableIndex >= plcTable.data.getSize()) {
				throw new AssertionError();
			}
			plcTable.data.set(tableIndex, authorIndex);
		}
		authorRefPlc.add(writer.charCount);
		this.fibWriter.setFcLcbStart5((int) this.tableStream.position);
		int commentRefSize = commentRefPlc.write(this.tableStream);
		fibWriter.setFcLcbEnd5(commentRefSize);
		this.fibWriter.setFcLcbStart4((int) this.tableStream.position);
		int authorDataSize = authorTable.write(this.tableStream);
		fibWriter.setFcLcbEnd4Value(authorDataSize);
		this.fibWriter.setFcLcbStart42((int) this.tableStream.position);
		int tableSize = plcTable.write(this.tableStream);
		fibWriter.setFcLcbEnd42(tableSize);
		this.fibWriter.setFcLcbStart43((int) this.tableStream.position);
		int authorRefSize = authorRefPlc.write(this.tableStream);
		fibWriter.setFcLcbEnd43(authorRefSize);
		this.fibWriter.setFcLcbStart36((int) this.tableStream.position);
		int authorStringSize = this.tableStream
				.writeCountedString("AUTHOR");
		fibWriter.setFcLcbEnd36Value(authorStringSize);
		this.fibWriter.setFcLcbStart37((int) this.tableStream.position);
		this.tableStream.writeShort((short) -1);
		this.tableStream.writeShort((short) entryCount);
		this.tableStream.writeShort((short) 10);
		int revisionSize = 6;
		for (int i = 0; i < pendingRanges.size(); i++) {
			PendingRange pendingRange = pendingRanges.get(i);
			if (pendingRange.beginPos != pendingRange.startPos) {
				this.tableStream.writeShort((short) 0);
				this.tableStream.writeShort((short) 256);
				this.tableStream.writeInt(i + 1);
				this.tableStream.writeInt(-1);
				revisionSize += 12;
			}
		}
		fibWriter.setFcLcbEnd37(revisionSize);
	}

	private int writeAnnotationList(ArrayList<Record2> records)
			throws IOException {
		for (int i = 0; i < records.size(); i++) {
			this.tableStream.writeInt(records.get(i).offset);
		}
		this.tableStream.writeInt(this.writer.charCount);
		for (int i = 0; i < records.size(); i++) {
			this.tableStream.writeByte(records.get(i).code);
			this.tableStream.writeByte(records.get(i).argument);
		}
		return 4 + 6 * records.size();
	}

	private void writeFootnoteTables() throws IOException {
		if (!mainRecords.isEmpty()) {
			fibWriter.setFcLcbStart16((int) this.tableStream.position);
			int size = writeAnnotationList(mainRecords);
			fibWriter.setFcLcbEnd16(size);
		}
		if (!footnoteRecords.isEmpty()) {
			fibWriter.setFcLcbStart18((int) this.tableStream.position);
			int size = writeAnnotationList(footnoteRecords);
			fibWriter.setFcLcbEnd18(size);
		}
		if (!endnoteRecords.isEmpty()) {
			fibWriter.setFcLcbStart48((int) this.tableStream.position);
			int size = writeAnnotationList(endnoteRecords);
			fibWriter.setFcLcbEnd48(size);
		}
		if (!commentRecords.isEmpty()) {
			fibWriter.setFcLcbStart19((int) this.tableStream.position);
			int size = writeAnnotationList(commentRecords);
			fibWriter.setFcLcbEnd19(size);
		}
		if (!headerRecords.isEmpty()) {
			fibWriter.setFcLcbStart17((int) this.tableStream.position);
			int size = writeAnnotationList(headerRecords);
			fibWriter.setFcLcbEnd17(size);
		}
	}

	private void writeFileInfo() throws IOException {
		fibWriter.setFcLcbStart11((int) this.tableStream.position);
		for (int i = 0; i < stylesIndex.getSize(); i++) {
			this.tableStream.writeInt(stylesIndex.get(i));
		}
		fibWriter.setFcLcbEnd11(4 * stylesIndex.getSize());
	}

	private ShortPlc writeSectionList(SectionList sections,
			RangeRecorder positionCodeList, Plc refPlc) throws IOException,
			LoadCancelledException {
		Assert.assertNotNull(sections);
		int sectionCount = sections.getSectionCount();
		if (sectionCount == 0) {
			return null;
		}
		if (positionCodeList.flags.size() == 0) {
			return null;
		}
		int sectionIndex = 0;
		refPlc.add(0);
		int rangeStart = this.writer.charCount;
		for (int i = 0; i < positionCodeList.flags.size(); i++) {
			int partCode = positionCodeList.codes.get(i);
			HeaderFooterPart sectionPart = sections.getSection(partCode);
			int numChars = sectionPart.getLength();
			this.partOffset = 0;
			for (int j = 0; j < partCode; j++) {
				this.partOffset += sections.getSection(j).getLength();
			}
			this.fieldCursor = sectionPart.getFieldIterator();
			this.revisionCursor = sectionPart
					.getRevisionIterator();
			this.annotationCursor = sectionPart
					.getAnnotationIterator();
			advanceFieldCursor(sectionPart);
			advanceRevisionCursor(sectionPart);
			advanceAnnotationCursor(sectionPart);
			writeRange(sectionPart, 0, numChars, '\r', null);
			reportProgressRatio(i, positionCodeList.flags.size());
			checkCancelled();
			refPlc.add(this.writer.charCount - rangeStart);
			sectionIndex += 1;
		}
		this.writer.writeChar('\r');
		this.writer.writeEmpty(null);
		this.writer.writeIndexed(null, 0);
		refPlc.add(this.writer.charCount - rangeStart);
		this.writer.flushPositions();
		if (sectionIndex > 0) {
			ShortPlc rangeTable = new ShortPlc(
					positionCodeList.flags.size());
			for (int k = 0; k < positionCodeList.flags.size(); k++) {
				int offset = positionCodeList.positions.get(k);
				boolean isFirst = positionCodeList.flags.get(k)
						.booleanValue();
				if (!isFirst) {
					rangeTable.setValue(offset, (short) 1);
				} else {
					rangeTable.setValue(offset, (short) 0);
				}
			}
			return rangeTable;
		}
		return null;
	}

	private void writeStyleList() throws IOException {
		DocListTable lists = this.listTable;
		if (lists.listEntries.size() <= 0) {
			return;
		}
		fibWriter.setFcLcbStart73((int) this.tableStream.position);
		LittleEndianOutput stream = this.tableStream;
		int m = lists.listEntries.size();
		stream.writeIntAsShort(m);
		int listSize = 2;
		for (int i = 0; i < m; i++) {
			listSize += ((ListData) lists.listEntries.get(i)).writeList(stream);
		}
		for (int i = 0; i < m; i++) {
			((ListData) lists.listEntries.get(i)).writeLevels(stream);
		}
		fibWriter.setFcLcbEnd73(listSize);

		fibWriter.setFcLcbStart74((int) this.tableStream.position);
		LittleEndianOutput stream3 = this.tableStream;
		int overrideCount = lists.overrides.size();
		stream3.writeInt(overrideCount);
		int overrideSize = 4;
		for (int i = 0; i < overrideCount; i++) {
			ListOverride o = lists.overrides.get(i);
			stream3.writeInt(o.overrideId);
			stream3.writeInt(o.listIdRef);
			stream3.writeInt(o.flags);
			stream3.writeIntAsShort(o.levelCount);
			stream3.writeIntAsShort(ByteUtil.readShortAt(o.padding, 1));
			overrideSize += 16;
		}
		for (int i = 0; i < overrideCount; i++) {
			stream3.writeInt(-1);
			overrideSize += 4;
		}
		for (int i = 0; i < overrideCount; i++) {
			ListOverride o = lists.overrides.get(i);
			int levelsSize = 0;
			for (int j = 0; j < o.levelCount; j++) {
				levelsSize += o.overrideLevels[j].writeLevel(stream3);
			}
			overrideSize += levelsSize;
		}
		fibWriter.setFcLcbEnd74(overrideSize);

		fibWriter.setFcLcbStart91((int) this.tableStream.position);
		LittleEndianOutput stream4 = this.tableStream;
		stream4.writeShort((short) -1);
		stream4.writeShort((short) lists.listEntries.size());
		stream4.writeShort((short) 0);
		for (int i = 0; i < lists.listEntries.size(); i++) {
			stream4.writeShort((short) 0);
		}
		int tableSize = 2 * (3 + lists.listEntries.size());
		fibWriter.setFcLcbEnd91(tableSize);
	}

	private void writeFontRefs() throws IOException {
		fibWriter.setFcLcbStart13((int) this.tableStream.position);
		int size = this.writer.listWriter.write(this.tableStream);
		fibWriter.setFcLcbEnd13(size);
	}

	private void writeRange(HeaderFooterPart part, int start, int end, char endChar, DefaultSectionProps section) throws IOException, LoadCancelledException {
        CharSequence sectionText = part.getText(start, end - start);
        int sectionStart = start;
        PropertySet2 paraProps = null;

        while (sectionStart < end) {
            paraProps = part.getPropertiesAt(sectionStart, PropertyType.paragraphProperties);
            int nextParaStart = sectionStart + part.getRunLength(sectionStart, PropertyType.paragraphProperties);
            int tableDepth = part.getTableDepthAt(sectionStart);
            if (this.tableDepth == tableDepth && this.tableDepth > 0) {
                Assert.assertFalse(this.tableCells.empty());
                ShapeList2 state = this.tableCells.peek();
                if (state.minIndex == -1) {
                    state.minIndex = part.getRunLengthAtLevel(sectionStart, this.tableDepth, PropertyType.cellProperties) + sectionStart;
                    if (state.maxIndex == -1) {
                        state.maxIndex = part.getRunLengthAtLevel(sectionStart, this.tableDepth, PropertyType.tableRowProperties) + sectionStart;
                    }
                }
            } else if (tableDepth > this.tableDepth) {
                while (tableDepth > this.tableDepth) {
                    this.tableDepth += 1;
                    ShapeList2 tableState = new ShapeList2();
                    tableState.minIndex = part.getRunLengthAtLevel(sectionStart, this.tableDepth, PropertyType.cellProperties) + sectionStart;
                    tableState.maxIndex = part.getRunLengthAtLevel(sectionStart, this.tableDepth, PropertyType.tableRowProperties) + sectionStart;
                    tableState.depth = part.getRunLengthAtLevel(sectionStart, this.tableDepth, PropertyType.tableProperties) + sectionStart;
                    tableState.tail = part.getPropertiesAtLevel(sectionStart, this.tableDepth, PropertyType.tableProperties);
                    this.tableCells.push(tableState);
                }
            } else if (tableDepth < this.tableDepth) {
                Assert.fail();
            }

            int runEnd;
            for (int runStart = sectionStart; runStart < nextParaStart; runStart = runEnd) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new RuntimeException(new InterruptedException("operation cancelled"));
                }
                runEnd = runStart + part.getRunLength(runStart, PropertyType.spanProperties);
                if (runEnd > nextParaStart) {
                    runEnd = nextParaStart;
                }
                PropertySet2 props = part.getPropertiesAt(runStart, PropertyType.spanProperties);

                IntValue imageId = (IntValue) props.getProperty(121);
                IntValue objectId = (IntValue) props.getProperty(139);
                int imagePos;
                int fieldPos;
                if (imageId != null) {
                    processRangeBoundaries(runStart, part);
                    this.dataStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
                    imagePos = (int) this.dataStream.position;
                    imageId = (IntValue) props.getProperty(121);
                    SizeData sizeProp = (SizeData) props.getProperty(122);
                    BlipWrapper blip = (BlipWrapper) this.document.getObject(imageId.getValue());
                    Rect rect = new Rect();
                    ImageLoader.readBounds(blip, rect, null);
                    if (blip != null) {
                        ImageSource2 image = blip.getSource();
                        EmbeddedImage cachedImage;
                        if (image instanceof EmbeddedImage) {
                            cachedImage = ((EmbeddedImage) image).duplicate(this.dataStream);
                        } else {
                            this.shapeCounter += 1;

                            if (rect.isEmpty()) {
                            	cachedImage = null;
            				} else if (sizeProp == null) {
                                cachedImage = EmbeddedImage.create(this.dataStream, image, rect.width(), rect.height(), 0, 0, this.shapeCounter);
                            } else {
                                cachedImage = EmbeddedImage.create(this.dataStream, image, rect.width(), rect.height(), sizeProp.getWidth(), sizeProp.getHeight(), this.shapeCounter);
                            }
                        }
                        this.document.removeObject(imageId.getValue());
                        if (cachedImage != null) {
                            this.shapeByObject.put(blip, cachedImage);
                            fieldPos = imagePos;
                        } else {
                            fieldPos = -1;
                        }
                    } else {
                        fieldPos = -1;
                    }
                    if (fieldPos != -1) {
                        this.writer.writeChar('\u0001');
                        this.writer.writePropertiesAt(props, fieldPos);
                    }
                } else if (objectId == null || objectId.getValue() == -1) {
                    boolean shouldIgnore = false;
                    for (int i = runStart; i < runEnd; i++) {
                        processRangeBoundaries(i, part);
                        char ch = sectionText.charAt(i - start);
                        if (this.inFieldRange && ch != '\ue00a') {
                            while (!this.openRanges.empty()) {
                                this.writer.writeChar('\u0005');
                                this.writer.writeFlag(props, true);
                                endFieldRange();
                            }
                        }
                        if (i == end - 1) {
                            this.writer.writeChar(endChar);
                        } else if (ch == '\n') {
                            if (this.tableDepth <= 0) {
                                this.writer.writeChar('\r');
                            } else {
                                ShapeList2 tableState = this.tableCells.peek();
                                if (tableState.minIndex != i + 1) {
                                    this.writer.writeChar('\r');
                                } else if (this.tableDepth != 1) {
                                    this.writer.writeChar('\r');
                                } else {
                                    // end of a top-level table cell
                                    this.writer.writeChar('\u0007');
                                }
                            }
                        } else if (ch == '\ue004') {
                            this.writer.writeChar('\u0002');
                            shouldIgnore = true;
                        } else if (ch == '\ue006') {
                            this.writer.writeChar('\u0002');
                            shouldIgnore = true;
                        } else if (ch == '\ue003') {
                            this.writer.writeChar('\u0002');
                            shouldIgnore = true;
                        } else if (ch == '\ue007') {
                            this.writer.writeChar('\u0002');
                            shouldIgnore = true;
                        } else if (ch == '\ue00a') {
                            this.writer.writeChar('\u0005');
                            shouldIgnore = true;
                        } else if (ch == '\ue000') {
                            this.writer.writeChar('\f');
                        } else if (ch == '\ue002') {
                            this.writer.writeChar('\u000b');
                        } else if (ch == '\ue001') {
                            this.writer.writeChar('\u000e');
                        } else if (ch == '\u2011') {
                            this.writer.writeChar('\u001e');
                        }
                        else if (ch == '\ue00b') {
                            this.writer.writeChar('\u001f');
                        } else {
                            this.writer.writeChar(ch);
                        }
		                if (!this.suppressRangeEnd && this.inFieldRange && i != (runEnd - 1)) {
		                    this.writer.writeFlag(props, shouldIgnore);
		                    endFieldRange();
		                }
                    }
                    if (props.getProperty(125) != null) {
                        int offset = this.writer.charCount - 1;
                        boolean autoNumbered = !shouldIgnore;
                        IntValue footnoteRef = (IntValue) props.getProperty(125);
                        if (footnoteRef != null) {
                            this.footnoteRanges.add(offset, footnoteRef.getValue(), autoNumbered);
                        }
                    } else if (props.getProperty(124) != null) {
                        int offset = this.writer.charCount - 1;
                        boolean autoNumbered = !shouldIgnore;
                        IntValue endnoteRef = (IntValue) props.getProperty(124);
                        if (endnoteRef != null) {
                            this.endnoteRanges.add(offset, endnoteRef.getValue(), autoNumbered);
                        }
                    }
                    this.writer.writeFlag(props, shouldIgnore);
                } else {
                    processRangeBoundaries(runStart, part);
                    int shapeId = objectId.getValue();
                    ShapeBase style = this.document.getStyle(shapeId);
                    int shapePos;
                    if (style.isInlineImage()) {
                        shapePos = new DocShapeWriter(style, this.document, this.dataStream, this).write();
                        if (shapePos != -1) {
                            this.writer.writeChar('\u0001');
                            this.writer.writePropertiesAt(props, shapePos);
                        }
                    } else if (WrapType.Inline == style.getWrapType()) {
                        if (ShapeKind.DocxShape == style.getShapeType()) {
                            RunProperties fieldProps = new RunProperties();
                            String fieldExpr = new StringBuilder(" ").append(Attribute.fieldSeparator).append(" ").toString();
                            fieldProps.setProperty(700, new StringValue(fieldExpr));
                            writeFieldStart(fieldProps);
                            this.drawingRefs.addShape(Integer.valueOf(this.writer.charCount), Integer.valueOf(shapeId));
                            this.writer.writeChar('\b');
                            this.writer.writePropertiesRaw(props);
                            int width = (int) style.getLayout().getWidth().getValue();
                            int height = (int) style.getLayout().getHeight().getValue();
                            if (style.isRotatedQuarter()) {
                                int temp = width;
                                width = height;
                                height = temp;
                            }
                            this.shapeCounter += 1;
                            shapePos = EmbeddedImage.writeDrawingHeader(this.dataStream, width, height, this.shapeCounter);
                            this.writer.writeChar('\u0001');
                            this.writer.writePropertiesAt(props, shapePos);
                            writeFieldEnd(fieldProps);
                        } else if (ShapeKind.DocShape == style.getShapeType()) {
                            this.drawingRefs.addShape(Integer.valueOf(this.writer.charCount), Integer.valueOf(shapeId));
                            this.writer.writeChar('\b');
                            this.writer.writePropertiesRaw(props);
                            int width = (int) style.getLayout().getWidth().getValue();
                            int height = (int) style.getLayout().getHeight().getValue();
                            if (style.isRotatedQuarter()) {
                                int temp = width;
                                width = height;
                                height = temp;
                            }
                            this.shapeCounter += 1;
                            shapePos = EmbeddedImage.writeDrawingHeader(this.dataStream, width, height, this.shapeCounter);
                            this.writer.writeChar('\u0001');
                            this.writer.writePropertiesAt(props, shapePos);
                        }
                    } else {
                        this.drawingRefs.addShape(Integer.valueOf(this.writer.charCount), Integer.valueOf(shapeId));
                        this.writer.writeChar('\b');
                        this.writer.writePropertiesRaw(props);
                    }
                }
                if (!this.suppressRangeEnd && this.inFieldRange) {
                    endFieldRange();
                }
            }
            if (this.tableDepth != 0) {
                Assert.assertFalse(this.tableCells.empty());
                ShapeList2 shapeContext = this.tableCells.peek();
                if (shapeContext.minIndex != nextParaStart) {
                    this.writer.writeIndexed(paraProps, this.tableDepth);
                } else {
                    shapeContext.addShape(part.getPropertiesAtLevel(sectionStart, this.tableDepth, PropertyType.cellProperties));
                    this.writer.writeStyled(paraProps, this.tableDepth, shapeContext);
                    if (shapeContext.maxIndex == nextParaStart) {
                        shapeContext.head = part.getPropertiesAtLevel(sectionStart, this.tableDepth, PropertyType.tableRowProperties);
                        if (this.tableDepth != 1) {
                            this.writer.writeChar('\r');
                        } else {
                            this.writer.writeChar('\u0007');
                        }
                        this.writer.writeStyledIndexed(paraProps, this.tableDepth, shapeContext);
                        shapeContext.shapes.clear();
                        shapeContext.maxIndex = -1;
                    }
                    shapeContext.minIndex = -1;
                    if (shapeContext.depth == nextParaStart) {
                        this.tableCells.pop();
                        this.tableDepth -= 1;
                    }
                }
            } else {
                this.writer.writeIndexed(paraProps, 0);
            }
            sectionStart = nextParaStart;
            if (this.trackingSection) {
                int progressBefore = this.progress;
                reportProgressRatio(sectionStart, this.sectionCharCount);
                if (progressBefore != this.progress) {
                    checkCancelled();
                }
            }
        }
        if (section != null && paraProps != null) {
            paraProps.copyTo(section);
        }
    }

	String headerText = null;

	String footerText = null;

	private void processRangeBoundaries(int start, HeaderFooterPart part) throws IOException {
        boolean fieldStarted = false;
        boolean revisionStarted = false;
        boolean annotationStarted = false;
        if (this.fieldNextPos == this.partOffset + start) {
            Assert.assertNotNull(this.fieldStarts);
            fieldStarted = true;
            while (this.fieldStarts.hasNext()) {
                boolean ends = this.fieldStarts.isOutsideFirst();
                boolean starts = this.fieldStarts.isExhausted();
                PropertySet2 fieldAttr = this.fieldStarts.next();
                if (!starts && ends) {
                    writeFieldEnd(fieldAttr);
                } else if (starts && ends) {
                    writeFieldStart(fieldAttr);
                    writeFieldEnd(fieldAttr);
                } else if (starts && !ends) {
                    writeFieldStart(fieldAttr);
                }
            }
        }
        if (this.revisionStarts != null && this.revisionNextPos == this.partOffset + start) {
            revisionStarted = true;
            while (this.revisionStarts.hasNext()) {
                boolean ends = this.revisionStarts.isOutsideFirst();
                boolean starts = this.revisionStarts.isExhausted();
                PropertySet2 revisionAttr = this.revisionStarts.next();
                if (!starts && ends) {
                    beginFieldRange(revisionAttr);
                } else if (starts && ends) {
                    openRange(revisionAttr);
                    beginFieldRange(revisionAttr);
                } else if (starts && !ends) {
                    openRange(revisionAttr);
                }
            }
        }
        if (this.annotationStarts != null && this.annotationNextPos == this.partOffset + start) {
            annotationStarted = true;
            while (this.annotationStarts.hasNext()) {
                boolean ends = this.annotationStarts.isOutsideFirst();
                boolean starts = this.annotationStarts.isExhausted();
                PropertySet2 bookmarkAttr = this.annotationStarts.next();
                if (!starts && ends) {
                    endBookmark(bookmarkAttr);
                } else if (starts && ends) {
                    startBookmark(bookmarkAttr);
                    endBookmark(bookmarkAttr);
                } else if (starts && !ends) {
                    startBookmark(bookmarkAttr);
                }
            }
        }
        if (annotationStarted) {
            advanceAnnotationCursor(part);
        }
        if (fieldStarted) {
            advanceFieldCursor(part);
        }
        if (revisionStarted) {
            advanceRevisionCursor(part);
        }
    }

	private void advanceAnnotationCursor(HeaderFooterPart part) {
		if (this.annotationCursor != null) {
			if (this.annotationCursor.hasNext()) {
				this.annotationNextPos = this.annotationCursor.nextPosition();
				this.annotationStarts = this.annotationCursor.next();
				return;
			}
			this.annotationNextPos = 1 + (this.partOffset + part.getLength());
			this.annotationStarts = null;
		}
	}

	private void advanceRevisionCursor(HeaderFooterPart part) {
		if (this.revisionCursor != null) {
			if (this.revisionCursor.hasNext()) {
				this.revisionNextPos = this.revisionCursor.nextPosition();
				this.revisionStarts = this.revisionCursor.next();
				return;
			}
			this.revisionNextPos = 1 + (this.partOffset + part.getLength());
			this.revisionStarts = null;
		}
	}

	private void advanceFieldCursor(HeaderFooterPart part) {
		if (this.fieldCursor.hasNext()) {
			this.fieldNextPos = this.fieldCursor.nextPosition();
			this.fieldStarts = this.fieldCursor.next();
			return;
		}
		this.fieldNextPos = 1 + (this.partOffset + part.getLength());
		this.fieldStarts = null;
	}

	@Override
	public final boolean accepts(DocumentImporter options) {
		if (options.getFormatType() == 1) {
			return true;
		}
		return false;
	}

	@Override
	public final void loadFile(File file) throws IOException {
		try {
			OleDocumentReader sLayout = new OleDocumentReader(file);
			sLayout.setPassword(this.document.getTitle());
			ChainStreamReader stream = sLayout.getWordDocumentStream();
			for (int ordinal = 0; ordinal < this.document.getObjectCount(); ordinal++) {
				ImageSource2 rel = this.document.getObject(ordinal);
				EmbeddedImage replacement = this.shapeByObject.get(rel);
				if (replacement == null) {
					this.document.removeObject(ordinal);
				} else {
					replacement.write(stream);
					this.document.removeObject(ordinal);
					this.document.setObject(ordinal, replacement);
				}
			}
			return;
		} catch (FileFormatException e) {
			Assert.fail();
			return;
		} catch (WrongPasswordException e) {
			Assert.fail();
			throw new EndOfStreamException();
		}
	}

	@Override
	protected final void doLoad() throws Exception {
		CompoundFile compoundFile = new CompoundFile(
				this.file.getPath());
		String password = this.document.getTitle();
		if (password == null) {
			this.encryptionKey = null;
			this.tableStream = new LittleEndianOutput(compoundFile.createStream("1Table"));
			this.wordStream = new LittleEndianOutput(
					compoundFile.createStream("WordDocument"));
			this.dataStream = new LittleEndianOutput(
					compoundFile.createStream("Data"));
		} else {
			this.encryptionKey = new Rc4Verifier();
			CryptoApiRc4 v8Writer = new CryptoApiRc4(
					password, encryptionKey);
			CryptoApiRc4.CryptoApiRc4Key v8Key = v8Writer.key;
			this.tableStream = new SectorOutputStream(
					compoundFile.createStream("1Table"), v8Key, 52);
			this.wordStream = new SectorOutputStream(
					compoundFile.createStream("WordDocument"), v8Key, 68);
			this.dataStream = new SectorOutputStream(
					compoundFile.createStream("Data"), v8Key, 0);
			this.writeHeaderRecords();
		}
		try {
			if (this.loadOptions != null
					&& this.loadOptions instanceof DocImporter) {
				this.documentOptions = (DocImporter) this.loadOptions;
				this.shapeCounter = this.documentOptions.getStartId();
			} else if (this.loadOptions != null
					&& this.loadOptions instanceof PartSource) {
				this.shapeCounter = ((PartSource) this.loadOptions)
						.getStartId();
			}
			int shapeCount = this.document.getIndexCount();
			if (shapeCount > 0) {
				int storeSize = this.document.getIndexCount();
				for (int i = 0; i != storeSize; i++) {
					ShapeBase shape = this.document.getStyle(i);
					if (shape.isText()) {
						assignShapeId((LeafNode) shape);
					} else if (shape.isGroup()) {
						assignFrameIds((ShapeGroup) shape);
					}
				}
				this.drawingRefs = new DrawingWriter(this.document,
						this.wordStream, this);
			}
			advanceRange(800);
			this.fibWriter = new FileInformationBlock(FibBase.WordVersion.word2003);
			this.fibWriter.setDefaults();
			this.shapeStore = new ShapeStore();
			if (this.encryptionKey != null) {
				this.fibWriter.setEncrypted(true);
				this.fibWriter.setKey(52);
			}
			this.fibWriter.write(this.wordStream);
			StyleSheet styleSheet = document.getRelations();
			if (styleSheet.getDefaultStyle() == null) {
				StyleSheet.initialize(document);
			}
			this.docProps = new StyleSheetWriter(styleSheet);
			this.listTable = new DocListTable(document, docProps.styleIndexes);
			this.docProps.initWriters(this.listTable);
			this.writer = new ChunkWriter(wordStream, dataStream, this.docProps.styleIndexes, this.document.getRelations(), this.listTable);
			ChunkWriter chunkWriter = this.writer;
			chunkWriter.padTo(2048);
			chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.begin, 2048);
			int currentOffset = (int) chunkWriter.output.position;
			chunkWriter.bitWriter = new Windows1252Reader(currentOffset / 512, true);
			chunkWriter.offset = currentOffset;
			chunkWriter.bulletBlock = new FkpWriter();
			chunkWriter.levelBlock = new ParagraphTableBuilder();
			chunkWriter.bulletBlockWriter = new ChunkBuilder();
			chunkWriter.positions = new IntStack();
			chunkWriter.positions.push(currentOffset);
			chunkWriter.blockRange = new BlockRange(currentOffset);
			chunkWriter.formatWriter = new PositionValueTable(currentOffset);
			chunkWriter.listWriter = new PositionValueTable(currentOffset);
			chunkWriter.lastBlockPosition = currentOffset;
			chunkWriter.lastPosition = currentOffset;
			chunkWriter.charCount = 0;
			this.tableDepth = 0;

			// main document text, one section at a time
			HeaderFooterPart mainSection = this.document.getPropertyReader();
			int documentLength = mainSection.getLength();
			this.partOffset = 0;
			this.sectionStart = 0;
			this.currentRecords = this.mainRecords;
			this.fieldCursor = mainSection.getFieldIterator();
			this.revisionCursor = mainSection
					.getRevisionIterator();
			this.annotationCursor = mainSection
					.getAnnotationIterator();
			advanceFieldCursor(mainSection);
			advanceRevisionCursor(mainSection);
			advanceAnnotationCursor(mainSection);
			this.sectionCount = 0;
			this.trackingSection = true;
			this.sectionCharCount = documentLength;
			int lastSectionEnd = 0;
			this.finalSection = new DefaultSectionProps();
			while (lastSectionEnd < documentLength) {
				int sectionEnd = lastSectionEnd + mainSection.getRunLength(lastSectionEnd, PropertyType.sectionProperties);
				PropertySet2 sectionAttrs = mainSection.getPropertiesAt(lastSectionEnd, PropertyType.sectionProperties);
				if (sectionEnd != documentLength) {
					writeRange(mainSection, lastSectionEnd,
							sectionEnd, '\f',
							this.finalSection);
				} else {
					writeRange(mainSection, lastSectionEnd,
							sectionEnd, '\r',
							this.finalSection);
				}
				ChunkWriter writer2 = this.writer;
				GrowableByteBuffer styleBuffer = writer2.shapeTable.encode(sectionAttrs);
				if (!writer2.bulletBlockWriter.fits(styleBuffer.size)) {
					// the section block is full: write it out and start a new one
					writer2.padTo(writer2.offset);
					writer2.output.seek(LittleEndianOutput.SeekOrigin.end, 0);
					Assert.assertEquals(writer2.offset,
							writer2.output.position);
					writer2.output.writeBytes(writer2.bulletBlockWriter.data);
					writer2.bulletBlockWriter.writeTo(
							writer2.styleEncoder,
							writer2.offset);
					writer2.offset = (int) writer2.output.position;
					writer2.bulletBlockWriter.clear();
				}
				ChunkBuilder block = writer2.bulletBlockWriter;
				int charPos = writer2.charCount;
				Assert.assertTrue(block.fits(styleBuffer.size));
				int blockOffset = block.used;
				ByteUtil.putShort(block.data, block.used, (short) styleBuffer.size);
				block.used += 2;
				System.arraycopy(styleBuffer.data, 0, block.data, block.used, styleBuffer.size);
				block.used = block.used + styleBuffer.size;
				block.sizes.add(blockOffset);
				block.starts.add(charPos);
				this.sectionProps.add(sectionAttrs);
				lastSectionEnd = sectionEnd;
				++this.sectionCount;
			}
			this.writer.flushPositions();
			int mainTextCount = this.writer.charCount;

			advanceRange(830);
			SectionList footnoteList = this.document.getFootnotePart();
			this.footnoteRefPlc = new Plc();
			this.currentRecords = this.footnoteRecords;
			this.sectionStart = this.writer.charCount;
			int footnoteStart = this.writer.charCount;
			this.footnoteRefTable = this.writeSectionList(
					footnoteList, this.footnoteRanges,
					this.footnoteRefPlc);
			this.fibWriter.setRgLwFour(this.writer.charCount - footnoteStart);
			advanceRange(860);

			advanceRange(890);
			SectionList commentList = this.document.getMainPart();
			this.commentRefPlc = new Plc();
			this.currentRecords = this.commentRecords;
			this.sectionStart = this.writer.charCount;
			int commentStart = this.writer.charCount;
			if (commentList.getSectionCount() != 0) {
				this.suppressRangeEnd = true;
				this.commentRefPlc.add(0);
				for (int rangeIndex = 0; rangeIndex < this.pendingRanges.size(); rangeIndex++) {
					PendingRange range = this.pendingRanges.get(rangeIndex);
					HeaderFooterPart part = commentList.getSection(range.bookmarkId);
					int length = part.getLength();
					this.partOffset = 0;
					for (int index = 0; index < range.bookmarkId; index++) {
						this.partOffset += commentList.getSection(index).getLength();
					}
					this.fieldCursor = part.getFieldIterator();
					this.revisionCursor = null;
					this.annotationCursor = null;
					this.advanceFieldCursor(part);
					this.writeRange(part, 0, length, '\r', null);
					reportProgressRatio(rangeIndex, this.pendingRanges.size());
					checkCancelled();
					this.commentRefPlc.add(this.writer.charCount - commentStart);
				}
				this.writer.writeChar('\r');
				this.writer.writeEmpty(null);
				this.writer.writeIndexed(null, 0);
				this.commentRefPlc.add(this.writer.charCount - commentStart);
				this.writer.flushPositions();
				this.suppressRangeEnd = false;
				this.fibWriter.setRgLw7(this.writer.charCount - commentStart);
			}

			advanceRange(920);
			SectionList endnoteList = this.document.getSectionPart();
			this.endnoteRefPlc = new Plc();
			this.currentRecords = this.endnoteRecords;
			this.sectionStart = this.writer.charCount;
			int endnoteStart = this.writer.charCount;
			this.endnoteRefTable = this.writeSectionList(endnoteList, this.endnoteRanges, this.endnoteRefPlc);
			this.fibWriter.setRgLw8(this.writer.charCount - endnoteStart);

			if (shapeCount > 0 && this.drawingRefs.hasShapes()) {
				// text of the text boxes inside shapes
				BodyWriter out = new BodyWriter(this);
				int textStart = out.output.charCount;
				int storeSize = out.tables.getIndexCount();
				for (int i = 0; i != storeSize; i++) {
					ShapeBase shape = out.tables.getStyle(i);
					if (shape.isText()) {
						out.writeTable((LeafNode) shape, textStart);
					} else if (shape.isGroup()) {
						out.writeShapes((ShapeGroup) shape, textStart);
					}
				}
				if (out.output.charCount > textStart) {
					int length = out.output.charCount - textStart;
					TextboxInfo info = new TextboxInfo();
					info.reusableCount = 0;
					info.index = -1;
					info.reserved2 = 0;
					out.listTable.textWriter.addEntry(length, info);
					BlockEntry entry = new BlockEntry();
					entry.index = (short) -1;
					entry.dependCount = 0;
					entry.flag = 0;
					out.listTable.bodyWriter.addEntry(length, entry);
					out.listTable.bodyWriter.add(length + 3);
					out.output.flushPositions();
				}
				out.document.setRgLw9(out.output.charCount - textStart);
			}

			this.writer.writeChar('\r');
			this.writer.writeFlag(new RunProperties(), false);
			if (this.finalSection == null) {
				this.writer.writeIndexed(new DefaultSectionProps(), 0);
			} else {
				this.writer.writeIndexed(this.finalSection, 0);
			}

			chunkWriter = this.writer;
			if (!chunkWriter.chunkOpen) {
				chunkWriter.padTo(chunkWriter.bitWriter.getOffset());
				chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.begin, chunkWriter.bitWriter.getOffset());
				chunkWriter.output.writeBytes(chunkWriter.bitWriter.data);
				chunkWriter.blockIndex.add(chunkWriter.charCount, chunkWriter.bitWriter.getOffset());
				chunkWriter.chunkOpen = true;
			}
			if (chunkWriter.bulletBlock.lastIndex != 0) {
				chunkWriter.padTo(chunkWriter.offset);
				chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.end, 0);
				Assert.assertEquals(chunkWriter.offset, chunkWriter.output.position);
				chunkWriter.bulletBlock.writePage();
				chunkWriter.output.writeBytes(chunkWriter.bulletBlock.data);
				chunkWriter.formatWriter.add(chunkWriter.bulletBlock.getEntry(chunkWriter.bulletBlock.lastIndex), chunkWriter.offset / 512);
				chunkWriter.offset = (int) chunkWriter.output.position;
			}
			if (chunkWriter.levelBlock.lastIndex != 0) {
				chunkWriter.padTo(chunkWriter.offset);
				chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.end, 0);
				Assert.assertEquals(chunkWriter.offset, chunkWriter.output.position);
				chunkWriter.levelBlock.write();
				chunkWriter.output.writeBytes(chunkWriter.levelBlock.data);
				chunkWriter.listWriter.add(chunkWriter.levelBlock.getOffset(chunkWriter.levelBlock.lastIndex), chunkWriter.offset / 512);
				chunkWriter.offset = (int) chunkWriter.output.position;
			}
			chunkWriter.flushPositions();
			chunkWriter.padTo(chunkWriter.offset);
			chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.end, 0);
			chunkWriter.blockRange.count = chunkWriter.bitWriter.getPosition();
			chunkWriter.blockRange.endPage = chunkWriter.offset / 512;
			Assert.assertEquals(chunkWriter.offset, chunkWriter.output.position);
			IntStack page = chunkWriter.positions;
			Assert.assertTrue(page.size >= 2);
			for (int i = 0; i < page.size; ++i) {
				ByteUtil.putInt(page.data, i * 4, page.values[i]);
			}
			for (int i = 0; i < page.size - 1; i++) {
				page.data[i + page.size * 4] = -3;
			}
			page.data[511] = (byte) (page.size - 1);
			page.data[510] = 1;
			page.data[509] = 1;
			page.data[508] = 0;
			page.data[507] = 4;
			page.data[506] = 4;
			chunkWriter.output.writeBytes(chunkWriter.positions.data);
			chunkWriter.offset = (int) chunkWriter.output.position;
			if (chunkWriter.bulletBlockWriter.used != 0) {
				chunkWriter.padTo(chunkWriter.offset);
				chunkWriter.output.seek(LittleEndianOutput.SeekOrigin.end, 0);
				Assert.assertEquals(chunkWriter.offset, chunkWriter.output.position);
				chunkWriter.output.writeBytes(chunkWriter.bulletBlockWriter.data);
				chunkWriter.bulletBlockWriter.writeTo(chunkWriter.styleEncoder, chunkWriter.offset);
				chunkWriter.offset = (int) chunkWriter.output.position;
			}
			if (this.footnoteRefTable != null) {
				this.footnoteRefTable.addCp(this.writer.charCount);
			}
			if (this.endnoteRefTable != null) {
				this.endnoteRefTable.addCp(this.writer.charCount);
			}
			this.writer.styleEncoder.setLastCp(this.writer.charCount);
			this.bookmarkTable.add(this.writer.charCount);
			this.fontList.add(this.writer.charCount);
			Assert.assertTrue(this.openRanges.isEmpty());
			Assert.assertTrue(this.tableCells.isEmpty());
			Assert.assertEquals(0, this.depth);
			this.advanceRange(999);

			this.tableStream.seek(LittleEndianOutput.SeekOrigin.begin, 0);
			if (this.encryptionKey != null) {
				ByteArrayOutputStream headerStream2 = new ByteArrayOutputStream(52);
				ByteUtil.writeShort(headerStream2, (short) 1);
				ByteUtil.writeShort(headerStream2, (short) 1);
				OutputStream keyStream = headerStream2;
				keyStream.write(this.encryptionKey.salt);
				keyStream.write(this.encryptionKey.encryptedVerifier);
				keyStream.write(this.encryptionKey.encryptedVerifierHash);
				this.tableStream.writeBytes(headerStream2.toByteArray());
			}
			this.fibWriter.setFlagsZeroAndOne((int) this.tableStream.position);
			int styleSheetSize = this.docProps.write(this.tableStream, this.document);
			this.fibWriter.clearFlagsZeroAndOne(styleSheetSize);
			if (this.footnoteRefTable != null) {
				this.fibWriter.setFcLcbStart2((int) this.tableStream.position);
				int size = this.footnoteRefTable.write(this.tableStream);
				this.fibWriter.setFcLcbEnd2(size);
			}
			if (this.footnoteRefPlc != null) {
				this.fibWriter.setFcLcbStart3((int) this.tableStream.position);
				int size = this.footnoteRefPlc.write(this.tableStream);
				this.fibWriter.setFcLcbEnd3(size);
			}
			this.fibWriter.setFcLcbStart6((int) this.tableStream.position);
			int sectionTableSize = this.writer.styleEncoder.write(this.tableStream);
			this.fibWriter.setFcLcbEnd6(sectionTableSize);
			this.writeFileInfo();
			this.writeStyles();
			this.writeFontRefs();
			if (this.endnoteRefTable != null) {
				this.fibWriter.setFcLcbStart46((int) this.tableStream.position);
				int size = this.endnoteRefTable.write(this.tableStream);
				this.fibWriter.setFcLcbEnd46(size);
			}
			if (this.endnoteRefPlc != null) {
				this.fibWriter.setFcLcbStart47((int) this.tableStream.position);
				int size = this.endnoteRefPlc.write(this.tableStream);
				this.fibWriter.setFcLcbEnd47(size);
			}
			this.fibWriter.setFcLcbStart15((int) this.tableStream.position);
			int stylesSize = FontTableWriter.writeFontTable(this.tableStream, this.document);
			this.fibWriter.setFcLcbEnd15(stylesSize);
			this.writeFootnoteTables();
			this.writeFontTable();

			byte[] formatFlags = {-1, 64};
			this.fibWriter.setFcLcbStart24((int) this.tableStream.position);
			this.tableStream.writeBytes(formatFlags);
			this.fibWriter.setFcLcbEnd24(2);

			byte[] options = new byte[36];
			options[1] = -128;
			options[2] = 1;
			options[12] = 120;
			options[13] = -90;
			options[14] = 78;
			options[15] = 1;
			options[16] = 1;
			this.fibWriter.setFcLcbStart30((int) this.tableStream.position);
			this.tableStream.writeBytes(options);
			this.fibWriter.setFcLcbEnd30(options.length);

			this.fibWriter.setFcLcbStart31((int) this.tableStream.position);
			int shapeStoreSize = this.shapeStore.write(this.tableStream, this.fibWriter.getVersion());
			this.fibWriter.setFcLcbEnd31(shapeStoreSize);
			this.writeFibFileOffsets();
			this.writeListTable();
			this.writeBookmarks();
			this.writeStyleList();

			byte[] revisionAuthors = new byte[22];
			revisionAuthors[0] = -1;
			revisionAuthors[1] = -1;
			revisionAuthors[2] = 1;
			revisionAuthors[6] = 7;
			revisionAuthors[8] = 85;
			revisionAuthors[10] = 110;
			revisionAuthors[12] = 107;
			revisionAuthors[14] = 110;
			revisionAuthors[16] = 111;
			revisionAuthors[18] = 119;
			revisionAuthors[20] = 110;
			this.fibWriter.setFcLcbStart51((int) this.tableStream.position);
			this.tableStream.writeBytes(revisionAuthors);
			this.fibWriter.setFcLcbEnd51(revisionAuthors.length);

			this.fibWriter.setFcLcbStart86((int) this.tableStream.position);
			BlockRange blockRange = this.writer.blockRange;
			this.tableStream.writeInt(blockRange.startOffset);
			this.tableStream.writeInt(blockRange.count);
			this.tableStream.writeInt(blockRange.endPage);
			this.fibWriter.setFcLcbEnd86(12);

			final byte[] docOptionSection = new byte[48];
			docOptionSection[0] = (byte) 0xff;
			docOptionSection[1] = (byte) 0xff;
			docOptionSection[2] = (byte) 0x01;
			docOptionSection[4] = (byte) 0x08;
			docOptionSection[16] = (byte) 0xff;
			docOptionSection[17] = (byte) 0xff;
			docOptionSection[18] = (byte) 0x01;
			docOptionSection[24] = (byte) 0xff;
			docOptionSection[25] = (byte) 0xff;
			docOptionSection[28] = (byte) 0x02;
			docOptionSection[30] = (byte) 0xff;
			docOptionSection[31] = (byte) 0xff;
			docOptionSection[36] = (byte) 0xff;
			docOptionSection[37] = (byte) 0xff;
			docOptionSection[40] = (byte) 0x02;
			docOptionSection[42] = (byte) 0xff;
			docOptionSection[43] = (byte) 0xff;
			final byte[] docOption = docOptionSection;
			this.fibWriter.setFcLcbStart94((int) this.tableStream.position);
			this.tableStream.writeBytes(docOption);
			this.fibWriter.setFcLcbEnd94(docOption.length);

			fibWriter.setRgLwThree(mainTextCount);
			final byte[] padding = new byte[1024];
			this.dataStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
			this.dataStream.writeBytes(padding);
			if (shapeCount > 0 && this.drawingRefs.hasShapes()) {
				this.wordStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
				this.drawingRefs.writeShapes(this.writer.charCount);
				if (!this.drawingRefs.textWriter.hasNoEntries()) {
					this.drawingRefs.textWriter.reserve(this.writer.charCount);
					this.tableStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
					this.fibWriter.setFcLcbStart56((int) this.tableStream.position);
					final int textSize = this.drawingRefs.textWriter.write(this.tableStream);
					this.fibWriter.setFcLcbEnd56(textSize);
				}
				if (this.drawingRefs.anchorWriter.getLastIndex() > 0) {
					this.tableStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
					this.fibWriter.setFcLcbStart40((int) this.tableStream.position);
					final int anchorSize = this.drawingRefs.anchorWriter.write(this.tableStream);
					this.fibWriter.setFcLcbEnd40(anchorSize);
				}
				this.tableStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
				this.fibWriter.setFcLcbStart50((int) this.tableStream.position);
				final int listSize = this.drawingRefs.listWriter.write(this.tableStream);
				this.fibWriter.setFcLcbEnd50(listSize);
				this.tableStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
				this.fibWriter.setFcLcbStart75((int) this.tableStream.position);
				final int shapeSize = this.drawingRefs.bodyWriter.write(this.tableStream);
				this.fibWriter.setFcLcbEnd75(shapeSize);
			}
			this.wordStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
			this.fibWriter.setRgLwZero((int) this.wordStream.position);
			this.wordStream.seek(LittleEndianOutput.SeekOrigin.begin, 0);
			this.fibWriter.write(this.wordStream);
			if (this.documentOptions != null) {
				final OleDocumentReader source = this.documentOptions.getDataStream();
				final HashSet<String> excludes = new HashSet<String>();
				excludes.add("0Table");
				excludes.add("1Table");
				excludes.add("WordDocument");
				excludes.add("Data");
				source.copyStreamsExcept(compoundFile, excludes);
			}
			this.reportProgress(1000);
		} finally {
			compoundFile.close();
		}
	}

	private void assignFrameIds(ShapeGroup group) {
		group.setShapeId(StringValue.of(String.valueOf(++shapeCounter)));
		for (ShapeBase shape : group.getChildren()) {
			if (shape.isText()) {
				assignShapeId((LeafNode) shape);
			} else if (shape.isGroup()) {
				assignFrameIds((ShapeGroup) shape);
			}
		}
	}

	private void assignShapeId(LeafNode leaf) {
		leaf.setShapeId(StringValue.of(String.valueOf(++shapeCounter)));
	}

	final static class RangeRecorder {
		IntList positions = new IntList();
		IntList codes = new IntList();
		ArrayList<Boolean> flags = new ArrayList<Boolean>();

		public RangeRecorder() {

		}

		public final void add(int position, int code, boolean flag) {
			positions.add(position);
			codes.add(code);
			flags.add(Boolean.valueOf(flag));
		}
	}

	final static class Record2 {
		public static BitCodec flagOne;
		public static BitCodec flagOneTwentyEight;
		public static BitCodec flagSixteen;
		public static BitCodec flagSixtyFour;
		public static BitCodec flagThirtyTwo;
		public static BitCodec flagFour;
		public static BitCodec flagEight;
		public static BitCodec flagTwo;
		int offset;
		byte code;
		byte argument;

		static {
			flagOne = BitCodecs.of(1);
			flagOneTwentyEight = BitCodecs.of(128);
			flagSixteen = BitCodecs.of(16);
			flagSixtyFour = BitCodecs.of(64);
			flagThirtyTwo = BitCodecs.of(32);
			flagFour = BitCodecs.of(4);
			flagEight = BitCodecs.of(8);
			flagTwo = BitCodecs.of(2);
		}

		public Record2(int offset, byte code, byte argument) {
			super();
			this.offset = offset;
			this.code = code;
			this.argument = argument;
		}
	}

	final static class PendingRange {
		int bookmarkId;
		int startPos;
		int endPos;
		int beginPos;
	}

	final static class SortEntry {
		int sortKey;
		int index;

		public SortEntry(int index, int sortKey) {
			super();
			this.index = index;
			this.sortKey = sortKey;
		}
	}
}
