package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Line preset, drawn by the geometry PresetGeometries files under that name ({@link LineGeometry}).
 */
public class LineShape extends ShapeGeometry {
	public LineShape() {
		super(PresetGeometries.createGeometry("Line"));
	}

	public LineShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Line", adjusts));
	}
}
