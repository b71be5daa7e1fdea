/*
 * Draws an hourglass of two triangles meeting at the center (1, 1) of a 2 by 2 path space, and
 * reports a box over the middle half of each side. getBounds reads the two fields computeGuides
 * sets, so that call must come first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartCollateGeometry extends ShapeGeometry2 {
	private double width3Quarter;
	private double height3Quarter;

	@Override
	public final Rect2 getBounds() {
		// Width 200 and height 100 give (50, 25, 150, 75).
		return new Rect2((int) (width / 4.0F), (int) (height / 4.0F),
				(int) width3Quarter, (int) height3Quarter);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		// path coordinates are in a 2 x 2 space
		path.width = 2.0;
		path.height = 2.0;
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(2.0f, 0));
		path.addCommand(new LineTo(1.0f, 1.0f));
		path.addCommand(new LineTo(2.0f, 2.0f));
		path.addCommand(new LineTo(0, 2.0f));
		path.addCommand(new LineTo(1.0f, 1.0f));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		width3Quarter = width * 3.0F / 4.0F;
		height3Quarter = height * 3.0F / 4.0F;
	}
}
