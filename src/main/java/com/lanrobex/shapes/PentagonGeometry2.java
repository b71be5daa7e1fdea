package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Pentagon preset, drawn by the geometry ShapeFactory files under that name ({@link PentagonGeometry}).
 */
public class PentagonGeometry2 extends ShapeGeometry2 {
	public PentagonGeometry2() {
		super(ShapeFactory.createShape("Pentagon"));
	}

	public PentagonGeometry2(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Pentagon", adjusts));
	}
}
