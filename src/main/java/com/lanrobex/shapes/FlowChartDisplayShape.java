/*
 * Draws a display flowchart outline on a fixed 6 by 6 path grid: a pointed left end, a flat top
 * and bottom, and a half-ellipse right end. The text box runs from one sixth to notchX, which is
 * five sixths of the width.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDisplayShape extends ShapeGeometry {

	private double notchX;

	public FlowChartDisplayShape() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int)(width / 6.0), 0,
						(int)notchX, (int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(0.0, 3.0));
		path.addCommand(new LineTo(1.0, 0.0));
		path.addCommand(new LineTo(5.0, 0.0));
		// Starts at 270 degrees and swings 180, going from (5,0) round through (6,3) to (5,6).
		path.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, 10800000.0));
		path.addCommand(new LineTo(1.0, 6.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		notchX = width * 5.0 / 6.0;
	}
}
