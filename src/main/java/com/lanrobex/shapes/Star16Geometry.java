package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Star16 preset, drawn by the geometry ShapeFactory files under that name ({@link Star16Shape}).
 */
public class Star16Geometry extends ShapeGeometry2 {
	public Star16Geometry() {
		super(ShapeFactory.createShape("Star16"));
	}

	public Star16Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Star16", adjusts));
	}
}
