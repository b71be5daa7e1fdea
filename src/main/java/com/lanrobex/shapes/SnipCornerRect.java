/*
 * Draws a rectangle with one corner cut diagonally, as one path in a 5 by 5 coordinate space;
 * there are no guides to compute.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class SnipCornerRect extends ShapeGeometry2 {

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, (int) (height / 5.0), (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		{
			ShapePath path = new ShapePath();
			path.width = 5.;
			path.height = path.width;
			// The cut runs from (0, 1) to (1, 0), a fifth of each side, the same fraction
			// getBounds uses for its second value.
			path.addCommand(new MoveTo(0, path.height / 5.0));
			path.addCommand(new LineTo(path.width / 5.0, 0));
			path.addCommand(new LineTo(path.width, 0));
			path.addCommand(new LineTo(path.width, path.height));
			path.addCommand(new LineTo(0, path.height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
	}
}
