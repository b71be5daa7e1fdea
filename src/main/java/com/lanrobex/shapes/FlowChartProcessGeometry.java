package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartProcess preset, drawn by the geometry ShapeFactory files under that name ({@link Rectangle}).
 */
public class FlowChartProcessGeometry extends ShapeGeometry2 {
	public FlowChartProcessGeometry() {
		super(ShapeFactory.createShape("FlowChartProcess"));
	}

	public FlowChartProcessGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartProcess", adjusts));
	}
}
