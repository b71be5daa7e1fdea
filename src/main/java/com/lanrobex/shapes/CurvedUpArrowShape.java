package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedUpArrow preset, drawn by the geometry PresetGeometries files under that name ({@link CurvedUpArrowGeometry}).
 */
public class CurvedUpArrowShape extends ShapeGeometry {
	public CurvedUpArrowShape() {
		super(PresetGeometries.createGeometry("CurvedUpArrow"));
	}

	public CurvedUpArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("CurvedUpArrow", adjusts));
	}
}
