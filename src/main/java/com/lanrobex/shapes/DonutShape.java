package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Donut preset, drawn by the geometry PresetGeometries files under that name ({@link DonutGeometry}).
 */
public class DonutShape extends ShapeGeometry {
	public DonutShape() {
		super(PresetGeometries.createGeometry("Donut"));
	}

	public DonutShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Donut", adjusts));
	}
}
