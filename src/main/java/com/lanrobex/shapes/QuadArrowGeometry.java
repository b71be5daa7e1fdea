package com.lanrobex.shapes;

import java.util.Map;

/**
 * The QuadArrow preset, drawn by the geometry ShapeFactory files under that name ({@link QuadArrowShape}).
 */
public class QuadArrowGeometry extends ShapeGeometry2 {
	public QuadArrowGeometry() {
		super(ShapeFactory.createShape("QuadArrow"));
	}

	public QuadArrowGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("QuadArrow", adjusts));
	}
}
