package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A colour of a binary presentation record as four bytes: red, green, blue and an index. An
 * index 0 to 7 picks that entry of the colour scheme; 0xFE means the RGB bytes themselves.
 * color packs them as index, red, green, blue from the high byte down, so 0x03000000 is scheme
 * entry 3 and 0xFE336699 the colour #336699.
 */
public final class ColorInfo {

	public final int color;
	private final byte[] bytes;

	/**
	 * Black given as RGB.
	 */
	public ColorInfo() {
		this(new byte[] { 0, 0, 0, (byte) 0xFE });
	}

	public ColorInfo(byte[] bytes) {
		this.bytes = bytes.clone();
		this.color = ((bytes[3] & 0xFF) << 24) | ((bytes[0] & 0xFF) << 16) | ((bytes[1] & 0xFF) << 8)
				| (bytes[2] & 0xFF);
	}

	public final void write(OutputStream out) throws IOException {
		out.write(bytes);
	}
}
