package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentConnector3 preset, drawn by the geometry ShapeFactory files under that name ({@link BentConnector3Shape}).
 */
public class BentConnector3Geometry extends ShapeGeometry2 {
	public BentConnector3Geometry() {
		super(ShapeFactory.createShape("BentConnector3"));
	}

	public BentConnector3Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("BentConnector3", adjusts));
	}
}
