/*
 * Reads a pen's style, width and colour from the stream in that order.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class PenObject extends PenAttributes {

	public final void read(DataReader reader) throws IOException {
		penStyle = reader.readUnsignedInt();
		width = reader.readInt16();
		// The second 16-bit value is read only to skip it.
		reader.readInt16();
		color = reader.readColor();
	}

	@Override
	public final String toString() {

		return "Pen style: " + penStyle + " width: " + width + " color: " + String.format("%1$h", color);
	}

}
