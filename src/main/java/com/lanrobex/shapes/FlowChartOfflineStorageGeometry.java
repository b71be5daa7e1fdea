package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartOfflineStorage preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartOfflineStorageShape}).
 */
public class FlowChartOfflineStorageGeometry extends ShapeGeometry2 {
	public FlowChartOfflineStorageGeometry() {
		super(ShapeFactory.createShape("FlowChartOfflineStorage"));
	}

	public FlowChartOfflineStorageGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartOfflineStorage", adjusts));
	}
}
