/*
 * Builds a downward triangle with a short bar near its apex from three paths: a filled triangle
 * with no stroke on a 2 x 2 grid, an unfilled bar on a 5 x 5 grid, and an unfilled triangle
 * outline with extrusionOk true. getBounds reads right, so updateAdjustments must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOfflineStorageShape extends ShapeGeometry {
	private double right;

	@Override
	public final Rect2 getBounds() {
		// With the apex at the bottom centre, the sides at half height sit at a quarter and three
		// quarters of the width, matching the left and right passed here.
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
		path.extrusionOk = false;
		path.width = 2.0;
		path.height = 2.0;
		path.stroke = false;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(2.0, 0.0));
		path.addCommand(new LineTo(1.0, 2.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.width = 5.0;
		path.height = 5.0;
		// The bar runs from 2/5 to 3/5 of the width at 4/5 of the height, where the triangle is
		// exactly that wide.
		path.addCommand(new MoveTo(2.0, 4.0));
		path.addCommand(new LineTo(3.0, 4.0));
		paths.add(path);
		path = new Path2();
		path.extrusionOk = true;
		path.fill = Path2.FillMode.None;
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
