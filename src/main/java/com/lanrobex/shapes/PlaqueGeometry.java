package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Plaque preset, drawn by the geometry ShapeFactory files under that name ({@link CutCornerShape}).
 */
public class PlaqueGeometry extends ShapeGeometry2 {
	public PlaqueGeometry() {
		super(ShapeFactory.createShape("Plaque"));
	}

	public PlaqueGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Plaque", adjusts));
	}
}
