package com.lanrobex.shapes;

/**
 * Binary raster operations: how a pen's colour combines with the destination.
 */
public enum RasterOp {
	R2_BLACK(1), R2_NOTMERGEPEN(2), R2_MASKNOTPEN(3), R2_NOTCOPYPEN(4), R2_MASKPENNOT(5), R2_NOT(6),
	R2_XORPEN(7), R2_NOTMASKPEN(8), R2_MASKPEN(9), R2_NOTXORPEN(10), R2_NOP(11), R2_MERGENOTPEN(12),
	R2_COPYPEN(13), R2_MERGEPENNOT(14), R2_MERGEPEN(15), R2_WHITE(16);

	private final int value;

	RasterOp(int value) {
		this.value = value;
	}

	/**
	 * The operation with that number, or null for an unknown one.
	 */
	public static RasterOp fromValue(int value) {
		for (RasterOp op : values()) {
			if (op.value == value) {
				return op;
			}
		}
		return null;
	}
}
