/*
 * Decodes sprm records from binary streams into property objects; each record is a 16-bit id
 * followed by an operand. Bits 13–15 of the id choose how getSprmOperandSize finds the operand
 * length, bits 10–12 choose a group, and the low nine bits choose the handler. parseSprms, reached
 * through parseProperties and parseHeader, decodes group 1 into a StyleFlags and only notes that
 * group 5 is present. applySprmsToRange sends group 5 through applySprm into a GraphicsStateStack
 * or a PropertyAccessor. Both loops follow group-1 ids 0x46 and 0x6B to an offset in a second data
 * stream and recurse on the subrecord found there.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

/**
 * Its only own field is the static listLevelTypes table. Most table handlers share one pattern:
 * read a start and an end byte, check the half-open range with isRangeValid, then write one
 * property key on each element in [start, end).
 */
public final class SprmProcessor extends SprmHandler {
	/**
	 * The surface goes to SprmHandler. The inherited parser supplies the document version and the
	 * style and list index maps used throughout.
	 */
	public SprmProcessor(DrawingSurface documentStream) {
		super(documentStream);
	}

	/**
	 * Maps the low three bits of a list-level type byte to a level type. Code 5 maps to 1 like
	 * code 0, and code 7 lies past the end, so readListDefinitions falls back to 1 for it.
	 */
	static int[] listLevelTypes = new int[] { 1, 2, 3, 4, 5, 1, 6 };

	@Override
	protected final int getSprmOperandSize(BinaryInput input, byte paramType, short opcode) throws IOException {
		if (paramType == 0x06) {
			int size;
			// this opcode stores its operand size in two bytes instead of one
			if (opcode == -10744) {
				// The value read is reduced by one before it is returned. applyTapxDefinition
				// works out its remaining descriptor bytes from this reduced size.
				size = input.readUnsignedInt() - 1;
			} else {
				size = input.readUnsignedByte();
			}
			return size;
		}
		return super.getSprmOperandSize(input, paramType, opcode);
	}

	/**
	 * Treats the operand as one 16-bit flag word per element, starting at element 0, and passes
	 * each word to writeShortFlags with keys 517, 515 and 516.
	 */
	private static void applyIndentValues(BinaryInput paramInput, GraphicsStateStack graphics, int size) throws IOException {
		Assert.assertNotNull(graphics);
		// Two bytes per entry, so a size of 8 covers elements 0 to 3. If the range is invalid,
		// nothing is read and the caller's seek skips the operand.
		int count = size >> 1;
		if (graphics.isRangeValid(0, count)) {
			for (int i = 0; i < count; i++) {
				short flags = paramInput.readShort();
				TableProperties paragraf = graphics.getElement(i);
				writeShortFlags(flags, paragraf, 517, 515, 516);
			}
		}
	}

	/**
	 * The 12-byte operand is laid out as a start byte, an end byte, two ints and a short
	 * (1+1+4+4+2). The same three values are written to every element in the range.
	 */
	private static void applyIndentRange(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(0xC, paramInt);
		short startIdx = paramInput.readUnsignedByte();
		short endIdx = paramInput.readUnsignedByte();
		// The payload is read only when the range is valid. The caller seeks to the operand's end
		// either way, so skipping it here does not desynchronise the stream.
		if (paramGraphicsState.isRangeValid(startIdx, endIdx)) {
			int indentNone = paramInput.readInt();
			int indentLeft = paramInput.readInt();
			short indentRight = paramInput.readShort();
			for (int i = startIdx; i < endIdx; i++) {
				writeColorPair(indentNone, indentLeft, indentRight, paramGraphicsState.getElement(i), 517, 515, 516);
			}
		}
	}

	/**
	 * Treats the operand as consecutive 10-byte entries, one per element, beginning at startId.
	 * applySprm passes startId 0, 22 or 44 to select a block of elements.
	 */
	private void applyIndentEntries(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, short startId, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(0, paramInt % 10);
		// For example, startId 22 with a size of 30 gives endIdx 25, so elements 22, 23 and 24
		// each consume one entry.
		short endIdx = (short) (startId + paramInt / 10);
		if (paramGraphicsState.isRangeValid(startId, endIdx)) {
			for (int i = startId; i < endIdx; i++) {
				writeTwoTriplets(paramInput, paramGraphicsState.getElement(i), 517, 515, 516);
			}
		}
	}

	/**
	 * Each element takes four bytes, one border byte per side. They are stored under 508, 510, 509
	 * and 511 in that order, the same key order the flag bits use in applyBorderFlags and
	 * applyBorderFromRange.
	 */
	private void applyBorderSet(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		// A size of 12 gives 3 sets, covering elements 0 to 2.
		int sets = paramInt >> 2;
		if (paramGraphicsState.isRangeValid(0, sets)) {
			for (int i = 0; i < sets; i++) {
				TableProperties paragraph = paramGraphicsState.getElement(i);
				paragraph.setProperty(508, readBorderWidth(paramInput));
				paragraph.setProperty(510, readBorderWidth(paramInput));
				paragraph.setProperty(509, readBorderWidth(paramInput));
				paragraph.setProperty(511, readBorderWidth(paramInput));
			}
		}
	}

	/**
	 * The 6-byte operand holds a start byte, an end byte, a flag byte and a 3-byte value from
	 * readColorValue. Each set flag bit writes the same value to one key on every element in the
	 * range.
	 */
	private void applyShadingFlags(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(6, paramInt);
		short indexStart = paramInput.readUnsignedByte();
		short indexEnd = paramInput.readUnsignedByte();
		if (paramGraphicsState.isRangeValid(indexStart, indexEnd)) {
			byte shadingFlags = paramInput.readByte();
			WidthValue shadingColor = readColorValue(paramInput);
			// A NIL value writes nothing, so existing values stay in place.
			if (shadingColor != WidthValue.NIL) {
				for (int i = indexStart; i < indexEnd; i++) {
					TableProperties paragraph = paramGraphicsState.getElement(i);
					// Bit 0x1 maps to 504, 0x2 to 506, 0x4 to 505 and 0x8 to 507. For example,
					// flags 0x5 set 504 and 505.
					if ((shadingFlags & 0x1) != 0) {
						paragraph.setProperty(504, shadingColor);
					}
					if ((shadingFlags & 0x2) != 0) {
						paragraph.setProperty(506, shadingColor);
					}
					if ((shadingFlags & 0x4) != 0) {
						paragraph.setProperty(505, shadingColor);
					}
					if ((shadingFlags & 0x8) != 0) {
						paragraph.setProperty(507, shadingColor);
					}
				}
			}
		}
	}

	/**
	 * Same 6-byte layout as applyShadingFlags, but written to one CellProperties2 under keys 1003,
	 * 1005, 1004 and 1006.
	 */
	private void readCharColor(BinaryInput paramInput, CellProperties2 paramCharacterProperties, int paramInt) throws IOException {
		Assert.assertEquals(6, paramInt);
		// The range bytes must be exactly 0 and 1, so the operand may only address a single
		// target.
		Assert.assertEquals(0, paramInput.readUnsignedByte());
		Assert.assertEquals(1, paramInput.readUnsignedByte());
		byte shadingFlags = paramInput.readByte();
		WidthValue shadingColor = readColorValue(paramInput);
		if (shadingColor != WidthValue.NIL) {
			if ((shadingFlags & 0x1) != 0) {
				paramCharacterProperties.setProperty(1003, shadingColor);
			}
			if ((shadingFlags & 0x2) != 0) {
				paramCharacterProperties.setProperty(1005, shadingColor);
			}
			if ((shadingFlags & 0x4) != 0) {
				paramCharacterProperties.setProperty(1004, shadingColor);
			}
			if ((shadingFlags & 0x8) != 0) {
				paramCharacterProperties.setProperty(1006, shadingColor);
			}
		}
	}

	/**
	 * Sets the stored width of each element in the range, and sets key 503 only where no width
	 * property exists yet, so an explicit 503 is kept.
	 */
	private static void applyParagraphWidth(BinaryInput paramInput, GraphicsStateStack paramGraphicsState) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		short startIdx = paramInput.readUnsignedByte();
		short endIdx = paramInput.readUnsignedByte();
		// Unlike most range handlers, the width is read before the range check, so the whole
		// operand is consumed even when the range is rejected.
		int width = paramInput.readUnsignedInt();
		if (paramGraphicsState.isRangeValid(startIdx, endIdx)) {
			for (int i = startIdx; i < endIdx; i++) {
				TableProperties paragraph = paramGraphicsState.getElement(i);
				paragraph.setWidth(width);
				WidthValue widthSetting = (WidthValue) paragraph.getProperty(503);
				if (widthSetting == null) {
					paragraph.setProperty(503, new WidthValue(2, width));
				}
			}
		}
	}

	/**
	 * Inserts count new elements at index idx1, each with the operand's width both as its stored
	 * width and as key 503 of kind 2.
	 */
	private static void insertParagraphs(BinaryInput inputStream, GraphicsStateStack paramGraphicsState) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		short idx1 = inputStream.readUnsignedByte();
		short count = inputStream.readUnsignedByte();
		int cellWidth = inputStream.readUnsignedInt();
		// An idx1 equal to the current size is accepted and appends at the end.
		if (idx1 < 0 || idx1 > paramGraphicsState.elements.size()) {
			return;
		}
		for (int i = 0; i < count; i++) {
			TableProperties newParagraph = new TableProperties();
			newParagraph.setWidth(cellWidth);
			newParagraph.setProperty(503, new WidthValue(2, cellWidth));
			// Every insert uses the same index, so each new element pushes the ones inserted
			// before it to the right. They are identical, so the order does not matter.
			paramGraphicsState.elements.add(idx1, newParagraph);
		}
	}

	/**
	 * The 11-byte operand holds a start byte, an end byte, a flag byte and the 8 bytes left for
	 * readBorderSpec. Flag bits choose the sides, as in applyBorderFlags.
	 */
	private void applyBorderFromRange(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(0x0B, paramInt);
		short startIdx = paramInput.readUnsignedByte();
		short endIdx = paramInput.readUnsignedByte();
		if (paramGraphicsState.isRangeValid(startIdx, endIdx)) {
			short flags = paramInput.readUnsignedByte();
			BorderProperty borderSpec = readBorderSpec(paramInput);
			// A null spec leaves the elements unchanged.
			if (borderSpec != null) {
				for (int i = startIdx; i < endIdx; i++) {
					TableProperties paragraph = paramGraphicsState.getElement(i);
					if ((flags & 0x1) != 0) {
						paragraph.setProperty(508, borderSpec);
					}
					if ((flags & 0x2) != 0) {
						paragraph.setProperty(510, borderSpec);
					}
					if ((flags & 0x4) != 0) {
						paragraph.setProperty(509, borderSpec);
					}
					if ((flags & 0x8) != 0) {
						paragraph.setProperty(511, borderSpec);
					}
				}
			}
		}
	}

	/**
	 * The 5-byte operand holds a start byte, an end byte and a 3-byte readColorValue result,
	 * stored under 503 on each element in the range.
	 */
	private void applyWidthValue(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(0x5, paramInt);
		short startIdx = paramInput.readUnsignedByte();
		short endIdx = paramInput.readUnsignedByte();
		if (paramGraphicsState.isRangeValid(startIdx, endIdx)) {
			WidthValue cellWidth = readColorValue(paramInput);
			for (int i = startIdx; i < endIdx; i++) {
				TableProperties paragraph = paramGraphicsState.getElement(i);
				paragraph.setProperty(503, cellWidth);
			}
		}
	}

	/**
	 * Reads one 3-byte value and stores it under the given key, even when it is NIL.
	 */
	private void storeValue(BinaryInput paramInput, SparsePropertySet paramPropertyAccessor, int paramInt) throws IOException {
		paramPropertyAccessor.setProperty(paramInt, readColorValue(paramInput));
	}

	/**
	 * Left-pads a non-negative number to two digits, so "7" becomes "07" and "12" is returned
	 * unchanged. The input must parse as an int or Integer.valueOf throws.
	 */
	private static String padTwoDigits(String paramString) {
		int intPart = Integer.valueOf(paramString).intValue();
		if (intPart < 10) {
			paramString = "0" + paramString;
		}
		return paramString;
	}

	/**
	 * Reads a style index followed by a run of nested group-5 sprms and applies each one to the
	 * accessor with no graphics state. Handlers that call getCharProps or getTableProps therefore
	 * write into the accessor's own objects.
	 */
	private void applyEmbeddedSprms(BinaryInput input, PropertyAccessor accessor, int length) throws IOException {
		short styleIndex = input.readShort();
		accessor.styleIndex = styleIndex;
		// The two bytes of the style index are already consumed.
		int remaining = length - 2;
		long position = input.getPosition();
		while (remaining > 0) {
			short sprmID = input.readShort();
			// The size class and id are split the same way as in the main loops.
			int size = getSprmOperandSize(input, (byte) ((0xe000 & sprmID) >> 13), sprmID);
			// Only group-5 records may appear inside this operand.
			Assert.assertEquals(5, (byte) ((sprmID & 0x1c00) >> 10));
			long operandStart = input.getPosition();
			applySprm(input, size, sprmID, null, accessor);
			// Seeks to the operand's end, so a handler that reads less than its size cannot shift
			// the following records.
			input.seek(LittleEndianOutput.SeekOrigin.begin, operandStart + size);
			// Subtracts everything consumed since the previous record, including the 2-byte id and
			// any size bytes. For example, an id followed by a 2-byte operand removes 4 from
			// remaining.
			remaining = (int) (remaining - (size + operandStart - position));
			position = operandStart + size;
		}
	}

	/**
	 * Dispatches one group-5 record on its low nine bits. When paramGraphicsState is null,
	 * getCharProps and getTableProps fall back to the accessor. The caller seeks to the operand's
	 * end afterwards, so unknown ids can simply fall through.
	 */
	private void applySprm(BinaryInput paramInput, int paramInt, short sprmID, GraphicsStateStack paramGraphicsState, PropertyAccessor paramPropertyAccessor) throws IOException {
		int mID = sprmID & 0x1ff;
		FibBase.WordVersion version = parser.getFib().getVersion();
		switch (mID) {
		case 0: {
			short value = paramInput.readShort();
			// The value is always read so the operand is consumed, but it is stored only for these
			// two versions. Case 0x8A writes the same key without a version check.
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1013, IntValue.of(value));
			}
			break;
		}
		case 1: {
			short value = paramInput.readShort();
			getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1002, new WidthValue(2, value));
			break;
		}
		case 2: {
			short value = paramInput.readShort();
			WidthValue width = (WidthValue) getCharProps(paramGraphicsState, paramPropertyAccessor).getProperty(1002);
			if (width != null) {
				// Subtracts the operand from the existing 1002 width. When no width is set yet,
				// the value is read and dropped.
				long adjusted = width.getValue() - value;
				getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1002, new WidthValue(2, adjusted));
			}
			break;
		}
		case 4: {
			byte value = paramInput.readByte();
			// This flag exists only on a graphics state, so with an accessor the byte is read and
			// ignored.
			if (paramGraphicsState != null) {
				paramGraphicsState.state.setProperty(RowProps.HEADER, BooleanProperty.valueOf(value == 1));
			}
			break;
		}
		case 5:
			TableBorderProperties paragraphdata = getTableProps(paramGraphicsState, paramPropertyAccessor);
			applyBorder80Spec(paramInput, paramInt, paragraphdata);
			break;
		case 7:
			short hdrSize = paramInput.readShort();
			// The sign chooses the mode in 1103 and the magnitude goes into 1102. For example,
			// -300 stores 1 and 300, 300 stores 2 and 300, and 0 stores only mode 0.
			if (hdrSize == 0) {
				getTableProps(paramGraphicsState, paramPropertyAccessor).setProperty(1103, IntValue.of(0));
			} else if (hdrSize >= 0) {
				getTableProps(paramGraphicsState, paramPropertyAccessor).setProperty(1103, IntValue.of(2));
				getTableProps(paramGraphicsState, paramPropertyAccessor).setProperty(1102, IntValue.of(hdrSize));
			} else {
				getTableProps(paramGraphicsState, paramPropertyAccessor).setProperty(1103, IntValue.of(1));
				getTableProps(paramGraphicsState, paramPropertyAccessor).setProperty(1102, IntValue.of(-hdrSize));
			}
			break;
		case 8:
			// Builds the column list. It must come before the per-cell records that index into the
			// elements.
			applyTapxDefinition(paramInput, paramInt, paramGraphicsState);
			break;
		case 9:
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				applyIndentValues(paramInput, paramGraphicsState, paramInt);
			}
			break;
		case 0xB: {
			short value2 = paramInput.readShort();
			BooleanProperty property = BooleanProperty.valueOf(value2 != 0);
			getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1017, property);
			break;
		}
		case 0xC:
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				// Entries start at element 44. Cases 0x12 and 0x16 start at 0 and 22, and 0x70 to
				// 0x72 repeat the three blocks without a version check.
				applyIndentEntries(paramInput, paramGraphicsState, (short) 44, paramInt);
			}
			break;
		case 0x12:
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				applyIndentEntries(paramInput, paramGraphicsState, (short) 0, paramInt);
			}
			break;
		case 0x13:
			TableBorderProperties paragraph = getTableProps(paramGraphicsState, paramPropertyAccessor);
			applyBorderSpec(paramInput, paramInt, paragraph);
			break;
		case 0x14:
			storeValue(paramInput, getCharProps(paramGraphicsState, paramPropertyAccessor), 1000);
			break;
		case 0x15: {
			// The byte is consumed and ignored.
			paramInput.readByte();
			break;
		}
		case 0x16:
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				applyIndentEntries(paramInput, paramGraphicsState, (short) 22, paramInt);
			}
			break;
		case 0x1A: {
			// Cases 0x1A to 0x1D recolor sides 508, 510, 509 and 511 respectively.
			applyBorderArray(paramInput, paramGraphicsState, paramInt, 508);
			break;
		}
		case 0x1B: {
			applyBorderArray(paramInput, paramGraphicsState, paramInt, 510);
			break;
		}
		case 0x1C: {
			applyBorderArray(paramInput, paramGraphicsState, paramInt, 509);
			break;
		}
		case 0x1D: {
			applyBorderArray(paramInput, paramGraphicsState, paramInt, 511);
			break;
		}
		case 0x20:
			applyBorderFlags(paramInput, paramGraphicsState);
			break;
		case 0x21: {
			insertParagraphs(paramInput, paramGraphicsState);
			break;
		}
		case 0x23: {
			applyParagraphWidth(paramInput, paramGraphicsState);
			break;
		}
		case 0x2B: {
			// The index is a signed byte, so stored values of 128 and above become negative and
			// are rejected by the bounds check below.
			byte cellIndex = paramInput.readByte();
			byte mergeFlag = paramInput.readByte();
			if (cellIndex < 0 || cellIndex >= paramGraphicsState.elements.size()) {
				break;
			}
			TableProperties cell = paramGraphicsState.getElement(cellIndex);
			// A flag of 1 stores 1 and a flag of 3 stores 0, the same mapping applyTapxDefinition
			// uses for its merge bits. Any other flag removes key 519.
			if (mergeFlag == 1) {
				cell.setProperty(519, IntValue.of(1));
			} else if (mergeFlag == 3) {
				cell.setProperty(519, IntValue.of(0));
			} else {
				cell.setProperty(519, (Property) null);
			}
			break;
		}
		case 0x2C: {
			applyAlignment(paramInput, paramGraphicsState);
			break;
		}
		case 0x2D: {
			if (version == FibBase.WordVersion.word97 || version == FibBase.WordVersion.word2000) {
				applyIndentRange(paramInput, paramGraphicsState, paramInt);
			}
			break;
		}
		case 0x2F: {
			applyBorderFromRange(paramInput, paramGraphicsState, paramInt);
			break;
		}
		case 0x32: {
			applyShadingFlags(paramInput, paramGraphicsState, paramInt);
			break;
		}
		case 0x33: {
			CellProperties2 properties_1 = getCharProps(paramGraphicsState, paramPropertyAccessor);
			applyShadingValue(paramInput, paramInt, properties_1);
			break;
		}
		case 0x34:
			readCharColor(paramInput, getCharProps(paramGraphicsState, paramPropertyAccessor), paramInt);
			break;
		case 0x35: {
			applyWidthValue(paramInput, paramGraphicsState, paramInt);
			break;
		}
		case 0x36: {
			applyKeepFlag(paramInput, paramGraphicsState);
			break;
		}
		case 0x3A: {
			int newIndex = parser.mapStyleIndex(paramInput.readUnsignedInt());
			// mapStyleIndex returns -1 when there is no mapping, and then the current style stays
			// unchanged.
			if (newIndex != -1) {
				getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(0, IntValue.of(newIndex));
			}
			break;
		}
		case 0x3E: {
			// This record is only accepted while writing into an accessor, never into a graphics
			// state.
			Assert.assertNull(paramGraphicsState);
			readCharColor(paramInput, getCharProps(paramGraphicsState, paramPropertyAccessor), paramInt);
			break;
		}
		case 0x60: {
			writeTwoTriplets(paramInput, getCharProps(paramGraphicsState, paramPropertyAccessor), 1016, 1014, 1015);
			break;
		}
		case 0x61: {
			storeValue(paramInput, getCharProps(paramGraphicsState, paramPropertyAccessor), 1002);
			break;
		}
		case 0x62: {
			applyBorderSet(paramInput, paramGraphicsState, paramInt);
			break;
		}
		case 0x64: {
			short value2 = paramInput.readShort();
			BooleanProperty property = BooleanProperty.valueOf(value2 != 0);
			// Handled exactly like case 0xB.
			getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1017, property);
			break;
		}
		case 0x6A:
			Assert.assertNull(paramGraphicsState);
			// Nested sprms are only accepted while writing into an accessor, never into a graphics
			// state.
			applyEmbeddedSprms(paramInput, paramPropertyAccessor, paramInt);
			break;
		case 0x70:
			applyIndentEntries(paramInput, paramGraphicsState, (short) 0, paramInt);
			break;
		case 0x71:
			applyIndentEntries(paramInput, paramGraphicsState, (short) 22, paramInt);
			break;
		case 0x72:
			applyIndentEntries(paramInput, paramGraphicsState, (short) 44, paramInt);
			break;
		case 0x7C: {
			byte justcode = paramInput.readByte();
			// Code 2 is remapped to 3, as applyTapxDefinition does for its alignment bits. All
			// other codes are stored as read.
			if (justcode == 2) {
				justcode = 3;
			}
			getParagraph(paramPropertyAccessor).setProperty(514, IntValue.of(justcode));
			break;
		}
		case 0x7F: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 508);
			break;
		}
		case 0x80: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 509);
			break;
		}
		case 0x81: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 510);
			break;
		}
		case 0x82: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 511);
			break;
		}
		case 0x83: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 512);
			break;
		}
		case 0x84: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 513);
			break;
		}
		case 0x85: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 520);
			break;
		}
		case 0x86: {
			writeFormatProperty(paramInput, getParagraph(paramPropertyAccessor), 521);
			break;
		}
		case 0x87: {
			writeTwoTriplets(paramInput, getParagraph(paramPropertyAccessor), 517, 515, 516);
			break;
		}
		case 0x88: {
			byte flag = paramInput.readByte();
			// Replaces only bits 0–7. For example, flags 0x1234 with byte 0xAB becomes 0x12AB.
			paramPropertyAccessor.flags = (paramPropertyAccessor.flags & ~0xFF) | (flag & 0xFF);
			break;
		}
		case 0x89: {
			byte flag = paramInput.readByte();
			// Keeps bits 0–7, puts the byte in bits 8–15 and drops any higher bits. For example,
			// 0x12AB with byte 0xCD becomes 0xCDAB.
			paramPropertyAccessor.flags = (paramPropertyAccessor.flags & 0xFF) | (flag & 0xFF) << 8;
			break;
		}
		case 0x8A: {
			short value = paramInput.readShort();
			getCharProps(paramGraphicsState, paramPropertyAccessor).setProperty(1013, IntValue.of(value));
			break;
		}
		// Unknown ids read nothing; the caller skips their operand.
		default:
			break;
		}
	}

	/**
	 * Reads a leading style index, stores its mapped value under key 0, and then parses the
	 * remaining sprms. An empty stream yields default StyleFlags.
	 */
	public final StyleFlags parseProperties(BinaryInput stream, BinaryInput dataStream) throws IOException {
		final StyleFlags flags = new StyleFlags();
		if (!stream.isAtEnd()) {
			final short istd = stream.readShort();
			// Unlike case 0x3A in applySprm, a -1 mapping result is stored as it is.
			int newValue = parser.mapStyleIndex(istd);
			flags.properties.setProperty(0, IntValue.of(newValue));
			parseSprms(stream, dataStream, flags);
		}
		return flags;
	}

	/**
	 * Loads the subrecord at offset in the data stream and parses it into the same flags. It seeks
	 * that stream to a new position.
	 */
	private void parseSubrecord(final BinaryInput input, int offset, final StyleFlags flags) throws IOException {
		ByteArrayReader subrecord = readSubrecord(input, offset);
		if (subrecord != null) {
			parseSprms(subrecord, input, flags);
		}
	}

	/**
	 * The 7-byte operand holds a start byte, an end byte, a flag byte and a 4-byte border spec.
	 * Bit 0x1 maps to 508, 0x2 to 510, 0x4 to 509 and 0x8 to 511.
	 */
	private static void applyBorderFlags(BinaryInput paramInput, GraphicsStateStack paramGraphicsState) throws IOException {
		short indexStart = paramInput.readUnsignedByte();
		short indexEnd = paramInput.readUnsignedByte();
		short flags = paramInput.readUnsignedByte();
		int borderSpec = paramInput.readInt();
		// The spec is decoded before the range check, so a nil border or an invalid range leaves
		// all elements unchanged.
		BorderProperty border = decodeBorderSpec(borderSpec);
		if (paramGraphicsState.isRangeValid(indexStart, indexEnd) && !border.isNil()) {
			for (int i = indexStart; i < indexEnd; i++) {
				TableProperties paragraph = paramGraphicsState.getElement(i);
				if ((flags & 0x1) != 0) {
					paragraph.setProperty(508, border);
				}
				if ((flags & 0x2) != 0) {
					paragraph.setProperty(510, border);
				}
				if ((flags & 0x4) != 0) {
					paragraph.setProperty(509, border);
				}
				if ((flags & 0x8) != 0) {
					paragraph.setProperty(511, border);
				}
			}
		}
	}

	/**
	 * The operand holds one 4-byte color per element from index 0. Each element that already has a
	 * border under paramInt2 keeps its space and width and takes the new color.
	 */
	private static void applyBorderArray(BinaryInput paramInput, GraphicsStateStack paramGraphicsState, int paramInt1, int paramInt2) throws IOException {
		int startIdx = 0;
		int endIdx = 0;
		Assert.assertNotNull(paramGraphicsState);
		Assert.assertEquals(0, paramInt1 % 4);
		endIdx = paramInt1 / 4;
		if (paramGraphicsState.isRangeValid(startIdx, endIdx)) {
			for (int i = startIdx; i < endIdx; i++) {
				TableProperties paragraph = paramGraphicsState.getElement(i);
				BorderProperty borderProps = (BorderProperty) paragraph.getProperty(paramInt2);
				// The color is read before the null check so that the stream advances past every
				// element's entry, even when that element has no border to recolor.
				ColorProperty borderColor = decodeColor(paramInput.readInt());
				if (borderProps != null) {
					paragraph.setProperty(paramInt2, BorderProperty.create(borderProps.getSpace(), borderProps.getWidth(), borderColor));
				}
			}
		}
	}

	/**
	 * Creates one element per column from a list of x coordinates, then reads optional 20-byte
	 * per-column descriptors. It throws AssertionError when elements already exist.
	 */
	private static void applyTapxDefinition(BinaryInput paramInput, int paramInt, GraphicsStateStack paramGraphicsState) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		int numCoord = 0;
		short numColumns = paramInput.readUnsignedByte();
		if (paramGraphicsState.elements.size() == 0) {
			paramGraphicsState.elements.clear();
			for (int i = 0; i < numColumns; i++) {
				TableProperties newProps = new TableProperties();
				paramGraphicsState.elements.add(newProps);
			}
			// The first coordinate is the row's left edge and goes into defaultState under 1002.
			int startX = paramInput.readShort();
			paramGraphicsState.defaultState.setProperty(1002, new WidthValue(2, startX));
			for (int i = 0; i < numColumns; i++) {
				int endX = paramInput.readShort();
				// Each width is the distance between neighbouring coordinates. For example, with 2
				// columns and coordinates 0, 1000 and 2500, the widths are 1000 and 1500.
				int currWidth = endX - startX;
				TableProperties currentCol = paramGraphicsState.getElement(i);
				currentCol.setWidth(currWidth);
				currentCol.setProperty(503, new WidthValue(2, currWidth));
				startX = endX;
			}
			numCoord = (numColumns + 1) * 2;
			// The count byte and the coordinate shorts are taken off the operand size, and the
			// descriptor loop stops when this goes to zero or below or when every column has one.
			int remOperand = paramInt - 2 - numCoord;
			for (int i = 0; i < numColumns && remOperand > 0; i++) {
				TableProperties colProps = paramGraphicsState.getElement(i);
				short flags = paramInput.readShort();
				short flags2 = paramInput.readShort();
				// Bits 5–6 hold the merge state: 3 stores 0, 1 stores 1, and other values leave
				// 519 unset.
				int wWidth = (flags >> 5) & 0x3;
				if (wWidth == 3) {
					colProps.setProperty(519, IntValue.of(0));
				}
				if (wWidth == 1) {
					colProps.setProperty(519, IntValue.of(1));
				}
				// Bits 9–11 hold the width kind: 1 is auto, 2 and 3 store the second short as kind
				// 1 and kind 2. Any other value keeps the coordinate width set above.
				int widthValue = (flags >> 9) & 0x7;
				if (widthValue == 1) {
					colProps.setProperty(503, WidthValue.AUTO);
				} else if (widthValue == 2) {
					colProps.setProperty(503, new WidthValue(1, flags2));
				} else if (widthValue == 3) {
					colProps.setProperty(503, new WidthValue(2, flags2));
				}
				// Bits 7–8 hold the alignment, and 2 is remapped to 3 as in case 0x7C.
				int vertAlign = (flags >> 7) & 0x3;
				if (vertAlign == 2) {
					vertAlign = 3;
				}
				colProps.setProperty(514, IntValue.of(vertAlign));
				writeBorderProperty(paramInput, colProps, 508);
				writeBorderProperty(paramInput, colProps, 510);
				writeBorderProperty(paramInput, colProps, 509);
				writeBorderProperty(paramInput, colProps, 511);
				// Each descriptor counts as 20 bytes: two shorts plus four border entries.
				remOperand -= 20;
			}
		} else {
			throw new AssertionError();
		}
	}

	/**
	 * The 24-byte size allows four bytes per border across six keys, from 1007 to 1012.
	 */
	private void applyBorder80Spec(BinaryInput input, int length, TableBorderProperties props) throws IOException {
		Assert.assertEquals(0x18, length);
		writeBorderProperty(input, props, 1007);
		writeBorderProperty(input, props, 1009);
		writeBorderProperty(input, props, 1008);
		writeBorderProperty(input, props, 1010);
		writeBorderProperty(input, props, 1011);
		writeBorderProperty(input, props, 1012);
	}

	/**
	 * The 48-byte size allows eight bytes per border across the same six keys as
	 * applyBorder80Spec.
	 */
	private void applyBorderSpec(BinaryInput input, int length, TableBorderProperties props) throws IOException {
		Assert.assertEquals(0x30, length);
		writeFormatProperty(input, props, 1007);
		writeFormatProperty(input, props, 1009);
		writeFormatProperty(input, props, 1008);
		writeFormatProperty(input, props, 1010);
		writeFormatProperty(input, props, 1011);
		writeFormatProperty(input, props, 1012);
	}

	/**
	 * The 6-byte operand must start with range bytes 0 and 1 and a flag byte of 15. Only a non-NIL
	 * value is stored, under 1001.
	 */
	private void applyShadingValue(BinaryInput paramInput, int paramInt, CellProperties2 paramPropertyAccessor) throws IOException {
		Assert.assertEquals(6, paramInt);
		Assert.assertEquals(0, paramInput.readUnsignedByte());
		Assert.assertEquals(1, paramInput.readUnsignedByte());
		Assert.assertEquals(15, paramInput.readByte());
		WidthValue width = readColorValue(paramInput);
		if (width != WidthValue.NIL) {
			paramPropertyAccessor.setProperty(1001, width);
		}
	}

	/**
	 * Reads a count byte, then count ids, then count type bytes, and pairs them by position into a
	 * ListTable stored under 221.
	 */
	private static void readListDefinitions(BinaryInput paramInput, DefaultSectionProps paramPropertyAccessor) throws IOException {
		short count = paramInput.readUnsignedByte();
		short[] definitionId = new short[count];
		for (int i = 0; i < count; i++) {
			definitionId[i] = paramInput.readShort();
		}
		ArrayList<ListLevel> sprmParagraphData = new ArrayList<ListLevel>();
		for (int i = 0; i < count; i++) {
			byte paramType = paramInput.readByte();
			// For example, type byte 0x0B gives code 3, mapped to level type 4, and level ((0x08)
			// >> 3) + 1 = 2.
			int levelIndex = paramType & 0x7;
			levelIndex = levelIndex < listLevelTypes.length ? listLevelTypes[levelIndex] : 1;
			int currentLevel = ((paramType & 0x38) >> 3) + 1;
			// Bits 3–5 allow levels 1 to 8, and levels 7 and 8 are reset to 1.
			if (currentLevel > 6) {
				currentLevel = 1;
			}
			sprmParagraphData.add(new ListLevel(levelIndex, definitionId[i], currentLevel));
		}
		paramPropertyAccessor.setProperty(221, new ListTable(sprmParagraphData));
	}

	private static void readJustification(BinaryInput paramInput, DefaultSectionProps paramPropertyAccessor) throws IOException {
		int justCode = paramInput.readByte();
		// Codes 5 and above are clamped to 3.
		if (justCode >= 5) {
			justCode = 3;
		}
		paramPropertyAccessor.setProperty(208, IntValue.of(justCode));
	}

	/**
	 * Builds a border from one byte. The byte becomes the first argument of BorderProperty.create,
	 * which applyBorderArray fills from getSpace(), with a fixed second argument of 4 and an auto
	 * color.
	 */
	private static BorderProperty readBorderWidth(BinaryInput paramInput) throws IOException {
		short borderWidth = paramInput.readUnsignedByte();
		if (borderWidth < 0) {
			borderWidth = 2;
		}
		return BorderProperty.create(borderWidth, 4, ColorProperty.AUTO);
	}

	/**
	 * Decodes a 3-byte value: a type byte and a short. Type 0 is NIL, 1 is AUTO, 2 keeps the short
	 * as kind 1, and any other type keeps it as kind 2.
	 */
	private static WidthValue readColorValue(BinaryInput paramInput) throws IOException {
		byte typeID = paramInput.readByte();
		// The short is read even for NIL and AUTO, so the value always consumes three bytes.
		short value = paramInput.readShort();
		WidthValue result;
		if (typeID == 0) {
			result = WidthValue.NIL;
		} else {
			if (typeID == 1) {
				result = WidthValue.AUTO;
			} else if (typeID == 2) {
				result = new WidthValue(1, value);
			} else {
				result = new WidthValue(2, value);
			}
		}
		return result;
	}

	/**
	 * Returns the accessor's table properties, creating and attaching them on first use so later
	 * records update the same object.
	 */
	private static TableProperties getParagraph(PropertyAccessor paramPropertyAccessor) {
		TableProperties paragraph = (TableProperties) paramPropertyAccessor.getOrCreateProperty().getTableProperties();
		if (paragraph == null) {
			paragraph = new TableProperties();
			paramPropertyAccessor.getOrCreateProperty().setTableProperties(paragraph);
		}
		return paragraph;
	}

	/**
	 * Sets the 502 flag on each element in the range from a 3-byte operand, where any non-zero
	 * byte means true.
	 */
	private static void applyKeepFlag(BinaryInput paramInput, GraphicsStateStack paramGraphicsState) throws IOException {
		Assert.assertNotNull(paramGraphicsState);
		short indexGroupStart = paramInput.readUnsignedByte();
		short indexGroupEnd = paramInput.readUnsignedByte();
		if (paramGraphicsState.isRangeValid(indexGroupStart, indexGroupEnd)) {
			byte value = paramInput.readByte();
			BooleanProperty flag = BooleanProperty.valueOf(value != 0);
			for (int i = indexGroupStart; i < indexGroupEnd; i++) {
				TableProperties props = paramGraphicsState.getElement(i);
				props.setProperty(502, flag);
			}
		}
	}

	private static void applyAlignment(BinaryInput paramInput, GraphicsStateStack paramGraphicsState) throws IOException {
		short indexGroupStart = paramInput.readUnsignedByte();
		short indexGroupEnd = paramInput.readUnsignedByte();
		short alignmentCell = paramInput.readUnsignedByte();
		if (paramGraphicsState.isRangeValid(indexGroupStart, indexGroupEnd)) {
			IntValue alignment;
			// Cell codes 1 and 2 are kept as they are, and 0 or any other code becomes 0.
			if (alignmentCell != 0) {
				if (alignmentCell == 1) {
					alignment = IntValue.of(1);
				} else {
					if (alignmentCell == 2) {
						alignment = IntValue.of(2);
					} else {
						alignment = IntValue.of(0);
					}
				}
			} else {
				alignment = IntValue.of(0);
			}
			for (int j = indexGroupStart; j < indexGroupEnd; j++) {
				TableProperties cellButtom = paramGraphicsState.getElement(j);
				cellButtom.setProperty(514, alignment);
			}
		}
	}

	/**
	 * With a graphics state, character-level keys go to its defaultState. Without one, they go to
	 * the accessor's table properties slot, which is created on first use. getParagraph reads the
	 * same slot.
	 */
	private static CellProperties2 getCharProps(GraphicsStateStack paramGraphicsState, PropertyAccessor paramPropertyAccessor) {
		CellProperties2 props;
		if (paramGraphicsState == null) {
			props = (CellProperties2) paramPropertyAccessor.getOrCreateProperty().getTableProperties();
			if (props == null) {
				props = new CellProperties2();
				paramPropertyAccessor.getOrCreateProperty().setTableProperties(props);
			}
		} else {
			props = paramGraphicsState.defaultState;
		}
		return props;
	}

	/**
	 * With a graphics state, border keys go to its state. Without one, they go to the accessor's
	 * border properties, which are created on first use.
	 */
	private static TableBorderProperties getTableProps(GraphicsStateStack paramGraphicsState, PropertyAccessor paramPropertyAccessor) {
		TableBorderProperties paragraphdata;
		if (paramGraphicsState == null) {
			paragraphdata = (TableBorderProperties) paramPropertyAccessor.getOrCreateProperty().getBorderProperties();
			if (paragraphdata == null) {
				paragraphdata = new TableBorderProperties();
				paramPropertyAccessor.getOrCreateProperty().setBorderProperties(paragraphdata);
			}
		} else {
			paragraphdata = paramGraphicsState.state;
		}
		return paragraphdata;
	}

	/**
	 * Seeks the data stream to an absolute offset, reads a 16-bit length, and copies that many
	 * bytes into an in-memory reader. Lengths of zero or less, or above 16290, give null.
	 */
	private static ByteArrayReader readSubrecord(BinaryInput paramInput, int paramInt) throws IOException {
		ByteArrayReader inputCopy = null;
		if (paramInput != null) {
			// The seek and the reads must happen together, so the shared stream is locked while
			// its position is moved.
			synchronized (paramInput) {
				paramInput.seek(LittleEndianOutput.SeekOrigin.begin, paramInt);
				short size = paramInput.readShort();
				if (size > 0 && size <= 16290) {
					byte[] buffer = new byte[size];
					paramInput.readInto(buffer);
					inputCopy = new ByteArrayReader(buffer);
				}
			}
		} else {
			// A missing data stream fails with an assertion error instead of returning null.
			Assert.fail();
		}
		return inputCopy;
	}

	/**
	 * Skips a leading 2-byte field, then applies the records with no accessor, so every handler
	 * that needs a target must find it on the graphics state.
	 */
	public final void applySprmsToRange(BinaryInput paramInput, BinaryInput paramInput2, GraphicsStateStack paramGraphicsState) throws IOException {
		paramInput.seek(LittleEndianOutput.SeekOrigin.current, 2L);
		applySprmsToRange(paramInput, paramInput2, paramGraphicsState, null);
	}

	/**
	 * Decodes group-1 records into flags until the input ends. Group 5 only sets hasTableSprms,
	 * and all other groups are skipped.
	 */
	public final void parseSprms(BinaryInput input, BinaryInput dataStream, final StyleFlags flags) throws IOException {
		while (!input.isAtEnd()) {
			short sprmID;
			try {
				sprmID = input.readShort();
			} catch (IOException e) {
				return;
			}
			byte paramType = (byte) ((sprmID & (1 << 15 | 1 << 14 | 1 << 13)) >> 13);
			int paramInt = getSprmOperandSize(input, paramType, sprmID);
			byte typeID = (byte) ((sprmID & (1 << 12 | 1 << 11 | 1 << 10)) >> 10);
			if (typeID == 5) {
				flags.hasTableSprms = true;
				input.seek(LittleEndianOutput.SeekOrigin.current, paramInt);
				continue;
			} else if (typeID != 1) {
				input.seek(LittleEndianOutput.SeekOrigin.current, paramInt);
				continue;
			}

			long posStart = input.getPosition();
			byte sprmIdentifier = (byte) (sprmID & 511);
			switch (sprmIdentifier) {
			case 0: {
				int indexGroup = input.readUnsignedInt();
				int index = parser.mapStyleIndex(indexGroup);
				flags.properties.setProperty(0, IntValue.of(index));
				break;
			}
			case 1:
				break;
			case 2: {
				IntValue charPropListId = (IntValue) flags.properties.getProperty(0);
				if (charPropListId != null) {
					int indexAdjust = charPropListId.getValue();
					// Only styles 1 to 9 are adjusted, by a signed byte. For example, style 3 with
					// byte 2 becomes style 5. For other styles, the operand is skipped.
					if (indexAdjust <= 9 && indexAdjust > 0) {
						byte currentIndex = input.readByte();
						flags.properties.setProperty(0, IntValue.of(indexAdjust + currentIndex));
					}
				}
				break;
			}
			case 0x3: {
				// Only this version stores the justification; otherwise the byte is skipped.
				if (parser.getFib().getVersion() == FibBase.WordVersion.word97) {
					readJustification(input, flags.properties);
				} else
					input.seek(LittleEndianOutput.SeekOrigin.current, 1L);
				break;
			}
			case 0xA: {
				byte charPropListId = input.readByte();
				flags.properties.setProperty(0xD2, IntValue.of(charPropListId));
				break;
			}
			case 0xB: {
				short operand = input.readShort();
				// 0 and 0xF801 clear the list reference to -1. Other values lose their sign and
				// are mapped, so -5 looks up 5. A failed mapping leaves the property unchanged.
				if (operand == 0 || operand == (short) 0xF801) {
					flags.properties.setProperty(0xD1, IntValue.of(-1));
				} else {
					if (operand < 0) {
						operand = (short) -operand;
					}
					int elements = parser.mapListIndex(operand);
					if (elements != -1) {
						flags.properties.setProperty(0xD1, IntValue.of(elements));
					}
				}
				break;
			}
			case 0xD: {
				short skipCount = input.readUnsignedByte();
				// Skips count 2-byte entries before the list definitions that follow. Case 0x15
				// skips two such blocks.
				input.seek(LittleEndianOutput.SeekOrigin.current, skipCount * 2);
				readListDefinitions(input, flags.properties);
				break;
			}
			case 0xE: {
				short pointStart = input.readShort();
				if (parser.getFib().getVersion() == FibBase.WordVersion.word97) {
					flags.properties.setProperty(0xC9, IntValue.of(pointStart));
				}
				break;
			}
			case 0xF: {
				short pointStart = input.readShort();
				if (parser.getFib().getVersion() == FibBase.WordVersion.word97) {
					flags.properties.setProperty(0xC8, IntValue.of(pointStart));
				}
				break;
			}
			case 0x10: {
				short pointLength = input.readShort();
				IntValue indexValuePair;
				if (parser.getFib().getVersion() == FibBase.WordVersion.word97) {
					// Adds the operand to an existing 0xC8 value, and only for this version.
					// Without an existing value, nothing changes.
					if ((indexValuePair = (IntValue) flags.properties.getProperty(0xC8)) != null) {
						int p2 = pointLength + indexValuePair.getValue();
						flags.properties.setProperty(0xC8, IntValue.of(p2));
					}
				}
				break;
			}
			case 0x11: {
				short pointLength = input.readShort();
				flags.properties.setProperty(0xCA, IntValue.of(pointLength));
				break;
			}
			case 0x12: {
				int movePlace = input.readUnsignedInt();
				int length = input.readUnsignedInt();
				// A length of 1 stores the value with mode 0. Otherwise, values below 33856 use
				// mode 1, and larger ones store 0x10000 minus the value with mode 2. For example,
				// 65000 stores 536 with mode 2.
				if (length == 1) {
					flags.properties.setProperty(0xCE, IntValue.of(movePlace));
					flags.properties.setProperty(0xCD, IntValue.of(0));
				} else if (movePlace < 33856) {
					flags.properties.setProperty(0xCE, IntValue.of(movePlace));
					flags.properties.setProperty(0xCD, IntValue.of(1));
				} else {
					flags.properties.setProperty(0xCE, IntValue.of(0x10000 - movePlace));
					flags.properties.setProperty(0xCD, IntValue.of(2));
				}
				break;
			}
			case 0x13: {
				int lineSpacing = input.readUnsignedInt();
				flags.properties.setProperty(0xCB, IntValue.of(lineSpacing));
				break;
			}
			case 0x14: {
				int pageSpacing = input.readUnsignedInt();
				flags.properties.setProperty(0xCC, IntValue.of(pageSpacing));
				break;
			}
			case 0x15: {
				short skipCount = input.readUnsignedByte();
				input.seek(LittleEndianOutput.SeekOrigin.current, skipCount * 2);
				input.seek(LittleEndianOutput.SeekOrigin.current, skipCount * 2);
				readListDefinitions(input, flags.properties);
				break;
			}
			case 0x16: {
				byte tif = input.readByte();
				// Any byte other than 1 clears inTable but leaves level as it was.
				flags.inTable = tif == 1;
				if (flags.inTable) {
					flags.level = 1;
				}
				break;
			}
			case 0x17: {
				flags.rowEnd = input.readByte() == 1;
				break;
			}
			case 0x24: {
				writeBorderProperty(input, flags.properties, 0xD6);
				break;
			}
			case 0x25: {
				writeBorderProperty(input, flags.properties, 0xD8);
				break;
			}
			case 0x26: {
				writeBorderProperty(input, flags.properties, 0xD7);
				break;
			}
			case 0x27: {
				writeBorderProperty(input, flags.properties, 0xD9);
				break;
			}
			case 0x28: {
				writeBorderProperty(input, flags.properties, 0xDA);
				break;
			}
			case 0x2D: {
				writeTwoOperands(input, flags.properties, 0xD5, 0xD3, 0xD4);
				break;
			}
			case 0x41: {
				byte yy = input.readByte();
				flags.properties.setProperty(0xDC, BooleanProperty.valueOf(yy == 1));
				break;
			}
			case 0x46: {
				// The operand is an offset into dataStream, and the subrecord's records merge into
				// these same flags.
				parseSubrecord(dataStream, input.readInt(), flags);
				break;
			}
			case 0x49: {
				flags.level = input.readInt();
				break;
			}
			case 0x4b:
				flags.innerCell = input.readByte() == 1;
				break;
			case 0x4c:
				flags.rowEnd = input.readByte() == 1;
				break;
			case 0x4d: {
				writeTwoTriplets(input, flags.properties, 0xD5, 0xD3, 0xD4);
				break;
			}
			case 0x4e: {
				writeFormatProperty(input, flags.properties, 0xD6);
				break;
			}
			case 0x4f: {
				writeFormatProperty(input, flags.properties, 0xD8);
				break;
			}
			case 0x50: {
				writeFormatProperty(input, flags.properties, 0xD7);
				break;
			}
			case 0x51: {
				writeFormatProperty(input, flags.properties, 0xD9);
				break;
			}
			case 0x52: {
				writeFormatProperty(input, flags.properties, 0xDA);
				break;
			}
			case 0x5D: {
				flags.properties.setProperty(0xC9, IntValue.of(input.readShort()));
				break;
			}
			case 0x5E: {
				flags.properties.setProperty(0xC8, IntValue.of(input.readShort()));
				break;
			}
			case 0x60: {
				flags.properties.setProperty(0xCA, IntValue.of(input.readShort()));
				break;
			}
			case 0x61: {
				readJustification(input, flags.properties);
				break;
			}
			case 0x64: {
				ChildProperties childProps = new ChildProperties();
				// Wraps a copy of the properties parsed so far as the 1804 entry of a new child,
				// stored under 296.
				childProps.setProperty(1804, new StyleProperty(flags.properties.copy()));
				flags.properties.setProperty(296, new StyleProperty(childProps));
				break;
			}
			case 0x6B: {
				int resid = input.readInt();
				parseSubrecord(dataStream, resid, flags);
				break;
			}
			case 0x6F: {
				flags.properties.setProperty(298, new StringValue("unknow"));
				// A byte and a short are skipped before the 4-byte timestamp.
				input.readByte();
				input.readShort();
				DateTimeStamp temp = new DateTimeStamp(input.readBytes(4), 0);
				// Builds a year-month-dayThour:minute:00Z string with two-digit fields. For
				// example, month 3, day 9, hour 14 and minute 5 give "-03-09T14:05:00Z" after the
				// year.
				flags.properties.setProperty(297, new StringValue(String.valueOf(temp.year) + "-" + padTwoDigits(String.valueOf(temp.month)) + "-"
						+ padTwoDigits(String.valueOf(temp.day)) + "T" + padTwoDigits(String.valueOf(temp.hour)) + ":" + padTwoDigits(String.valueOf(temp.minute)) + ":00Z"));
				break;
			}
			default:
				// Unknown identifiers are skipped. The absolute seek below gives the same end
				// position.
				input.seek(LittleEndianOutput.SeekOrigin.current, paramInt);
			}
			// Realigns every case to the operand's end, so a case that reads less or more than
			// paramInt cannot corrupt the next id.
			input.seek(LittleEndianOutput.SeekOrigin.begin, paramInt + posStart);
		}
	}

	/**
	 * Like parseProperties, but the leading 2-byte field is read and discarded instead of being
	 * mapped and stored.
	 */
	public final StyleFlags parseHeader(BinaryInput stream, BinaryInput dataStream) throws IOException {
		final StyleFlags flags = new StyleFlags();
		if (!stream.isAtEnd()) {
			stream.readShort();
			parseSprms(stream, dataStream, flags);
		}
		return flags;
	}

	public final void applySprmsToRange(BinaryInput paramInput, BinaryInput paramInput2, GraphicsStateStack paramGraphicsState, PropertyAccessor paramPropertyAccessor) throws IOException {
		boolean flagTableDefinition = false;

		// Stops at the end of the input, or right after a 0x6B indirection has been followed.
		while (!paramInput.isAtEnd() && !flagTableDefinition) {
			short sprmID = paramInput.readShort();

			byte paramType = (byte) ((sprmID & (1 << 15 | 1 << 14 | 1 << 13)) >> 13);
			int paramInt = getSprmOperandSize(paramInput, paramType, sprmID);
			byte typeID = (byte) ((sprmID & (1 << 12 | 1 << 11 | 1 << 10)) >> 10);
			if (typeID == 5) {
				long posStart = paramInput.getPosition();
				applySprm(paramInput, paramInt, sprmID, paramGraphicsState, paramPropertyAccessor);
				paramInput.seek(LittleEndianOutput.SeekOrigin.begin, posStart + paramInt);
			} else if (typeID == 1) {
				long posStart = paramInput.getPosition();
				byte sprmIdentifier = (byte) (sprmID & 511);
				boolean flag = sprmIdentifier == 0x6b;
				// Only identifiers 0x6B and 70 (0x46) are followed into the data stream; every
				// other group-1 record is skipped.
				if ((flag || sprmIdentifier == 70) == false) {
					paramInput.seek(LittleEndianOutput.SeekOrigin.current, paramInt);
				} else {
					int resid = paramInput.readInt();
					ByteArrayReader inputProps = readSubrecord(paramInput2, resid);
					if (inputProps != null) {
						applySprmsToRange(inputProps, paramInput2, paramGraphicsState, paramPropertyAccessor);
					}
					// Only 0x6B ends the loop. A 0x46 indirection continues with the following
					// record.
					flagTableDefinition = flag;
				}
				// The indirection reads a 4-byte offset and the subrecord comes from the other
				// stream, so the position should already be at the operand's end.
				Assert.assertEquals(posStart + paramInt, paramInput.getPosition());
				paramInput.seek(LittleEndianOutput.SeekOrigin.begin, posStart + paramInt);
			} else {
				paramInput.seek(LittleEndianOutput.SeekOrigin.current, paramInt);
			}
		}
		// Pairs stack entries with elements by index, up to the shorter list. Each stack entry is
		// copied onto its element, and the stack entry then takes the element's width.
		if (paramGraphicsState != null) {
			int n1 = paramGraphicsState.stack.size();
			int n2 = paramGraphicsState.elements.size();
			int n = Math.min(n1, n2);
			for (int i = 0; i < n; i++) {
				TableProperties paragraph = paramGraphicsState.elements.get(i);
				TableProperties tableGrid = paramGraphicsState.stack.get(i);
				tableGrid.copyTo(paragraph);
				int cellWidth = paragraph.getWidth();
				tableGrid.setWidth(cellWidth);
			}
		}
	}

};
