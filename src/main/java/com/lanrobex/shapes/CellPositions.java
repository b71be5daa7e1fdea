package com.lanrobex.shapes;

/**
 * Makes the out-parameter holders used by text layout, with their start values.
 */
public final class CellPositions {

	private CellPositions() {
	}

	public static CellPosition create(int index) {
		return new CellPosition(index);
	}

	public static FloatRef create(float value) {
		FloatRef ref = new FloatRef();
		ref.value = value;
		return ref;
	}

	public static ClusterMatch create(boolean matched) {
		ClusterMatch match = new ClusterMatch();
		match.matched = matched;
		return match;
	}
}
