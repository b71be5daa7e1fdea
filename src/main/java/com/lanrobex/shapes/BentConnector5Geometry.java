package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BentConnector5 preset, drawn by the geometry ShapeFactory files under that name ({@link StepLines}).
 */
public class BentConnector5Geometry extends ShapeGeometry2 {
	public BentConnector5Geometry() {
		super(ShapeFactory.createShape("BentConnector5"));
	}

	public BentConnector5Geometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("BentConnector5", adjusts));
	}
}
