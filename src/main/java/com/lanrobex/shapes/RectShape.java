/*
 * Fills the whole width-by-height box with a four-corner rectangle and uses the same box for text.
 * Nothing depends on guides, so computeGuides has no work to do.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RectShape extends ShapeGeometry {


	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int) width, (int) height);		
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(width, 0));
		path1.addCommand(new LineTo(width , height));
		path1.addCommand(new LineTo(0, height));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {
	}

}
