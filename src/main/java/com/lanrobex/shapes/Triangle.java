/*
 * Draws an isosceles triangle on a 2 by 2 grid with its apex at top centre. The text box covers
 * the lower half between a quarter of the width and apexX, three quarters of the width, which
 * computeGuides sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Triangle extends ShapeGeometry {

	private double apexX;

	public Triangle() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int)(width / 4.0), (int)(height / 2.0),
						(int)apexX, (int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 2.0;
		path.height = 2.0;
		path.addCommand(new MoveTo(0.0, 2.0));
		path.addCommand(new LineTo(1.0, 0.0));
		path.addCommand(new LineTo(2.0, 2.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		apexX = width * 3 / 4.0;
	}
}
