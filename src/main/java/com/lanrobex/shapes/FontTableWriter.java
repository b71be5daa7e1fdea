/*
 * Converts font records between a binary table and property sets. readFontRecords parses each
 * record's ffi byte, weight, a byte named chs, panose bytes, signature ints and names into a
 * FontProperties keyed 1700 to 1707 and hands it to the surface by index. writeFontTable takes
 * each index's property set from the context, encodes it back and returns the table's byte total.
 * The three static masks locate the pitch, family and charset fields inside the single ffi byte in
 * both directions.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class FontTableWriter {

	public static void readFontRecords(ChainStreamReader reader, DrawingSurface surface) throws IOException {
		short fonts = reader.readShort();
		// Skips two bytes after the font count before the first record.
		reader.seek(LittleEndianOutput.SeekOrigin.current, 2);

		// FFN (Font Info)
		byte[] panose = new byte[10];
		// The single panose buffer declared above is refilled by every record.
		for (int s = 0; s < fonts; s++) {
			short cbFfn = reader.readUnsignedShort();
			int offsetFrom;
			byte ffi = reader.readByte();
			reader.seek(LittleEndianOutput.SeekOrigin.current, 2);
			byte wWeight = reader.readByte();
			byte chs = reader.readByte();

			reader.readInto(panose);

			FontSignatureProperty.FontSignatureData sig = new FontSignatureProperty.FontSignatureData();
			sig.usb[0] = reader.readInt();
			sig.usb[1] = reader.readInt();
			sig.usb[2] = reader.readInt();
			sig.usb[3] = reader.readInt();

			sig.csb[0] = reader.readInt();
			sig.csb[1] = reader.readInt();

			// There are 39 fixed bytes before the names; with cbFfn 50 the name area holds (50 + 1
			// - 39) / 2 = 6 chars, and a negative result is rejected.
			offsetFrom = 24 + 5 + panose.length;
			int stringLength = (cbFfn + 1 - offsetFrom) / 2;
			if (stringLength < 0) {
				throw new IOException("Invalid font entry length: " + cbFfn);
			}
			char[] b2 = new char[stringLength];
			for (int i = 0; i < stringLength; i++) {
				b2[i] = reader.readChar();
			}

			// With zero chars nothing is applied for index s. A positive chs splits the chars and
			// must be below their count: with 6 chars and chs 3, the name is chars 0 to 1 and the
			// alternate name chars 3 to 4, because the last char of each part is dropped as its
			// terminator.
			if (stringLength > 0) {
				String xstzFfn;
				String xstzAltFfn;
				if (chs <= 0) {
					xstzFfn = new String(b2, 0, stringLength - 1);
					xstzAltFfn = null;
				} else {
					if (chs >= stringLength) {
						throw new IOException("Invalid alternate font name offset: " + chs);
					}
					xstzFfn = new String(b2, 0, chs - 1);
					xstzAltFfn = new String(b2, chs, stringLength - chs - 1);
				}
				FontProperties font = new FontProperties();
				// font name
				font.put(1700, new StringValue(xstzFfn));
				if (xstzAltFfn != null) {
					// alternative font name
					font.put(1706, new StringValue(xstzAltFfn));
				}
				// The remaining keys hold pitch, family and charset decoded from ffi through the
				// masks, plus the weight byte, the panose bytes and the signature.
				font.put(1701, BooleanProperty.valueOf(fontPitchCodec.get(ffi)));
				font.put(1702, IntValue.of(fontFamilyCodec.extract(ffi)));
				font.put(1703, IntValue.of(wWeight));
				font.put(1704, new PanoseValue(panose));
				font.put(1705, new FontSignatureProperty(sig));
				font.put(1707, IntValue.of(charsetCodec.extract(ffi)));
				surface.applyFont(font, s);
			}
		}
	}

	public static int writeFontTable(LittleEndianOutput out, DocumentContext ctx) throws IOException {
		// The count written is the context's current position, but indexes with no property set
		// are skipped, so the count can exceed the number of records written.
		int fonts = ctx.getCurrentPosition();
		int QUANTITYOFFONTS = 4;
		out.writeShort((short) fonts);
		out.writeShort((short) 0);

		int cbFfnM1 = 0;
		for (int s = 0; s < (fonts); s++) {
			PropertySet2 font = ctx.getRunProperties(s);

			if (font == null)
				continue;

			String name = ((StringValue) font.getProperty(1700)).getValue();
			StringValue altNameProp = (StringValue) font.getProperty(1706);

			// Entry length is the name's chars plus terminator at 2 bytes each, plus 39 fixed
			// bytes, plus the alternate name sized the same way; a lone name "Arial" gives 12 + 39
			// = 51.
			cbFfnM1 = (name.length() + 1) * 2;
			cbFfnM1 += 39;
			if (altNameProp != null) {
				String altName = altNameProp.getValue();
				cbFfnM1 += (altName.length() + 1) * 2;
			}
			if (cbFfnM1 >= 256) {
				// the entry length has to fit into a single byte
				throw new AssertionError();
			}

			out.writeLowByte((short) cbFfnM1);

			// The total starts at 4 for the count and the zero short and adds each entry's length
			// plus its length byte, so one "Arial" entry gives 4 + 52 = 56.
			QUANTITYOFFONTS += (cbFfnM1 + 1);

			BooleanProperty pitchProp = (BooleanProperty) font.getProperty(1701);
			byte ffi;
			// A missing pitch property sets the pitch bit.
			if (pitchProp == null) {
				ffi = fontPitchCodec.set((byte) 0, true);
			} else {
				ffi = fontPitchCodec.set((byte) 0, pitchProp.getValue());
			}

			// Charset
			IntValue chsProp = (IntValue) font.getProperty(1707);
			if (chsProp != null) {
				int v = chsProp.getValue();
				// Charset values outside 0 to 2 and negative family values leave those bits at 0.
				if (v >= 0 && v <= 2)
					ffi = (byte) charsetCodec.insert(ffi, (short) v);
			}

			IntValue familyProp = (IntValue) font.getProperty(1702);
			if (familyProp != null) {
				int v = familyProp.getValue();
				if (v >= 0)
					ffi = (byte) fontFamilyCodec.insert(ffi, (short) v);
			}

			out.writeByte(ffi);

			// The weight is always written as 400, whatever the property set holds.
			short wWeight = 400;
			out.writeShort(wWeight);

			// byte stored under key 1703, defaults to 1 when missing or out of range
			IntValue chsProp2 = (IntValue) font.getProperty(1703);
			int chs;
			if (chsProp2 == null) {
				chs = 1;
			} else {
				chs = chsProp2.getValue();
			}

			if (chs < 0 || chs > 255) {
				chs = 1;
			}
			out.writeByte((byte) chs);

			// When an alternate name exists, this byte gives where it begins, in chars: the name's
			// length plus its terminator.
			if (altNameProp != null) {
				out.writeLowByte((short) (name.length() + 1));
			} else {
				out.writeLowByte((short) 0);
			}

			PanoseValue panoseValue = (PanoseValue) font.getProperty(1704);
			// A missing panose or signature is written as 10 or 24 zero bytes, so the entry keeps
			// the fixed size counted in its length.
			if (panoseValue == null) {
				for (int i = 0; i < 10; i++) {
					out.writeByte((byte) 0);
				}
			} else {
				out.writeBytes(panoseValue.getPanose());
			}

			FontSignatureProperty sigProp = (FontSignatureProperty) font.getProperty(1705);
			if (sigProp == null) {
				for (int i = 0; i < 24; i++) {
					out.writeByte((byte) 0);
				}
			} else {
				FontSignatureProperty.FontSignatureData sig = sigProp.getValue();
				out.writeInt(sig.usb[0]);
				out.writeInt(sig.usb[1]);
				out.writeInt(sig.usb[2]);
				out.writeInt(sig.usb[3]);
				out.writeInt(sig.csb[0]);
				out.writeInt(sig.csb[1]);
			}

			// The names go last, each with a terminator, which matches the length computed above.
			out.writeTerminatedString(name);
			if (altNameProp != null) {
				out.writeTerminatedString(altNameProp.getValue());
			}

		}

		return QUANTITYOFFONTS;
	}

	/**
	 * Both methods use these masks over the ffi byte, so encoding and decoding agree on bit
	 * positions.
	 */
	static BitMask fontPitchCodec = BitMaskFactory.create(0x4);
	static BitMask fontFamilyCodec = BitMaskFactory.create(0x70);
	static BitMask charsetCodec = BitMaskFactory.create(3);
}
