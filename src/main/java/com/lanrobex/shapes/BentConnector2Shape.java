/*
 * Draws an unfilled elbow line from the top-left corner along the top edge and down the right edge
 * to the bottom-right corner; it needs no guides, and its bounds are the whole box.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class BentConnector2Shape extends ShapeGeometry {

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		mainPath.fill = Path2.FillMode.None;
		mainPath.addCommand(new MoveTo(0, 0));
		mainPath.addCommand(new LineTo(width, 0));
		mainPath.addCommand(new LineTo(width, height));
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
	}
}
