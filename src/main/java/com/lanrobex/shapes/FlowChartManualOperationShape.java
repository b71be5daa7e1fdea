/*
 * Builds a trapezoid on a 5 x 5 grid, full width at the top and narrowing to columns 1 through 4
 * at the bottom. updateAdjustments sets right, which getBounds reads, so it has to run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartManualOperationShape extends ShapeGeometry {
	private double right;
	private double xOuter;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) (this.width / 5), 0, (int) this.right, (int) this.height);
	}

	@Override
	public final void updateAdjustments() {
		// width / 5 and 4 / 5 of width match grid columns 1 and 4, so the box spans the bottom
		// edge; for width 50 that is 10 to 40.
		this.right = this.width * 4.0 / 5.0;
		this.xOuter = this.width * 9.0 / 10.0;
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.width = 5.0;
		path.height = 5.0;
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(5.0, 0.0));
		path.addCommand(new LineTo(4.0, 5.0));
		path.addCommand(new LineTo(1.0, 5.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
