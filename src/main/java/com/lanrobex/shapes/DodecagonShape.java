package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Dodecagon preset, drawn by the geometry PresetGeometries files under that name ({@link DodecagonGeometry}).
 */
public class DodecagonShape extends ShapeGeometry {
	public DodecagonShape() {
		super(PresetGeometries.createGeometry("Dodecagon"));
	}

	public DodecagonShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("Dodecagon", adjusts));
	}
}
