package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the QuadArrow preset, drawn by the geometry ShapeFactory files under
 * QuadArrow. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class QuadArrowCompatGeometry extends ShapeGeometry2 {
	public QuadArrowCompatGeometry() {
		super(ShapeFactory.createShape("QuadArrow"));
	}
}
