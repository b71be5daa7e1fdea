package com.lanrobex.shapes;

import java.util.Map;

/**
 * The WedgeRoundRectCallout preset, drawn by the geometry PresetGeometries files under that name ({@link WedgeRoundRectCalloutGeometry}).
 */
public class WedgeRoundRectCalloutShape extends ShapeGeometry {
	public WedgeRoundRectCalloutShape() {
		super(PresetGeometries.createGeometry("WedgeRoundRectCallout"));
	}

	public WedgeRoundRectCalloutShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("WedgeRoundRectCallout", adjusts));
	}
}
