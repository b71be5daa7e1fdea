/*
 * Builds a quadrilateral on a 5 x 5 grid whose top edge rises from (0, 1) on the left to the top
 * right corner; updateAdjustments is empty because getBounds uses only width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartManualInputShape extends ShapeGeometry {
	@Override
	public final Rect2 getBounds() {
		// A top of height / 5 matches grid row 1, where the slanted edge meets the left side.
		return new Rect2(0, (int) (this.height / 5), (int) this.width, (int) this.height);
	}

	@Override
	public final void updateAdjustments() {
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.width = 5.0;
		path.height = 5.0;
		path.addCommand(new MoveTo(0.0, 1.0));
		path.addCommand(new LineTo(5.0, 0.0));
		path.addCommand(new LineTo(5.0, 5.0));
		path.addCommand(new LineTo(0.0, 5.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
