package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Pentagon preset, drawn by the geometry ShapeFactory files under that name ({@link PentagonGeometry}).
 */
public class PentagonPresetGeometry extends ShapeGeometry2 {
	public PentagonPresetGeometry() {
		super(ShapeFactory.createShape("Pentagon"));
	}

	public PentagonPresetGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Pentagon", adjusts));
	}
}
