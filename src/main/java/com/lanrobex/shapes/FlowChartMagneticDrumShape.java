/*
 * Builds a drum lying on its side, on a 6 x 6 grid, from three paths: a filled body with no stroke
 * whose ends are arcs of radii 1 and 3, an unfilled arc at the right end, and an unfilled outline
 * repeating the body commands. getBounds reads right, so updateAdjustments has to be called first
 * or that value stays 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticDrumShape extends ShapeGeometry {
	private double right;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) (this.width / 6), 0, (int) this.right, (int) this.height);
	}

	@Override
	public final void updateAdjustments() {
		// For width 120 this gives 80, with getBounds passing a left of 20; column 4 is where the
		// inner arc drawn from (5, 6) reaches, so the box stays clear of it.
		this.right = this.width * 2.0 / 3;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.width = 6.0;
		path.height = 6.0;
		path.stroke = false;
		path.addCommand(new MoveTo(1.0, 0.0));
		path.addCommand(new LineTo(5.0, 0.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, 10800000.0));
		path.addCommand(new LineTo(1.0, 6.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(5.0, 6.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		paths.add(path);
		path = new Path2();
		path.fill = Path2.FillMode.None;
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(1.0, 0.0));
		path.addCommand(new LineTo(5.0, 0.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, 10800000.0));
		path.addCommand(new LineTo(1.0, 6.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
