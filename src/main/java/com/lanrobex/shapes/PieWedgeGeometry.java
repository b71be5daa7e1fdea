package com.lanrobex.shapes;

import java.util.Map;

/**
 * The PieWedge preset, drawn by the geometry ShapeFactory files under that name ({@link PieWedgeShape}).
 */
public class PieWedgeGeometry extends ShapeGeometry2 {
	public PieWedgeGeometry() {
		super(ShapeFactory.createShape("PieWedge"));
	}

	public PieWedgeGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("PieWedge", adjusts));
	}
}
