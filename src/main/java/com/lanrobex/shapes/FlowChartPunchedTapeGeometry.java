/*
 * Builds a wavy-edged tape outline as one path drawn in a 20 by 20 coordinate space. updateGuides
 * sets topY, which getBounds scales from the height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPunchedTapeGeometry extends ShapeGeometry2 {

	private double leftX, topY;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, (int) (height / 5.0), (int) width, (int) topY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		{
			ShapePath path = new ShapePath();
			path.width = 20.;
			path.height = path.width;
			// Two half-ellipse arcs with radii 5 and 2 and opposite sweeps each cover 10 units, so
			// the top wave spans the full 20.
			path.addCommand(new MoveTo(0, path.height / 10.0));
			// arc angles are in 60000ths of a degree
			path.addCommand(new ArcToCommand2(5., 2., 10_800_000., -10_800_000.));
			path.addCommand(new ArcToCommand2(5., 2., 10_800_000., 10_800_000.));
			// From (20, 18), the next two arcs repeat the wave back to x = 0 before the path
			// closes.
			path.addCommand(new LineTo(20, 18));
			path.addCommand(new ArcToCommand2(5., 2, 0, -10_800_000.));
			path.addCommand(new ArcToCommand2(5., 2, 0, 10_800_000.));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		leftX = 9.0 * height / 10.0;
		// Example: height 100 gives topY = 80, which getBounds pairs with height / 5 = 20.
		topY = 4.0 * height / 5.0;
	}
}
