package com.lanrobex.shapes;

import java.util.Map;

/**
 * The WedgeEllipseCallout preset, drawn by the geometry PresetGeometries files under that name ({@link WedgeEllipseCalloutGeometry}).
 */
public class WedgeEllipseCalloutShape extends ShapeGeometry {
	public WedgeEllipseCalloutShape() {
		super(PresetGeometries.createGeometry("WedgeEllipseCallout"));
	}

	public WedgeEllipseCalloutShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("WedgeEllipseCallout", adjusts));
	}
}
