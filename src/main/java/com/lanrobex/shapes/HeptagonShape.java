package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Heptagon preset, drawn by the geometry PresetGeometries files under that name ({@link HeptagonGeometry}).
 */
public class HeptagonShape extends ShapeGeometry {
	public HeptagonShape() {
		super(PresetGeometries.createGeometry("Heptagon"));
	}

	public HeptagonShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Heptagon", adjusts));
	}
}
