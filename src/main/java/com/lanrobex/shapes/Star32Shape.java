package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Star32 preset, drawn by the geometry PresetGeometries files under that name ({@link Star32Geometry}).
 */
public class Star32Shape extends ShapeGeometry {
	public Star32Shape() {
		super(PresetGeometries.createGeometry("Star32"));
	}

	public Star32Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Star32", adjusts));
	}
}
