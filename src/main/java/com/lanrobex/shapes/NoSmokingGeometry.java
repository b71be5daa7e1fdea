package com.lanrobex.shapes;

import java.util.Map;

/**
 * The NoSmoking preset, drawn by the geometry ShapeFactory files under that name ({@link NoSmokingShape}).
 */
public class NoSmokingGeometry extends ShapeGeometry2 {
	public NoSmokingGeometry() {
		super(ShapeFactory.createShape("NoSmoking"));
	}

	public NoSmokingGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("NoSmoking", adjusts));
	}
}
