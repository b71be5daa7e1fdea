package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the QuadArrowCallout preset, drawn by the geometry ShapeFactory files under
 * QuadArrowCallout. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class QuadArrowCalloutCompatGeometry extends ShapeGeometry2 {
	public QuadArrowCalloutCompatGeometry() {
		super(ShapeFactory.createShape("QuadArrowCallout"));
	}
}
