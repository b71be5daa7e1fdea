package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Cube preset, drawn by the geometry ShapeFactory files under that name ({@link CubeShape3}).
 */
public class CubeGeometry extends ShapeGeometry2 {
	public CubeGeometry() {
		super(ShapeFactory.createShape("Cube"));
	}

	public CubeGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Cube", adjusts));
	}
}
