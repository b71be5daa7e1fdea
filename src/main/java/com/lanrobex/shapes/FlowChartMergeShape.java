/*
 * Builds a downward triangle on a 2 x 2 grid; getBounds depends on right being set by
 * updateAdjustments beforehand.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMergeShape extends ShapeGeometry {
	private double right;

	@Override
	public final Rect2 getBounds() {
		// At half height the sides are at a quarter and three quarters of the width, so for width
		// 100 and height 60 the box runs 25 to 75 across and 0 to 30 down.
		return new Rect2((int) (this.width / 4), 0, (int) this.right, (int) (this.height / 2));
	}

	@Override
	public final void updateAdjustments() {
		this.right = this.width * 3.0 / 4.0;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.width = 2.0;
		path.height = 2.0;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(2.0, 0.0));
		path.addCommand(new LineTo(1.0, 2.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
