/*
 * Builds a cylinder symbol on a 6 x 6 grid from three paths: a filled body with no stroke, an
 * unfilled arc for the front half of the top ellipse, and an unfilled outline of the body.
 * updateAdjustments must run before getBounds, since bottom stays 0.0 until it does.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticDiskShape extends ShapeGeometry {
	private double bottom;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, (int) (this.height / 3), (int) this.width, (int) this.bottom);
	}

	@Override
	public final void updateAdjustments() {
		// For height 60, bottom is 50 and getBounds passes a top of 20, grid rows 2 and 5, below
		// the top ellipse and above the lower arc.
		this.bottom = this.height * 5.0 / 6;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.width = 6.0;
		path.height = 6.0;
		path.stroke = false;
		path.addCommand(new MoveTo(0.0, 1.0));
		// Angles are in 60000ths of a degree, so 10800000 is 180 degrees; starting there with
		// radii 3 and 1, the arc runs from (0, 1) to (6, 1).
		path.addCommand(new ArcToCommand(3.0, 1.0, 10800000.0, 10800000.0));
		path.addCommand(new LineTo(6.0, 5.0));
		path.addCommand(new ArcToCommand(3.0, 1.0, 0.0, 10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(6.0, 1.0));
		path.addCommand(new ArcToCommand(3.0, 1.0, 0.0, 10800000.0));
		paths.add(path);
		path = new Path2();
		path.fill = Path2.FillMode.None;
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(0.0, 1.0));
		path.addCommand(new ArcToCommand(3.0, 1.0, 10800000.0, 10800000.0));
		path.addCommand(new LineTo(6.0, 5.0));
		path.addCommand(new ArcToCommand(3.0, 1.0, 0.0, 10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
