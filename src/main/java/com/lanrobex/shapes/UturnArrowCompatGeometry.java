package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the UturnArrow preset, drawn by the geometry ShapeFactory files under
 * UturnArrow. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class UturnArrowCompatGeometry extends ShapeGeometry2 {
	public UturnArrowCompatGeometry() {
		super(ShapeFactory.createShape("UturnArrow"));
	}
}
