package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedConnector3 preset, drawn by the geometry ShapeFactory files under that name ({@link CurvedConnector3Shape}).
 */
public class CurvedConnector3Geometry extends ShapeGeometry2 {
	public CurvedConnector3Geometry() {
		super(ShapeFactory.createShape("CurvedConnector3"));
	}

	public CurvedConnector3Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("CurvedConnector3", adjusts));
	}
}
