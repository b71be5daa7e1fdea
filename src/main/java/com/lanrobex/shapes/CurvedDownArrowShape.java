package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedDownArrow preset, drawn by the geometry PresetGeometries files under that name ({@link CurvedDownArrowGeometry}).
 */
public class CurvedDownArrowShape extends ShapeGeometry {
	public CurvedDownArrowShape() {
		super(PresetGeometries.createGeometry("CurvedDownArrow"));
	}

	public CurvedDownArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("CurvedDownArrow", adjusts));
	}
}
