package com.lanrobex.shapes;

public enum MatrixTransformType {
	MWT_IDENTITY(1), MWT_LEFTMULTIPLY(2), MWT_RIGHTMULTIPLY(3), MWT_SET(4);

	/** Returns the matching constant; with no match, the last constant is returned. */
	public static MatrixTransformType fromValue(int value) {
		MatrixTransformType result = null;
		// Unmatched values fall to whichever constant is declared last, currently MWT_SET. For
		// example, fromValue(0) and fromValue(4) both return it.
		for (MatrixTransformType possible : MatrixTransformType.values()) {
			result = possible;
			if (possible.value == value) {
				break;
			}
		}
		return result;
	}

	private MatrixTransformType(int value) {
		this.value = value;
	}

	private int value;

}
