package com.lanrobex.shapes;

import java.util.Map;

/**
 * The WedgeRectCallout preset, drawn by the geometry PresetGeometries files under that name ({@link TwoAdjustGeometry}).
 */
public class WedgeRectCalloutShape extends ShapeGeometry {
	public WedgeRectCalloutShape() {
		super(PresetGeometries.createGeometry("WedgeRectCallout"));
	}

	public WedgeRectCalloutShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("WedgeRectCallout", adjusts));
	}
}
