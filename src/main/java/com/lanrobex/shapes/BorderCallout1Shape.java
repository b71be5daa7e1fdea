package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BorderCallout1 preset, drawn by the geometry PresetGeometries files under that name ({@link BorderCallout1Geometry}).
 */
public class BorderCallout1Shape extends ShapeGeometry {
	public BorderCallout1Shape() {
		super(PresetGeometries.createGeometry("BorderCallout1"));
	}

	public BorderCallout1Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("BorderCallout1", adjusts));
	}
}
