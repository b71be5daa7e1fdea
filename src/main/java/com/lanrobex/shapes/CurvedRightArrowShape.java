package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedRightArrow preset, drawn by the geometry PresetGeometries files under that name ({@link CurvedRightArrowGeometry}).
 */
public class CurvedRightArrowShape extends ShapeGeometry {
	public CurvedRightArrowShape() {
		super(PresetGeometries.createGeometry("CurvedRightArrow"));
	}

	public CurvedRightArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("CurvedRightArrow", adjusts));
	}
}
