package com.lanrobex.shapes;

import java.util.Map;

/**
 * The CurvedConnector5 preset, drawn by the geometry PresetGeometries files under that name ({@link CurvedConnector5Geometry}).
 */
public class CurvedConnector5Shape extends ShapeGeometry {
	public CurvedConnector5Shape() {
		super(PresetGeometries.createGeometry("CurvedConnector5"));
	}

	public CurvedConnector5Shape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("CurvedConnector5", adjusts));
	}
}
