package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * The placement of a shape, kept by key: flips, rotation (1/60000 degree), offset and extent in
 * EMU, and for a group the offset and extent of its child coordinate space.
 */
public final class ShapeTransform {

	public static final int FLIP_H = 1;
	public static final int FLIP_V = 2;
	public static final int ROTATION = 3;
	public static final int OFFSET = 4;
	public static final int EXTENT = 5;
	public static final int CHILD_OFFSET = 6;
	public static final int CHILD_EXTENT = 7;

	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	/**
	 * A later value for the same key replaces the earlier one.
	 */
	public final void set(int key, Object value) {
		values.put(key, value);
	}

	/**
	 * The value under this key, or null when it was never set.
	 */
	public final Object get(int key) {
		return values.get(key);
	}
}
