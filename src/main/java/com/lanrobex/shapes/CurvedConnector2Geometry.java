package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedConnector2 preset, drawn by the geometry ShapeFactory files under that name ({@link CurvedConnector2Shape}).
 */
public class CurvedConnector2Geometry extends ShapeGeometry2 {
	public CurvedConnector2Geometry() {
		super(ShapeFactory.createShape("CurvedConnector2"));
	}

	public CurvedConnector2Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("CurvedConnector2", adjusts));
	}
}
