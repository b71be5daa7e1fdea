/*
 * Produces a rectangle with all four corners rounded by the same radius x1. x1 is adj, clamped to
 * 0..50000, taken as a fraction of the shorter side, so it never exceeds half of that side.
 * computeGuides sets x1 and the far edge stops dx and dy that getPaths reads, along with the text
 * insets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundRectGeometry extends ShapeGeometry2 {

	private double adj = 16667.0;
	private double x1;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double dx;
	private double dy;

	public RoundRectGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public RoundRectGeometry() {
	}

	public RoundRectGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj")) != null)
			this.adj = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) (textLeft), (int) (textLeft),
				(int) (textTop), (int) (textRight));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(0.0, x1));
		sp.addCommand(new ArcToCommand2(x1, x1, 10800000, 5400000));
		sp.addCommand(new LineTo(dx, 0.0));
		sp.addCommand(new ArcToCommand2(x1, x1, 16200000, 5400000));
		sp.addCommand(new LineTo(width, dy));
		sp.addCommand(new ArcToCommand2(x1, x1, 0, 5400000));
		sp.addCommand(new LineTo(x1, height));
		sp.addCommand(new ArcToCommand2(x1, x1, 5400000, 5400000));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		double adjval;
		adjval = adj < 0 ? 0 : (adj > 50000 ? 50000 : adj);

		x1 = (Math.min(width, height) * adjval / 100000);
		dx = (width + 0 - x1);
		dy = (height + 0 - x1);

		// Example: width 300, height 120 and adj 16667 give x1 of about 20, dx = 280 and dy = 100,
		// so textLeft = 5.86, textTop = 294.14 and textRight = 114.14.
		textLeft = x1 * 29289 / 100000;
		textTop = width + 0 - textLeft;
		textRight = height + 0 - textLeft;
	}
}
