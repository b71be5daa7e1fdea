package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BorderCallout3 preset, drawn by the geometry PresetGeometries files under that name ({@link EightAdjustShape}).
 */
public class BorderCallout3Shape extends ShapeGeometry {
	public BorderCallout3Shape() {
		super(PresetGeometries.createGeometry("BorderCallout3"));
	}

	public BorderCallout3Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("BorderCallout3", adjusts));
	}
}
