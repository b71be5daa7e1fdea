package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the CircularArrow preset, drawn by the geometry ShapeFactory files under
 * CircularArrow. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class CircularArrowCompatGeometry extends ShapeGeometry2 {
	public CircularArrowCompatGeometry() {
		super(ShapeFactory.createShape("CircularArrow"));
	}
}
