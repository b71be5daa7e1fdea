package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Plus preset, drawn by the geometry ShapeFactory files under that name ({@link PlusShape}).
 */
public class PlusGeometry extends ShapeGeometry2 {
	public PlusGeometry() {
		super(ShapeFactory.createShape("Plus"));
	}

	public PlusGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Plus", adjusts));
	}
}
