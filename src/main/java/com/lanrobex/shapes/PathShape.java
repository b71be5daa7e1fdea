package com.lanrobex.shapes;

/**
 * The outline a path gradient follows: the shape's own path, a circle, or a rectangle.
 */
public enum PathShape {
	Shape, Circle, Rectangle;

	/** The outline for a shape type code. */
	public static PathShape fromCode(int code) {
		return PresetShapeUtils.classifyShapeType((short) code);
	}
}
