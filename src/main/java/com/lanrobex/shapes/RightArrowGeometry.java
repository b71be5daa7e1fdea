/*
 * Produces a closed seven-point arrow whose tip is at (width, height / 2). computeGuides clamps
 * adj1, which sets the shaft thickness as a fraction of the height, and adj2, which sets the head
 * length as a fraction of the shorter side. It then stores the shaft edges y1 and y2, the head
 * base x1 and the text edge x2, which getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightArrowGeometry extends ShapeGeometry2 {

	private double adj1 = 50000;
	private double adj2 = 50000;
	private double y1;
	private double x1;
	private double maxAdj;
	private double x2;
	private double y2;

	public RightArrowGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RightArrowGeometry() {
	}

	public RightArrowGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		// Absent keys keep the 50000 defaults.
		if ((temp = adjustValues.get("adj1")) != null) this.adj1 = temp;
		if ((temp = adjustValues.get("adj2")) != null) this.adj2 = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) (y1), (int) (x2), (int) (y2));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		(sp = new ShapePath()).addCommand(new MoveTo(0.0, y1));
		sp.addCommand(new LineTo(x1, y1));
		sp.addCommand(new LineTo(x1, 0.0));
		sp.addCommand(new LineTo(width, height / 2));
		sp.addCommand(new LineTo(x1, height));
		sp.addCommand(new LineTo(x1, y2));
		sp.addCommand(new LineTo(0.0, y2));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Example: width 200 and height 100 give maxAdj = 200000. adj2 = 50000 gives dx = 50 and
		// x1 = 150, and adj1 = 50000 gives dy = 25, y1 = 25 and y2 = 75.
		maxAdj = 100000 * width / Math.min(width, height);
		double adj1val;
		adj1val = adj1 < 0 ? 0 : (adj1 > 100000 ? 100000 : adj1);

		double adj2val;
		adj2val = adj2 < 0 ? 0 : (adj2 > maxAdj ? maxAdj : adj2);

		double dx = (Math.min(width, height) * adj2val / 100000);

		x1 = (width + 0 - dx);

		double dy = (height * adj1val / 200000);

		y1 = (height / 2 + 0 - dy);
		y2 = (height / 2 + dy - 0);
		{
			double dxval;
			dxval = dx;
			double dyval;
			dyval = y1;
			// x2 moves past x1 by y1 * dx / (height / 2), which is 25 * 50 / 50 = 25 in that
			// example, so x2 = 175.
			dy = (dyval * dxval / (height / 2));
			x2 = (x1 + dy - 0);
		}
	}
}
