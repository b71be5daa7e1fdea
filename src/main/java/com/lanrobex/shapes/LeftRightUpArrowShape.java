package com.lanrobex.shapes;

import java.util.Map;

/**
 * The LeftRightUpArrow preset, drawn by the geometry PresetGeometries files under that name ({@link LeftRightUpArrowGeometry}).
 */
public class LeftRightUpArrowShape extends ShapeGeometry {
	public LeftRightUpArrowShape() {
		super(PresetGeometries.createGeometry("LeftRightUpArrow"));
	}

	public LeftRightUpArrowShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("LeftRightUpArrow", adjusts));
	}
}
