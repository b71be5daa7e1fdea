package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartOffpageConnector preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartOffpageConnectorShape}).
 */
public class FlowChartOffpageConnectorGeometry extends ShapeGeometry2 {
	public FlowChartOffpageConnectorGeometry() {
		super(ShapeFactory.createShape("FlowChartOffpageConnector"));
	}

	public FlowChartOffpageConnectorGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartOffpageConnector", adjusts));
	}
}
