package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Star10 preset, drawn by the geometry ShapeFactory files under that name ({@link Star10Shape}).
 */
public class Star10Geometry extends ShapeGeometry2 {
	public Star10Geometry() {
		super(ShapeFactory.createShape("Star10"));
	}

	public Star10Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Star10", adjusts));
	}
}
