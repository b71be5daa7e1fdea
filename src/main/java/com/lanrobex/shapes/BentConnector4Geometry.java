package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentConnector4 preset, drawn by the geometry ShapeFactory files under that name ({@link BentConnector4Shape}).
 */
public class BentConnector4Geometry extends ShapeGeometry2 {
	public BentConnector4Geometry() {
		super(ShapeFactory.createShape("BentConnector4"));
	}

	public BentConnector4Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("BentConnector4", adjusts));
	}
}
