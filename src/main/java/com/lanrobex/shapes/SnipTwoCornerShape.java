/*
 * Outlines a box with diagonal pairs of corners cut: cutA, from adj1, trims the top-left and
 * bottom-right corners, and cutB, from adj2, trims the top-right and bottom-left. Both adjustments
 * are clamped to 0..50000 and read as fractions of the shorter side out of 100000, so the default
 * adj1 of 0 leaves the first pair square. computeGuides must run before the other two methods read
 * its fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipTwoCornerShape extends ShapeGeometry {
	private double adj1 = 0.0;
	private double adj2 = 16667.0;

	public SnipTwoCornerShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public SnipTwoCornerShape() {
	}

	public SnipTwoCornerShape(Map<String, Double> maps) {
		this();
		Double val;
		if ((val = maps.get("adj1")) != null) this.adj1 = val;
		if ((val = maps.get("adj2")) != null) this.adj2 = val;
	}
	private double cutA;
	private double topCutX;
	private double midCutX;
	private double textRight;
	private double textBottom;
	private double cutB;
	private double bottomCutY;
	private double rightCutX;
	private double leftCutY;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) midCutX, (int) midCutX, (int) textRight,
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
		temp.addCommand(new LineTo(width, cutB));
		temp.addCommand(new LineTo(width, bottomCutY));
		temp.addCommand(new LineTo(rightCutX, height));
		temp.addCommand(new LineTo(cutB, height));
		temp.addCommand(new LineTo(0, leftCutY));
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
		rightCutX = width + 0 - cutA;
		bottomCutY = height + 0 - cutA;
		cutB = Math.min(width, height) * boundedAdj2 / 100000.0;
		topCutX = width + 0 - cutB;
		leftCutY = height + 0 - cutB;
		// The text box is inset by half the larger cut on every side. Width 200, height 100 and
		// the defaults give cutB ≈ 16.67, midCutX ≈ 8.33, textRight ≈ 191.67 and textBottom ≈
		// 91.67.
		midCutX = (cutA + 0 - cutB > 0 ? cutA : cutB) * 1.0 / 2;
		textRight = width + 0 - midCutX;
		textBottom = height + 0 - midCutX;
	}
}
