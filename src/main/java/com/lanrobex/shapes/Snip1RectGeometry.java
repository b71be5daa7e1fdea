/*
 * Produces a rectangle with the corner at (width, 0) cut off by a straight line from (x1, 0) to
 * (width, dy). dy is adj, clamped to 0..50000, taken as a fraction of the shorter side.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Snip1RectGeometry extends ShapeGeometry2 {

	private double adj = 16667.0;
	private double x1;
	private double textTop;
	private double textRight;
	private double dy;

	public Snip1RectGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public Snip1RectGeometry() {
	}

	public Snip1RectGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj")) != null)
			this.adj = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) (textTop), (int) (textRight),
				(int) (height));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(0.0, 0.0));
		sp.addCommand(new LineTo(x1, 0.0));
		sp.addCommand(new LineTo(width, dy));
		sp.addCommand(new LineTo(width, height));
		sp.addCommand(new LineTo(0.0, height));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		double adjval;
		adjval = adj < 0 ? 0 : (adj > 50000 ? 50000 : adj);

		dy = (Math.min(width, height) * adjval / 100000);

		x1 = (width + 0 - dy);

		// Example: width 200, height 100 and adj 16667 give dy = 16.667 and x1 = 183.333. textTop
		// is then 8.33, and textRight lies midway between x1 and width, at 191.67.
		textTop = dy * 1 / 2;
		textRight = (x1 + width) / 2;
	}
}
