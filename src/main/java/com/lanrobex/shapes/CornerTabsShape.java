/*
 * Draws four right-triangle tabs, one in each corner of the box. The legs of each triangle equal a
 * twentieth of the box's diagonal. calculateGuides sets that leg length and the matching right and
 * bottom offsets, which getPaths and getTextRect read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CornerTabsShape extends ShapeGeometry {
	private double b1;
	private double r1;
	private double cornerSize;

	@Override
	public final Rect2 getTextRect() {

		// The text box is inset from the left and top edges by one tab size and ends one tab size
		// before the right and bottom edges.
		return new Rect2((int) cornerSize, (int) cornerSize, (int) r1,
				(int) b1);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(0, 0));
			p.addCommand(new LineTo(cornerSize, 0));
			p.addCommand(new LineTo(0, cornerSize));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(0, b1));
			p.addCommand(new LineTo(cornerSize, h));
			p.addCommand(new LineTo(0, h));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(r1, 0));
			p.addCommand(new LineTo(w, 0));
			p.addCommand(new LineTo(w, cornerSize));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(w, b1));
			p.addCommand(new LineTo(w, h));
			p.addCommand(new LineTo(r1, h));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		double m = 0;

		// For w = 300 and h = 400, the diagonal is 500, so cornerSize = 25, b1 = 375 and r1 = 275.
		cornerSize = 1 * Math.sqrt(w * w + h * h + m) / 20;
		b1 = h + m - cornerSize;

		r1 = w + m - cornerSize;

	}
}
