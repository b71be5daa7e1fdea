package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartOr preset, drawn by the geometry ShapeFactory files under that name ({@link CircleCross}).
 */
public class FlowChartOrGeometry extends ShapeGeometry2 {
	public FlowChartOrGeometry() {
		super(ShapeFactory.createShape("FlowChartOr"));
	}

	public FlowChartOrGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartOr", adjusts));
	}
}
