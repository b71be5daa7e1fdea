package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathNotEqual preset, drawn by the geometry PresetGeometries files under that name ({@link MathNotEqualGeometry}).
 */
public class MathNotEqualShape extends ShapeGeometry {
	public MathNotEqualShape() {
		super(PresetGeometries.createGeometry("MathNotEqual"));
	}

	public MathNotEqualShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("MathNotEqual", adjusts));
	}
}
