package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Octagon preset, drawn by the geometry ShapeFactory files under that name ({@link OctagonShape}).
 */
public class OctagonGeometry extends ShapeGeometry2 {
	public OctagonGeometry() {
		super(ShapeFactory.createShape("Octagon"));
	}

	public OctagonGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Octagon", adjusts));
	}
}
