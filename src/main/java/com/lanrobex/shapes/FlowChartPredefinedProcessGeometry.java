package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartPredefinedProcess preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartPredefinedProcessShape}).
 */
public class FlowChartPredefinedProcessGeometry extends ShapeGeometry2 {
	public FlowChartPredefinedProcessGeometry() {
		super(ShapeFactory.createShape("FlowChartPredefinedProcess"));
	}

	public FlowChartPredefinedProcessGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartPredefinedProcess", adjusts));
	}
}
