package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the LeftRightUpArrow preset, drawn by the geometry ShapeFactory files under
 * LeftRightUpArrow. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class LeftRightUpArrowCompatGeometry extends ShapeGeometry2 {
	public LeftRightUpArrowCompatGeometry() {
		super(ShapeFactory.createShape("LeftRightUpArrow"));
	}
}
