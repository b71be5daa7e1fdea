/*
 * Produces a right triangle with the right angle at (0, height) and the other vertices at (0, 0)
 * and (width, height). computeGuides sets the text bounds as twelfths of the size, so width 120
 * and height 240 give 10, 140, 70 and 220.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RtTriangleGeometry extends ShapeGeometry2 {

	private double x1;
	private double x2;
	private double x3;

	public RtTriangleGeometry() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) ((width) / 12), (int) (x1),
				(int) (x2), (int) (x3));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(0.0, height));
		sp.addCommand(new LineTo(0.0, 0.0));
		sp.addCommand(new LineTo(width, height));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		x1 = (height * 7 / 12);
		x2 = (width * 7 / 12);
		x3 = (height * 11 / 12);
	}
}
