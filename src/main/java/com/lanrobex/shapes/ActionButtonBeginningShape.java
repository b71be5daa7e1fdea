package com.lanrobex.shapes;

import java.util.Map;

/**
 * The ActionButtonBeginning preset, drawn by the geometry PresetGeometries files under that name ({@link ActionButtonBeginningGeometry}).
 */
public class ActionButtonBeginningShape extends ShapeGeometry {
	public ActionButtonBeginningShape() {
		super(PresetGeometries.createGeometry("ActionButtonBeginning"));
	}

	public ActionButtonBeginningShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("ActionButtonBeginning", adjusts));
	}
}
