/*
 * Produces a rectangle whose top corners share the radius xStart, from adj1, and whose bottom
 * corners share the radius dx, from adj2; each adj is clamped to 0..50000 of the shorter side.
 * getPaths starts at (xStart, 0) and alternates edges and arcs around the four corners.
 * computeGuides must run first, because every coordinate getPaths uses is a field set there.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Round2SameRectGeometry extends ShapeGeometry2 {

	private double adj1 = 16667.0;
	private double adj2 = 0;
	private double x1;
	private double dx;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;
	private double xStart;
	private double yStart;

	public Round2SameRectGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2SameRectGeometry() {
	}

	public Round2SameRectGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj1")) != null)
			this.adj1 = temp;
		if ((temp = adjustValues.get("adj2")) != null)
			this.adj2 = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) (textLeft), (int) (textTop),
				(int) (textRight), (int) (textBottom));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(xStart, 0.0));
		sp.addCommand(new LineTo(x1, 0.0));
		sp.addCommand(new ArcToCommand2(xStart, xStart, 16200000, 5400000));
		sp.addCommand(new LineTo(width, yStart));
		sp.addCommand(new ArcToCommand2(dx, dx, 0, 5400000));
		sp.addCommand(new LineTo(dx, height));
		sp.addCommand(new ArcToCommand2(dx, dx, 5400000, 5400000));
		sp.addCommand(new LineTo(0.0, xStart));
		sp.addCommand(new ArcToCommand2(xStart, xStart, 10800000, 5400000));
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

		// Example: width 200, height 100, adj1 16667 and adj2 0 give xStart = 16.667, x1 =
		// 183.333, dx = 0 and yStart = 100, so the bottom corners are square. The text bounds come
		// to textLeft = textTop = 4.88, textRight = 195.12 and textBottom = 100.
		xStart = (Math.min(width, height) * adj1val / 100000);

		x1 = (width + 0 - xStart);

		dx = (Math.min(width, height) * adj2val / 100000);

		yStart = (height + 0 - dx);

		// The side inset uses the top corners' inset when xStart exceeds dx and the bottom
		// corners' inset otherwise; the bottom inset always follows dx.
		double dx1 = xStart + 0 - dx;
		textTop = xStart * 29289 / 100000;
		double dx2 = dx * 29289 / 100000;

		textLeft = dx1 > 0 ? textTop : dx2;
		textRight = width + 0 - textLeft;
		textBottom = height + 0 - dx2;
	}
}
