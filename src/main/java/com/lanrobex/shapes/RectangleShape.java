/*
 * Builds a plain rectangle covering the full width and height as a single path with Path2's
 * default fill and stroke; it has no guides, so updateGuides does nothing.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RectangleShape extends ShapeGeometry {
	// Access methods
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		// Drawing commands
		p1.addCommand(new MoveTo(0,0));
		p1.addCommand( new LineTo(width, 0));
		p1.addCommand( new LineTo(width, height));
		p1.addCommand( new LineTo(0, height));
		p1.addCommand( new ClosePath());
		paths.add( p1 );

		return paths;
	}

	@Override
	public final void updateGuides() {
	}
}
