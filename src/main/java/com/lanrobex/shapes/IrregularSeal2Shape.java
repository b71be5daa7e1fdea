/*
 * Outlines a second jagged seal as a closed 28-vertex polygon on a fixed 21600 by 21600 path grid.
 * computeGuides scales selected vertex coordinates to the current width and height with the same
 * 21600 divisor. getTextRect takes four of those scaled values as the text box, so it gives zeros
 * until computeGuides has run.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class IrregularSeal2Shape extends ShapeGeometry {

	private double pointX1, pointY1, pointY2, pointX2,
							pointY3, pointY4, pointX3, pointY5,
							pointX4, pointY6;

	public IrregularSeal2Shape() {
	}

	@Override
	public final Rect2 getTextRect() {
		// On the grid the box spans x 5372 to 14640 and y 6382 to 15935, the coordinates of
		// vertices (5372, 7817), (14640, 14350), (8550, 6382) and (12180, 15935).
		return new Rect2((int)pointX3, (int)pointY5,
						(int)pointX4, (int)pointY6);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 21600.0;
		path.height = 21600.0;
		path.addCommand(new MoveTo(11462.0, 4342.0));
		path.addCommand(new LineTo(14790.0, 0.0));
		path.addCommand(new LineTo(14525.0, 5777.0));
		path.addCommand(new LineTo(18007.0, 3172.0));
		path.addCommand(new LineTo(16380.0, 6532.0));
		path.addCommand(new LineTo(21600.0, 6645.0));
		path.addCommand(new LineTo(16985.0, 9402.0));
		path.addCommand(new LineTo(18270.0, 11290.0));
		path.addCommand(new LineTo(16380.0, 12310.0));
		path.addCommand(new LineTo(18877.0, 15632.0));
		path.addCommand(new LineTo(14640.0, 14350.0));
		path.addCommand(new LineTo(14942.0, 17370.0));
		path.addCommand(new LineTo(12180.0, 15935.0));
		path.addCommand(new LineTo(11612.0, 18842.0));
		path.addCommand(new LineTo(9872.0, 17370.0));
		path.addCommand(new LineTo(8700.0, 19712.0));
		path.addCommand(new LineTo(7527.0, 18125.0));
		path.addCommand(new LineTo(4917.0, 21600.0));
		path.addCommand(new LineTo(4805.0, 18240.0));
		path.addCommand(new LineTo(1285.0, 17825.0));
		path.addCommand(new LineTo(3330.0, 15370.0));
		path.addCommand(new LineTo(0.0, 12877.0));
		path.addCommand(new LineTo(3935.0, 11592.0));
		path.addCommand(new LineTo(1172.0, 8270.0));
		path.addCommand(new LineTo(5372.0, 7817.0));
		path.addCommand(new LineTo(4502.0, 3625.0));
		path.addCommand(new LineTo(8550.0, 6382.0));
		path.addCommand(new LineTo(9722.0, 1887.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		// Each value is a vertex coordinate times the shape size over 21600. For a height of 216,
		// pointY5 is 216 * 6382 / 21600 = 63.82.
		pointX1 = width * 9722.0 / 21600.0;
		pointX3 = width * 5372.0 / 21600.0;
		pointX2 = width * 11612.0 / 21600.0;
		pointX4 = width * 14640.0 / 21600.0;
		pointY1 = height * 1887.0 / 21600.0;
		pointY5 = height * 6382.0 / 21600.0;
		pointY2 = height * 12877.0 / 21600.0;
		pointY3 = height * 18842.0 / 21600.0;
		pointY6 = height * 15935.0 / 21600.0;
		pointY4 = height * 6645.0 / 21600.0;
	}
}
