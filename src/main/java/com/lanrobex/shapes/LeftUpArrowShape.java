package com.lanrobex.shapes;

import java.util.Map;

/**
 * The LeftUpArrow preset, drawn by the geometry PresetGeometries files under that name ({@link LeftUpArrowGeometry}).
 */
public class LeftUpArrowShape extends ShapeGeometry {
	public LeftUpArrowShape() {
		super(PresetGeometries.createGeometry("LeftUpArrow"));
	}

	public LeftUpArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("LeftUpArrow", adjusts));
	}
}
