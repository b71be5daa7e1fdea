package com.lanrobex.shapes;

import java.util.Map;

/**
 * The LeftArrow preset, drawn by the geometry ShapeFactory files under that name ({@link ArrowGeometry}).
 */
public class LeftArrowGeometry extends ShapeGeometry2 {
	public LeftArrowGeometry() {
		super(ShapeFactory.createShape("LeftArrow"));
	}

	public LeftArrowGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("LeftArrow", adjusts));
	}
}
