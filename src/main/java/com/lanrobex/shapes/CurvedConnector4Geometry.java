package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedConnector4 preset, drawn by the geometry ShapeFactory files under that name ({@link CurvedConnector4Shape}).
 */
public class CurvedConnector4Geometry extends ShapeGeometry2 {
	public CurvedConnector4Geometry() {
		super(ShapeFactory.createShape("CurvedConnector4"));
	}

	public CurvedConnector4Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("CurvedConnector4", adjusts));
	}
}
