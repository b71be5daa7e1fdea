package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Bevel preset, drawn by the geometry PresetGeometries files under that name ({@link BevelGeometry}).
 */
public class BevelShape extends ShapeGeometry {
	public BevelShape() {
		super(PresetGeometries.createGeometry("Bevel"));
	}

	public BevelShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Bevel", adjusts));
	}
}
