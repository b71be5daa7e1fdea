package com.lanrobex.shapes;

import java.io.IOException;

/**
 * One border of a picture header as written (four bytes): the width in eighths of a point, the
 * line type, the colour index and a byte of spacing flags.
 */
public final class LineInfo {
	public short width;
	public int style;
	public short color;

	public final void write(LittleEndianOutput out) throws IOException {
		out.writeByte((byte) width);
		out.writeByte((byte) style);
		out.writeByte((byte) color);
		out.writeByte((byte) 0);
	}
}
