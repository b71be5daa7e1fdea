/*
 * Outlines a box with both top corners cut by cutA and both bottom corners cut by cutB. Each cut
 * comes from its own adjustment, clamped to 0..50000 and read as a fraction of the shorter side
 * out of 100000. computeGuides sets the fields that getPathList and getTextRect read, so it must
 * run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Snip2SameRectShape extends ShapeGeometry {
	private double adj1 = 16667.0;
	private double adj2 = 0.0;

	public Snip2SameRectShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Snip2SameRectShape() {
	}

	public Snip2SameRectShape(Map<String, Double> maps) {
		this();
		Double val;
		if ((val = maps.get("adj1")) != null) this.adj1 = val;
		if ((val = maps.get("adj2")) != null) this.adj2 = val;
	}

	private double topCutX;
	private double cutB;
	private double midCutX;
	private double textLeft;
	private double textRight;
	private double textBottom;
	private double cutA;
	private double bottomCutY;
	private double rightCutX;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) midCutX, (int) textLeft, (int) textRight,
			(int) textBottom);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(cutA, 0));
		temp.addCommand(new LineTo(topCutX, 0));
		temp.addCommand(new LineTo(width, cutA));
		temp.addCommand(new LineTo(width, bottomCutY));
		temp.addCommand(new LineTo(rightCutX, height));
		// With adj2 = 0, cutB is zero, so these points repeat the bottom corners and the bottom
		// edge stays square, joined by zero-length segments.
		temp.addCommand(new LineTo(cutB, height));
		temp.addCommand(new LineTo(0, bottomCutY));
		temp.addCommand(new LineTo(0, cutA));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = 0.0;
		final double adjMax = 50000.0;

		// Bound adjustments.
		final double boundedAdj1 = adj1 < adjMin ? adjMin : (adj1 > adjMax ? adjMax : adj1);
		final double boundedAdj2 = adj2 < adjMin ? adjMin : (adj2 > adjMax ? adjMax : adj2);

		// Points of interest.
		cutA = Math.min(width, height) * boundedAdj1 / 100000.0;
		topCutX = width + 0 - cutA;
		textLeft = cutA * 1.0 / 2;
		cutB = Math.min(width, height) * boundedAdj2 / 100000.0;
		rightCutX = width + 0 - cutB;
		bottomCutY = height + 0 - cutB;
		// midCutX is half of the larger cut. With width 200, height 100 and the defaults, cutA ≈
		// 16.67 and cutB = 0, so midCutX ≈ 8.33, textRight ≈ 191.67 and textBottom = 100.
		midCutX = (cutA + 0 - cutB > 0 ? cutA : cutB) * 1.0 / 2;
		textRight = width + 0 - midCutX;
		textBottom = (bottomCutY + height) / 2.0;
	}
}
