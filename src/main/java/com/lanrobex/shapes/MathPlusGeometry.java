package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathPlus preset, drawn by the geometry ShapeFactory files under that name ({@link MathPlusShape}).
 */
public class MathPlusGeometry extends ShapeGeometry2 {
	public MathPlusGeometry() {
		super(ShapeFactory.createShape("MathPlus"));
	}

	public MathPlusGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("MathPlus", adjusts));
	}
}
