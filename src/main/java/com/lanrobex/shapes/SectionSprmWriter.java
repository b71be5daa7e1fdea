/*
 * Encodes numbered properties of a PropertySet2 into a sprm list in the inherited buffer,
 * reversing SprmDecoder's read mappings: the 0/2 swap for 300, the 1/0 flag for 301, the +1 for
 * 312, and the pair list of 317.
 */
package com.lanrobex.shapes;

public final class SectionSprmWriter extends SprmWriter {
	public static final byte[] opcodeBytes = { 2, 1, 0, 3, 4 };

	public final GrowableByteBuffer encode(PropertySet2 props) {
		// The buffer is reset and returned on every call, so a caller must use its contents before
		// encoding again; a null set yields it empty.
		buffer.reset();
		if (props != null) {
			IntValue paraStyleIndex;
			if ((paraStyleIndex = (IntValue) props
					.getProperty(300)) != null) {
				byte b = (byte) paraStyleIndex.getValue();
				// A stored 0 writes 2 and a stored 2 writes 0; other values pass through.
				if (b == 2) {
					b = (byte) 0;
				} else if (b == 0) {
					b = (byte) 2;
				}
				writeByteOperand(0x3009, b);
			}
			writeShortSprm(props, 303, 0xB01F);
			writeShortSprm(props, 302, 0xB020);
			IntValue bVal;
			if ((bVal = (IntValue) props.getProperty(301)) != null) {
				// Nonzero writes 2, which SprmDecoder reads back as 1; zero writes 1, which it
				// reads back as 0.
				byte b = (byte) (bVal.getValue() != 0 ? 2 : 1);
				writeByteOperand(0x301D, b);
			}
			writeShortSprm(props, 310, 0xB017);
			writeShortSprm(props, 309, 0xB018);
			writeShortSprm(props, 306, 0xB021);
			writeShortSprm(props, 307, 0xB022);
			writeShortSprm(props, 304, 0x9023);
			writeShortSprm(props, 305, 0x9024);
			writeShortSprm(props, 308, 0xB025);

			final IntValue si;
			if ((si = (IntValue) props
					.getProperty(312)) != null) {
				// The stored value must be at least 1; a stored 1 writes operand 0.
				if (si.getValue() <= 0)
					throw new AssertionError();
				writeUnsignedShortOperands(0x500B, si.getValue() - 1);
			}
			writeColorSprm(props, 318, 0x3005);
			writeColorSprm(props, 314, 0x3019);
			writeShortSprm(props, 313, 0x900C);

			final PairListValue tabs;
			if ((tabs = (PairListValue) props
					.getProperty(317)) != null) {
				final int n = tabs.size();
				// Opcodes 0xF203 and 0xF204 carry the slot index and one half of its pair; a first
				// of -1 or a second of 0 is the unset default and is not written.
				for (short i = 0; i < n; ++i) {
					final IntPair p = (IntPair) tabs.getItem(i);
					final int dxa = p.getFirst();
					if (dxa != -1) {
						writeByteShortOperands(0xF203, i, dxa);
					}
					final int tab = p.getSecond();
					if (tab != 0) {
						writeByteShortOperands(0xF204, i, tab);
					}
				}
			}
			writeColorSprm(props, 325, 0x300A);
			writeStyleSprm(props, 311, 0x7044);
		}
		return buffer;
	}
}
