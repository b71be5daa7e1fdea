package com.lanrobex.shapes;

import java.util.Map;

/**
 * The DiagStripe preset, drawn by the geometry PresetGeometries files under that name ({@link DiagStripeGeometry}).
 */
public class DiagStripeShape extends ShapeGeometry {
	public DiagStripeShape() {
		super(PresetGeometries.createGeometry("DiagStripe"));
	}

	public DiagStripeShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("DiagStripe", adjusts));
	}
}
