package com.lanrobex.shapes;

import java.util.Map;

/**
 * The NonIsoscelesTrapezoid preset, drawn by the geometry ShapeFactory files under that name ({@link NonIsoscelesTrapezoidShape}).
 */
public class NonIsoscelesTrapezoidGeometry extends ShapeGeometry2 {
	public NonIsoscelesTrapezoidGeometry() {
		super(ShapeFactory.createShape("NonIsoscelesTrapezoid"));
	}

	public NonIsoscelesTrapezoidGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("NonIsoscelesTrapezoid", adjusts));
	}
}
