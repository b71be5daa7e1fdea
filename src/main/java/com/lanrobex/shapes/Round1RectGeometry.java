/*
 * Produces a rectangle in which only the corner at (width, 0) is rounded. Its radius y is adj,
 * clamped to 0..50000, taken as a fraction of the shorter side. computeGuides must run before
 * getPaths and getTextRect, which read x, y and textRight.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Round1RectGeometry extends ShapeGeometry2 {

	private double adj = 16667.0;
	private double x;
	private double textRight;
	private double y;

	public Round1RectGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public Round1RectGeometry() {
	}

	public Round1RectGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj")) != null)
			this.adj = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int) (textRight), (int) (height));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(0.0, 0.0));
		sp.addCommand(new LineTo(x, 0.0));
		sp.addCommand(new ArcToCommand2(y, y, 16200000, 5400000));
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

		// Example: width 200, height 100 and adj 16667 give y = 16.667 and x = 183.333. dx1 =
		// 4.88, so textRight = 195.12.
		y = (Math.min(width, height) * adjval / 100000);
		x = width + 0 - y;
		double dx1 = y * 29289 / 100000;

		textRight = (width + 0 - dx1);
	}
}
