package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Star12 preset, drawn by the geometry ShapeFactory files under that name ({@link TwelvePointStarShape}).
 */
public class Star12Geometry extends ShapeGeometry2 {
	public Star12Geometry() {
		super(ShapeFactory.createShape("Star12"));
	}

	public Star12Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Star12", adjusts));
	}
}
