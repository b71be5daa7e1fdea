package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Gear9 preset, drawn by the geometry PresetGeometries files under that name ({@link Gear9Geometry}).
 */
public class Gear9Shape extends ShapeGeometry {
	public Gear9Shape() {
		super(PresetGeometries.createGeometry("Gear9"));
	}

	public Gear9Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Gear9", adjusts));
	}
}
