package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Pie preset, drawn by the geometry ShapeFactory files under that name ({@link AngleArcShape}).
 */
public class PieGeometry extends ShapeGeometry2 {
	public PieGeometry() {
		super(ShapeFactory.createShape("Pie"));
	}

	public PieGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Pie", adjusts));
	}
}
