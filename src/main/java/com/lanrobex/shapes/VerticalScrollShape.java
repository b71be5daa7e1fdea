package com.lanrobex.shapes;

import java.util.Map;

/**
 * The VerticalScroll preset, drawn by the geometry PresetGeometries files under that name ({@link OneAdjustGeometry}).
 */
public class VerticalScrollShape extends ShapeGeometry {
	public VerticalScrollShape() {
		super(PresetGeometries.createGeometry("VerticalScroll"));
	}

	public VerticalScrollShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("VerticalScroll", adjusts));
	}
}
