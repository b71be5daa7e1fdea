/*
 * Draws a bar with rounded ends in a 21600-unit square coordinate space and scales fixed 21600ths
 * of the width and height into bounds values.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartTerminatorGeometry extends ShapeGeometry2 {

	private double x1, y1, x2, y2;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) x1, (int) y1, (int) x2, (int) y2);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		{
			ShapePath path = new ShapePath();
			path.width = 21600.;
			path.height = path.width;
			path.addCommand(new MoveTo(3475., 0));
			path.addCommand(new LineTo(18125, 0));
			// Each end is a half ellipse with radii 3475 and 10800, swept 180 degrees from 270 or
			// from 90 degrees, so it spans the full 21600 height.
			path.addCommand(new ArcToCommand2(3475., 10800, 16_200_000., 10_800_000.));
			path.addCommand(new LineTo(3475., 21600));
			path.addCommand(new ArcToCommand2(3475., 10800, 5_400_000., 10_800_000.));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		// Example: width 216 gives x1 = 10.18 and x2 = 205.82.
		x1 = width * 1018. / 21600;
		x2 = width * 20582. / 21600;
		y1 = height * 3163. / 21600;
		y2 = height * 18437. / 21600;
	}
}
