package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentConnector2 preset, drawn by the geometry ShapeFactory files under that name ({@link BentConnector2Shape}).
 */
public class BentConnector2Geometry extends ShapeGeometry2 {
	public BentConnector2Geometry() {
		super(ShapeFactory.createShape("BentConnector2"));
	}

	public BentConnector2Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("BentConnector2", adjusts));
	}
}
