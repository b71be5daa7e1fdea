package com.lanrobex.shapes;

import java.util.Map;

/**
 * The LineInv preset, drawn by the geometry PresetGeometries files under that name ({@link LineInvGeometry}).
 */
public class LineInvShape extends ShapeGeometry {
	public LineInvShape() {
		super(PresetGeometries.createGeometry("LineInv"));
	}

	public LineInvShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("LineInv", adjusts));
	}
}
