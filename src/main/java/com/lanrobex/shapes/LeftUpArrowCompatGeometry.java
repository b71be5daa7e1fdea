package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the LeftUpArrow preset, drawn by the geometry ShapeFactory files under
 * LeftUpArrow. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class LeftUpArrowCompatGeometry extends ShapeGeometry2 {
	public LeftUpArrowCompatGeometry() {
		super(ShapeFactory.createShape("LeftUpArrow"));
	}
}
