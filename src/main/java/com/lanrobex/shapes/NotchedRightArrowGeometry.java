package com.lanrobex.shapes;

import java.util.Map;

/**
 * The NotchedRightArrow preset, drawn by the geometry ShapeFactory files under that name ({@link NotchedRightArrowShape}).
 */
public class NotchedRightArrowGeometry extends ShapeGeometry2 {
	public NotchedRightArrowGeometry() {
		super(ShapeFactory.createShape("NotchedRightArrow"));
	}

	public NotchedRightArrowGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("NotchedRightArrow", adjusts));
	}
}
