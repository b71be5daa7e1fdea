package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathMultiply preset, drawn by the geometry PresetGeometries files under that name ({@link MathMultiplyGeometry}).
 */
public class MathMultiplyShape extends ShapeGeometry {
	public MathMultiplyShape() {
		super(PresetGeometries.createGeometry("MathMultiply"));
	}

	public MathMultiplyShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("MathMultiply", adjusts));
	}
}
