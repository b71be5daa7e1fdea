package com.lanrobex.shapes;

import java.util.Map;

/**
 * The SnipRoundRect preset, drawn by the geometry ShapeFactory files under that name ({@link RoundedCornerShape}).
 */
public class SnipRoundRectGeometry extends ShapeGeometry2 {
	public SnipRoundRectGeometry() {
		super(ShapeFactory.createShape("SnipRoundRect"));
	}

	public SnipRoundRectGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("SnipRoundRect", adjusts));
	}
}
