/*
 * Draws a rectangle on a 21600 grid whose bottom is a cubic curve, running from the right side at
 * y 17322 to the left side at y 20172. The text box stops at curveStartY, the scaled height where
 * the curve leaves the right side.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RoundedBottom extends ShapeGeometry {

	private double curveStartY, curveEndY;

	public RoundedBottom() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0,
					(int)width, (int)curveStartY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 21600.0;
		path.height = 21600.0;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(21600.0, 0.0));
		path.addCommand(new LineTo(21600.0, 17322.0));
		path.addCommand(new CubicBezToCommand(10800.0, 17322.0, 10800.0, 23922.0, 0.0, 20172.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		curveStartY = height * 17322.0 / 21600.0;
		curveEndY = height * 20172.0 / 21600.0;
	}
}
