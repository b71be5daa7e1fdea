package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Heart preset, drawn by the geometry PresetGeometries files under that name ({@link HeartGeometry}).
 */
public class HeartShape extends ShapeGeometry {
	public HeartShape() {
		super(PresetGeometries.createGeometry("Heart"));
	}

	public HeartShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Heart", adjusts));
	}
}
