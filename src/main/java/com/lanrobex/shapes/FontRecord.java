/*
 * Reads and writes a 32-byte font record body made of seven integers, a charset byte and a
 * three-byte fontName block. The write order mirrors the parse offsets exactly, so any new field
 * must be added to both in the same position.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FontRecord extends BaseRecord {

	private int fontSize;
	private int fontFamily;
	private int fontWeight;
	private int fontStyle;
	private int fontColor;
	private int underline;
	private int strike;
	private byte charset;
	private byte[] fontName;
	
	public FontRecord() {
		recordOptions = (short) 0;
		recordType = (short) -3783;
		// 7 × 4 + 1 + 3 = 32, matching what write emits.
		recordLength = 32;
		// fontName must stay exactly 3 bytes long, because write emits the whole array and that
		// length is counted in recordLength.
		fontName = new byte[3];
		for (int i = 0; i != fontName.length; i++) {
			fontName[i] = (byte) 0;
		}
	}
	
	public FontRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		fontSize = ByteUtils.getInt(data, offset + 0 + 8);
		fontFamily = ByteUtils.getInt(data, offset + 4 + 8);
		fontWeight = ByteUtils.getInt(data, offset + 8 + 8);
		fontStyle = ByteUtils.getInt(data, offset + 12 + 8);
		fontColor = ByteUtils.getInt(data, offset + 16 + 8);
		underline = ByteUtils.getInt(data, offset + 20 + 8);
		strike = ByteUtils.getInt(data, offset + 24 + 8);
		charset = data[offset + 28 + 8];
		fontName = new byte[3];
		// Copies the three bytes after charset, starting at body offset 29, which fills the body
		// up to offset 32.
		System.arraycopy(data, offset + 29 + 8, fontName, 0, fontName.length);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(fontSize, stream);
		writeInt(fontFamily, stream);
		writeInt(fontWeight, stream);
		writeInt(fontStyle, stream);
		writeInt(fontColor, stream);
		writeInt(underline, stream);
		writeInt(strike, stream);
		stream.write(charset);
		stream.write(fontName);
	}

}
