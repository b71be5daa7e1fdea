package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Funnel preset, drawn by the geometry PresetGeometries files under that name ({@link FunnelGeometry}).
 */
public class FunnelShape extends ShapeGeometry {
	public FunnelShape() {
		super(PresetGeometries.createGeometry("Funnel"));
	}

	public FunnelShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Funnel", adjusts));
	}
}
