package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Gear6 preset, drawn by the geometry PresetGeometries files under that name ({@link Gear6Geometry}).
 */
public class Gear6Shape extends ShapeGeometry {
	public Gear6Shape() {
		super(PresetGeometries.createGeometry("Gear6"));
	}

	public Gear6Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Gear6", adjusts));
	}
}
