package com.lanrobex.shapes;

import java.util.Map;

/**
 * The SquareTabs preset, drawn by the geometry ShapeFactory files under that name ({@link CornerSquaresShape}).
 */
public class SquareTabsGeometry extends ShapeGeometry2 {
	public SquareTabsGeometry() {
		super(ShapeFactory.createShape("SquareTabs"));
	}

	public SquareTabsGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("SquareTabs", adjusts));
	}
}
