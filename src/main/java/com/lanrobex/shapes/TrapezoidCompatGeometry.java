package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the Trapezoid preset, drawn by the geometry ShapeFactory files under
 * Trapezoid. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class TrapezoidCompatGeometry extends ShapeGeometry2 {
	public TrapezoidCompatGeometry() {
		super(ShapeFactory.createShape("Trapezoid"));
	}
}
