package com.lanrobex.shapes;

import java.util.Map;

/**
 * The PlaqueTabs preset, drawn by the geometry ShapeFactory files under that name ({@link PlaqueTabsShape}).
 */
public class PlaqueTabsGeometry extends ShapeGeometry2 {
	public PlaqueTabsGeometry() {
		super(ShapeFactory.createShape("PlaqueTabs"));
	}

	public PlaqueTabsGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("PlaqueTabs", adjusts));
	}
}
