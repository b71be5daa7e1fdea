package com.lanrobex.shapes;

import java.util.Map;

/**
 * The FlowChartMultidocument preset, drawn by the geometry ShapeFactory files under that name ({@link FlowChartMultidocumentShape}).
 */
public class FlowChartMultidocumentGeometry extends ShapeGeometry2 {
	public FlowChartMultidocumentGeometry() {
		super(ShapeFactory.createShape("FlowChartMultidocument"));
	}

	public FlowChartMultidocumentGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("FlowChartMultidocument", adjusts));
	}
}
