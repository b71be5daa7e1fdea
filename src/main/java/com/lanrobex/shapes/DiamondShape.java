package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Diamond preset, drawn by the geometry PresetGeometries files under that name ({@link DiamondShape2}).
 */
public class DiamondShape extends ShapeGeometry {
	public DiamondShape() {
		super(PresetGeometries.createGeometry("Diamond"));
	}

	public DiamondShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Diamond", adjusts));
	}
}
