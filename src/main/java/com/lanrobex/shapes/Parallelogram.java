/*
 * Draws a parallelogram on a fixed 5 by 5 grid, slanted by one fifth of the width. Its text box
 * spans from width/5 to slantX4, four fifths of the width, over the full height, so computeGuides
 * must run first for the current width.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Parallelogram extends ShapeGeometry {

	private double slantX5, slantX4, slantX2, slantX3;

	public Parallelogram() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int)(width / 5.0), 0,
					(int)slantX4, (int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 5.0;
		path.height = 5.0;
		path.addCommand(new MoveTo(0.0, 5.0));
		path.addCommand(new LineTo(1.0, 0.0));
		path.addCommand(new LineTo(5.0, 0.0));
		path.addCommand(new LineTo(4.0, 5.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		slantX2 = width * 2.0 / 5.0;
		slantX3 = width * 3.0 / 5.0;
		slantX4 = width * 4.0 / 5.0;
		slantX5 = width * 9.0 / 10.0;
	}
}
