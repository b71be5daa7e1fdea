package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartOnlineStorage preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartOnlineStorageShape}).
 */
public class FlowChartOnlineStorageGeometry extends ShapeGeometry2 {
	public FlowChartOnlineStorageGeometry() {
		super(ShapeFactory.createShape("FlowChartOnlineStorage"));
	}

	public FlowChartOnlineStorageGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartOnlineStorage", adjusts));
	}
}
