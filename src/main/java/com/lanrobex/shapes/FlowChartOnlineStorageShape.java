/*
 * Builds a shape on a 6 x 6 grid with a straight top and bottom, an outward left end and a right
 * end formed by a second arc. getBounds reads right, so updateAdjustments must be called before
 * it.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOnlineStorageShape extends ShapeGeometry {
	private double right;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) (this.width / 6), 0, (int) this.right, (int) this.height);
	}

	@Override
	public final void updateAdjustments() {
		this.right = this.width * 5.0 / 6;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.width = 6.0;
		path.height = 6.0;
		path.addCommand(new MoveTo(1.0, 0.0));
		path.addCommand(new LineTo(6.0, 0.0));
		// The negative sweep runs this arc the opposite way from the left one, starting at 270
		// degrees in 60000ths of a degree; for width 60 the box spans 10 to 50.
		path.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, -10800000.0));
		path.addCommand(new LineTo(1.0, 6.0));
		path.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
