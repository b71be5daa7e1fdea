/*
 * Holds a text output record read from a record stream. write reads a signed length, the text
 * bytes, optional padding, then y and x in that order. draw hands the bytes and the position to
 * the render target as an AsciiString.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

public final class TextOutRecord extends SerializableElement {

	private byte[] data;
	private int length;
	private int x;
	private int y;

	public TextOutRecord() {
		super(1313);

	}

	@Override
	public final void draw(RenderTarget tgt) {
		AsciiString text = new AsciiString();
		text.origin = new Point(x, y);
		text.pixels = data;
		tgt.drawGlyph(text, 2, 1.f, 1.f);
	}

	@Override
	public final void write(DataReader reader, int size) throws IOException {
		length = reader.readShort();
		// A length of zero or less is used as its absolute value; if that reaches size - 6, no
		// bytes are read and the text is empty.
		if (length <= 0) {
			length = Math.abs(length);
			if (length >= size - 6) {
				data = new byte[0];
			} else {
				data = reader.readBytes(length);
			}
		} else {
			data = reader.readBytes(length);
		}
		// An odd byte count is followed by a padding byte, so the coordinates start on an even
		// boundary.
		if (length % 2 == 1) {
			reader.skipPadding();
		}
		y = reader.readShort();
		x = reader.readShort();
	}

	@Override
	public final String toString() {
		return super.toString() + " text: " + new String(data) + " x: " + x
				+ " y: " + y;
	}
}
