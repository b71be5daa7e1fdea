package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathDivide preset, drawn by the geometry PresetGeometries files under that name ({@link MathDivideGeometry}).
 */
public class MathDivideShape extends ShapeGeometry {
	public MathDivideShape() {
		super(PresetGeometries.createGeometry("MathDivide"));
	}

	public MathDivideShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("MathDivide", adjusts));
	}
}
