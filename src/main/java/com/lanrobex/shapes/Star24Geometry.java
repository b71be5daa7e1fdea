package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Star24 preset, drawn by the geometry ShapeFactory files under that name ({@link Star24Shape}).
 */
public class Star24Geometry extends ShapeGeometry2 {
	public Star24Geometry() {
		super(ShapeFactory.createShape("Star24"));
	}

	public Star24Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Star24", adjusts));
	}
}
