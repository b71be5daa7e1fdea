package com.lanrobex.shapes;

import java.util.Map;

/**
 * The HalfFrame preset, drawn by the geometry PresetGeometries files under that name ({@link HalfFrame}).
 */
public class HalfFrameShape extends ShapeGeometry {
	public HalfFrameShape() {
		super(PresetGeometries.createGeometry("HalfFrame"));
	}

	public HalfFrameShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("HalfFrame", adjusts));
	}
}
