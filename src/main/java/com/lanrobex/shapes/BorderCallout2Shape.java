package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BorderCallout2 preset, drawn by the geometry PresetGeometries files under that name ({@link BorderCallout2Geometry}).
 */
public class BorderCallout2Shape extends ShapeGeometry {
	public BorderCallout2Shape() {
		super(PresetGeometries.createGeometry("BorderCallout2"));
	}

	public BorderCallout2Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("BorderCallout2", adjusts));
	}
}
