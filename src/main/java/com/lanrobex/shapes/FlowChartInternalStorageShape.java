/*
 * Describes a square symbol drawn from three paths: a filled square with no stroke, an unfilled
 * pair of lines, and an unfilled outline of the square that keeps the stroke default. The pair of
 * lines sits one unit in from the top and left edges on an 8 x 8 grid. getBounds derives its Rect2
 * straight from width and height, so updateAdjustments has nothing to compute.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInternalStorageShape extends ShapeGeometry {

	@Override
	public final Rect2 getBounds() {
		// For width 80 and height 40 this passes 10, 5, 80, 40; the int casts truncate, so width
		// 100 gives 12.
		return new Rect2((int) (this.width / 8), (int) (this.height / 8), (int) this.width, (int) this.height);
	}

	@Override
	public final void updateAdjustments() {
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.width = 1.0;
		path.height = 1.0;
		path.stroke = false;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(1.0, 0.0));
		path.addCommand(new LineTo(1.0, 1.0));
		path.addCommand(new LineTo(0.0, 1.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.width = 8.0;
		path.height = 8.0;
		path.addCommand(new MoveTo(1.0, 0.0));
		path.addCommand(new LineTo(1.0, 8.0));
		path.addCommand(new MoveTo(0.0, 1.0));
		path.addCommand(new LineTo(8.0, 1.0));
		paths.add(path);
		path = new Path2();
		path.fill = Path2.FillMode.None;
		path.width = 1.0;
		path.height = 1.0;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(1.0, 0.0));
		path.addCommand(new LineTo(1.0, 1.0));
		path.addCommand(new LineTo(0.0, 1.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
