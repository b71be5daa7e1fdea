/*
 * Produces a rectangle whose diagonal corner pairs have separate radii. x1, from adj1, rounds the
 * corners at (0, 0) and (width, height), and dx, from adj2, rounds the corners at (width, 0) and
 * (0, height); each adj is clamped to 0..50000 of the shorter side. getPaths starts at (x1, 0) and
 * alternates straight edges with arcs, and getTextRect reads the insets stored by computeGuides.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Round2DiagRectGeometry extends ShapeGeometry2 {

	private double adj1 = 16667.0;
	private double adj2 = 0;
	private double x1;
	private double x2;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double dx;
	private double y;

	public Round2DiagRectGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2DiagRectGeometry() {
	}

	public Round2DiagRectGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj1")) != null)
			this.adj1 = temp;
		if ((temp = adjustValues.get("adj2")) != null)
			this.adj2 = temp;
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
		(sp = new ShapePath()).addCommand(new MoveTo(x1, 0.0));
		sp.addCommand(new LineTo(x2, 0.0));
		sp.addCommand(new ArcToCommand2(dx, dx, 16200000, 5400000));
		sp.addCommand(new LineTo(width, y));
		sp.addCommand(new ArcToCommand2(x1, x1, 0, 5400000));
		sp.addCommand(new LineTo(dx, height));
		sp.addCommand(new ArcToCommand2(dx, dx, 5400000, 5400000));
		sp.addCommand(new LineTo(0.0, x1));
		sp.addCommand(new ArcToCommand2(x1, x1, 10800000, 5400000));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		double adj1val;
		adj1val = adj1 < 0 ? 0 : (adj1 > 50000 ? 50000 : adj1);

		double adj2val;
		adj2val = adj2 < 0 ? 0 : (adj2 > 50000 ? 50000 : adj2);

		x1 = (Math.min(width, height) * adj1val / 100000);

		y = (height + 0 - x1);

		dx = (Math.min(width, height) * adj2val / 100000);

		x2 = (width + 0 - dx);

		// Example: width 200, height 100, adj1 16667 and adj2 0 give x1 = 16.667, y = 83.333, dx =
		// 0 and x2 = 200. dx1 = 4.88 and dy1 = 0, so textLeft = 4.88, textTop = 195.12 and
		// textRight = 95.12.
		double dx1 = x1 * 29289 / 100000;
		double dy1 = dx * 29289 / 100000;

		// text inset follows the larger of the two corner radii
		textLeft = dx1 + 0 - dy1 > 0 ? dx1 : dy1;
		textTop = width + 0 - textLeft;
		textRight = height + 0 - textLeft;
	}
}
