package com.lanrobex.shapes;

/**
 * The legacy (VML) form of the BlockArc preset, drawn by the geometry ShapeFactory files under
 * BlockArc. Legacy adjust values count in 21600ths, not in the modern preset's units, so they are
 * not passed on and the shape keeps its default proportions.
 */
public class BlockArcCompatGeometry extends ShapeGeometry2 {
	public BlockArcCompatGeometry() {
		super(ShapeFactory.createShape("BlockArc"));
	}
}
