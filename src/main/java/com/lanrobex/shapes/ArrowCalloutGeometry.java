/*
 * Builds one closed outline: an arrow whose tip sits at the middle of the left edge, joined by a
 * shaft to a rectangular box on the right. The four adjustments come from defaults, explicit
 * arguments or an "adj1".."adj4" map. computeGuides clamps them against the current width and
 * height and stores the resulting coordinates in fields. buildPaths and getBounds only read those
 * fields, so computeGuides must run after the size is set and before either of them; otherwise
 * they see zeros or stale values.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrowCalloutGeometry extends ShapeGeometry {
	private double adjust1;
	private double adjust2;
	private double adjust3;
	private double adjust4;
	private double leftX;
	private double innerTopY;
	private double outerTopY;
	private double rightX;
	private double centerX;
	private double innerBottomY;
	private double outerBottomY;
	private double shaftAdjMax;
	private double adj2Limit;
	private double adj3Limit;
	private double adj4Limit;

	public ArrowCalloutGeometry(double adjust1, double adjust2, double adjust3, double adjust4) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}

	public ArrowCalloutGeometry() {
		adjust1 = 25000;
		adjust2 = 25000;
		adjust3 = 25000;
		adjust4 = 64977;
	}

	public ArrowCalloutGeometry(Map<String,Double> adjVals) {
		this();
		Object temp;
		if ((temp = adjVals.get("adj1")) != null) {
			this.adjust1 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj2")) != null) {
			this.adjust2 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj3")) != null) {
			this.adjust3 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj4")) != null) {
			this.adjust4 = (java.lang.Double)temp;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// Truncates to int and covers only the box, from rightX to the right edge across the full
		// height.
		return new Rect2((int) rightX, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path;
		path = new Path2();
		path.addCommand(new MoveTo(0, height/2));
		path.addCommand(new LineTo(leftX, outerTopY));
		path.addCommand(new LineTo(leftX, innerTopY));
		path.addCommand(new LineTo(rightX, innerTopY));
		path.addCommand(new LineTo(rightX, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(rightX, height));
		path.addCommand(new LineTo(rightX, innerBottomY));
		path.addCommand(new LineTo(leftX, innerBottomY));
		path.addCommand(new LineTo(leftX, outerBottomY));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Each limit depends on an earlier clamped value, so the order adj2, adj1, adj3, adj4
		// matters. Example with width 200 and height 100: adj2Limit is 50000, so the default 25000
		// stands and dy1 is 25, giving outerTopY 25 and outerBottomY 75.
		adj2Limit = 50000 * height / (Math.min(width, height));
		// Clamp adj2.
		double adj2 = this.adjust2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > adj2Limit) {
			adj2 = adj2Limit;
		}
		// Caps the shaft value at twice the head value, which keeps innerTopY at or below
		// outerTopY; with adj2 at 25000, adj1 may reach 50000, and the default 25000 gives dy2
		// 12.5.
		shaftAdjMax = adj2 * 2 / 1;
		// Clamp adj1.
		double adj1 = this.adjust1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > shaftAdjMax) {
			adj1 = shaftAdjMax;
		}
		adj3Limit = 100000 * width / (Math.min(width, height));
		// Clamp adj3.
		double adj3 = this.adjust3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > adj3Limit) {
			adj3 = adj3Limit;
		}
		// This limit keeps rightX from passing left of leftX. Continuing the example, adj3 25000
		// gives leftX 25 and a limit of 87500, so adj4 64977 stands and rightX is 200 - 129.954 =
		// 70.046.
		adj4Limit = 100000 - adj3 * Math.min(width, height) / width;
		// Clamp adj4.
		double adj4 = this.adjust4;
		if (adj4 < 0) {
			adj4 = 0;
		} else if (adj4 > adj4Limit) {
			adj4 = adj4Limit;
		}
		double dy1 = Math.min(width, height) * adj2 / 100000;
		double dy2 = Math.min(width, height) * adj1 / 200000;
		outerTopY = 0 + 0.5 * height - dy1;
		innerTopY = 0 + 0.5 * height - dy2;
		innerBottomY = 0 + 0.5 * height + dy2 - 0;
		outerBottomY = 0 + 0.5 * height + dy1 - 0;
		leftX = Math.min(width, height) * adj3 / 100000;
		double dx2 = width * adj4 / 100000;
		rightX = 0 + width - dx2;
		centerX = 0.5 * (rightX + width);
	}
}
