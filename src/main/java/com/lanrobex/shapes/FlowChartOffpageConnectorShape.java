/*
 * Builds a pentagon on a 10 x 10 grid, a rectangle whose bottom narrows to a point at (5, 10).
 * getBounds returns the full width down to bottom, which updateAdjustments must set first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOffpageConnectorShape extends ShapeGeometry {
	private double bottom;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) this.width, (int) this.bottom);
	}

	@Override
	public final void updateAdjustments() {
		// 4 / 5 of the height is grid row 8, where the sides turn in; for height 50, bottom is 40.
		this.bottom = this.height * 4.0 / 5.0;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.width = 10.0;
		path.height = 10.0;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(10.0, 0.0));
		path.addCommand(new LineTo(10.0, 8.0));
		path.addCommand(new LineTo(5.0, 10.0));
		path.addCommand(new LineTo(0.0, 8.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
