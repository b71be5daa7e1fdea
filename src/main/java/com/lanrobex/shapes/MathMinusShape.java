package com.lanrobex.shapes;

import java.util.Map;

/**
 * The MathMinus preset, drawn by the geometry PresetGeometries files under that name ({@link MathMinusGeometry}).
 */
public class MathMinusShape extends ShapeGeometry {
	public MathMinusShape() {
		super(PresetGeometries.createGeometry("MathMinus"));
	}

	public MathMinusShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("MathMinus", adjusts));
	}
}
