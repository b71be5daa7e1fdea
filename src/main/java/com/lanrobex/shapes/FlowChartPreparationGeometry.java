package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartPreparation preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartPreparationShape}).
 */
public class FlowChartPreparationGeometry extends ShapeGeometry2 {
	public FlowChartPreparationGeometry() {
		super(ShapeFactory.createShape("FlowChartPreparation"));
	}

	public FlowChartPreparationGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartPreparation", adjusts));
	}
}
