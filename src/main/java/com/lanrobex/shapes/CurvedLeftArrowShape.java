package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedLeftArrow preset, drawn by the geometry PresetGeometries files under that name ({@link CurvedLeftArrowGeometry}).
 */
public class CurvedLeftArrowShape extends ShapeGeometry {
	public CurvedLeftArrowShape() {
		super(PresetGeometries.createGeometry("CurvedLeftArrow"));
	}

	public CurvedLeftArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("CurvedLeftArrow", adjusts));
	}
}
