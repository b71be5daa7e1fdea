package com.lanrobex.shapes;

import java.util.Map;

/**
 * The ActionButtonReturn preset, drawn by the geometry ShapeFactory files under that name ({@link ActionButtonReturnShape}).
 */
public class ActionButtonReturnGeometry extends ShapeGeometry2 {
	public ActionButtonReturnGeometry() {
		super(ShapeFactory.createShape("ActionButtonReturn"));
	}

	public ActionButtonReturnGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("ActionButtonReturn", adjusts));
	}
}
