package com.lanrobex.shapes;

/**
 * The common ternary raster operations of bitmap records: how source, pattern and destination
 * combine. D leaves the destination as it is.
 */
public enum RasterOp2 {
	BLACKNESS(0x00000042), NOTSRCERASE(0x001100A6), NOTSRCCOPY(0x00330008), SRCERASE(0x00440328),
	DSTINVERT(0x00550009), PATINVERT(0x005A0049), SRCINVERT(0x00660046), SRCAND(0x008800C6),
	D(0x00AA0029), MERGEPAINT(0x00BB0226), MERGECOPY(0x00C000CA), SRCCOPY(0x00CC0020),
	SRCPAINT(0x00EE0086), PATCOPY(0x00F00021), PATPAINT(0x00FB0A09), WHITENESS(0x00FF0062);

	private final int code;

	RasterOp2(int code) {
		this.code = code;
	}

	/**
	 * The operation's index, the byte whose bit P*4 + S*2 + D is the result for those bits.
	 */
	public int getIndex() {
		return (code >>> 16) & 0xFF;
	}

	/**
	 * The operation for a full 32-bit code, its index (the high word) or its low word; null for
	 * one not listed.
	 */
	public static RasterOp2 fromValue(int value) {
		for (RasterOp2 op : values()) {
			if (op.code == value || (op.code >>> 16) == value || (op.code & 0xFFFF) == value) {
				return op;
			}
		}
		return null;
	}
}
