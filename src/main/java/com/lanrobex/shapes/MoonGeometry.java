package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Moon preset, drawn by the geometry ShapeFactory files under that name ({@link CrescentShape}).
 */
public class MoonGeometry extends ShapeGeometry2 {
	public MoonGeometry() {
		super(ShapeFactory.createShape("Moon"));
	}

	public MoonGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Moon", adjusts));
	}
}
