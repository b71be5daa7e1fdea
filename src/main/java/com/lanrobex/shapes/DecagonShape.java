package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Decagon preset, drawn by the geometry PresetGeometries files under that name ({@link DecagonGeometry}).
 */
public class DecagonShape extends ShapeGeometry {
	public DecagonShape() {
		super(PresetGeometries.createGeometry("Decagon"));
	}

	public DecagonShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Decagon", adjusts));
	}
}
