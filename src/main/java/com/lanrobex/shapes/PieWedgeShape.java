/*
 * Draws a quarter of an ellipse whose centre is the bottom-right corner and whose radii are the
 * full width and height. The text box lies between the arc's point at 225 degrees and the
 * bottom-right corner.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class PieWedgeShape extends ShapeGeometry {
	

	private double cornerX;
	private double cornerY;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) cornerX, (int) cornerY, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, height));
		// 3 * 60_000 * 60 is 180 degrees, so the arc starts at the left end (0, height) and sweeps
		// 90 degrees.
		path1.addCommand(new ArcToCommand(width, height, 3 * 60_000 * 60,  90 * 60_000));
		path1.addCommand(new LineTo(width, height));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// point on the arc at 225 degrees
		double temp = width * Math.cos(Math.toRadians(225));
		double temp2 = height * Math.sin(Math.toRadians(225));
		// In a 100-by-100 box, cornerX and cornerY are both about 29.29, giving a text box of (29,
		// 29, 100, 100).
		cornerX = width + temp - 0; 

		cornerY = height + temp2 - 0;
	}

}
