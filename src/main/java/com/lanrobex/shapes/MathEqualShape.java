package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathEqual preset, drawn by the geometry PresetGeometries files under that name ({@link MathEqualGeometry}).
 */
public class MathEqualShape extends ShapeGeometry {
	public MathEqualShape() {
		super(PresetGeometries.createGeometry("MathEqual"));
	}

	public MathEqualShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("MathEqual", adjusts));
	}
}
