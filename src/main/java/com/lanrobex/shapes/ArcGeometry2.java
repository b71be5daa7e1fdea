package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Arc preset, drawn by the geometry ShapeFactory files under that name ({@link Arc}).
 */
public class ArcGeometry2 extends ShapeGeometry2 {
	public ArcGeometry2() {
		super(ShapeFactory.createShape("Arc"));
	}

	public ArcGeometry2(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Arc", adjusts));
	}
}
