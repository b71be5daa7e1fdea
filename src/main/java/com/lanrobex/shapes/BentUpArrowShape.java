package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentUpArrow preset, drawn by the geometry PresetGeometries files under that name ({@link BentUpArrowGeometry}).
 */
public class BentUpArrowShape extends ShapeGeometry {
	public BentUpArrowShape() {
		super(PresetGeometries.createGeometry("BentUpArrow"));
	}

	public BentUpArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("BentUpArrow", adjusts));
	}
}
