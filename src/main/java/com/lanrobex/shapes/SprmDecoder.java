/*
 * Applies a sprm list to DocumentDefaults. applySprm maps most opcodes straight to numbered
 * properties, while opcodes 3 and 4 fill two parallel lists in a per-call DecodeState, which
 * decode turns into pair-list property 317 once the list ends. After each sprm the reader is moved
 * past the operand size from getSprmOperandSize, whatever applySprm read.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes a SPRM list and applies it to the document defaults.
 * 
 */
public final class SprmDecoder extends SprmHandler {

	/**
	 * Maps a read operand to a stored value. 0 and 2 are swapped and 1, 3, 4 are unchanged.
	 * SectionSprmWriter.encode applies the same swap on write.
	 */
	protected SparseIntArray sprmCodes = new SparseIntArray();

	public SprmDecoder(DrawingSurface drawingSurface) {
		super(drawingSurface);
		sprmCodes.append(0, 2);
		sprmCodes.append(1, 1);
		sprmCodes.append(2, 0);
		sprmCodes.append(3, 3);
		sprmCodes.append(4, 4);
	}

	/**
	 * The lists stay null until opcode 3 or 4 stores a slot, and they always grow together.
	 */
	static final class DecodeState {
		public DocumentDefaults writer;
		public IntList values;
		public IntList offsets;

		public DecodeState(DocumentDefaults documentDefaults) {
			writer = documentDefaults;
		}

		void ensureSize(int charpropSprmId) {
			if (values == null) {
				values = new IntList();
				offsets = new IntList();
			}
			int oldSize = values.getSize();
			// Pads both lists up to the given index with -1 and 0; example: ensureSize(2) on empty
			// lists gives three slots, and a smaller index later adds none.
			for (int i = oldSize; i <= charpropSprmId; i++) {
				values.add(-1);
				offsets.add(0);
			}
		}
	}

	private void applySprm(BinaryInput reader, short sprmFlags, DecodeState state)
			throws IOException {
		switch ((byte) (sprmFlags & 0x1FF)) {
		case 0x0003: {
			short index = reader.readUnsignedShort();
			int value = reader.readUnsignedInt();
			// Only slots up to 43 are stored, and a value must also be at least 718; operands that
			// fail these checks are still read.
			if (index <= 43 && value >= 718) {
				state.ensureSize(index);
				state.values.set(index, value);
			}
			break;
		}
		case 0x0004: {
			short index = reader.readUnsignedShort();
			int value = reader.readUnsignedInt();
			// Offsets need only the index check.
			if (index <= 43) {
				state.ensureSize(index);
				state.offsets.set(index, value);
			}
			break;
		}
		case 0x0005:
			state.writer.setProperty(318,
					BooleanProperty.valueOf(reader.readUnsignedShort() != 0));
			break;
		case 0x0009:
			// Operands not in sprmCodes, such as 7, fall back to 2.
			IntValue v = IntValue.of(sprmCodes.get(reader.readUnsignedShort(),
					2));
			state.writer.setProperty(300, v);
			break;
		case 0x000A:
			state.writer.setProperty(325,
					BooleanProperty.valueOf(reader.readUnsignedShort() != 0));
			break;
		case 0x000B:
			// Stored one higher than the operand, so operand 0 becomes 1. SectionSprmWriter subtracts 1
			// when writing.
			state.writer.setProperty(312,
					IntValue.of(1 + reader.readUnsignedInt()));
			break;
		case 0x000C:
			state.writer.setProperty(313,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0017:
			state.writer.setProperty(310,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0018:
			state.writer.setProperty(309,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0019:
			state.writer.setProperty(314,
					BooleanProperty.valueOf(reader.readUnsignedShort() != 0));
			break;
		case 0x001D:
			int jc = reader.readUnsignedShort();
			// Only operand 2 becomes 1; every other value becomes 0.
			state.writer.setProperty(301,
					IntValue.of(jc == 2 ? 1 : 0));
			break;

		case 0x001F:
			state.writer.setProperty(303,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0020:
			state.writer.setProperty(302,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0021:
			state.writer.setProperty(306,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0022:
			state.writer.setProperty(307,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0023:
			// 304 and 305 are read signed, unlike the unsigned reads around them.
			state.writer.setProperty(304,
					IntValue.of(reader.readShort()));
			break;
		case 0x0024:
			state.writer.setProperty(305,
					IntValue.of(reader.readShort()));
			break;
		case 0x0025:
			state.writer.setProperty(308,
					IntValue.of(reader.readUnsignedInt()));
			break;
		case 0x0044:
			state.writer.setProperty(311,
					IntValue.of(reader.readInt()));
			break;

		default:
			break;
		}
	}

	/**
	 * Decodes a given sprm list and applies the sprms to the doc defaults.
	 */
	public final void decode(BinaryInput reader, DocumentDefaults doc)
			throws IOException {
		DecodeState state = new DecodeState(doc);
		// Unlike PropertyParser, no readFlag check is made, so the list is read until the reader
		// reports its end.
		while (!reader.isAtEnd()) {
			final short sprmFlags = reader.readShort();
			int sprmSize = getSprmOperandSize(reader,
					(byte) ((sprmFlags & 0xe000) >> 13), sprmFlags);
			long n = reader.getPosition();
			applySprm(reader, sprmFlags, state);
			reader.seek(LittleEndianOutput.SeekOrigin.begin, n + sprmSize);
		}

		// 317 is set only if opcode 3 or 4 passed the index check, and it then holds one pair per
		// slot from 0 up to the highest index seen.
		if (state.values != null) {
			ArrayList<IntPair> vl = new ArrayList<IntPair>();
			int n = state.values.getSize();
			for (int i = 0; i < n; ++i) {
				// Slot i pairs value i with offset i. Unfilled slots keep -1 and 0, which
				// SectionSprmWriter skips when encoding.
				vl.add(new IntPair(state.values.get(i), state.offsets.get(i)));
			}
			PairListValue pl = new PairListValue(vl);
			state.writer.setProperty(317, pl);
		}
	}
}
