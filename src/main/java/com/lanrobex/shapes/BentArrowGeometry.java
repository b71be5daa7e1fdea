package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentArrow preset, drawn by the geometry ShapeFactory files under that name ({@link FourAdjustGeometry}).
 */
public class BentArrowGeometry extends ShapeGeometry2 {
	public BentArrowGeometry() {
		super(ShapeFactory.createShape("BentArrow"));
	}

	public BentArrowGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("BentArrow", adjusts));
	}
}
