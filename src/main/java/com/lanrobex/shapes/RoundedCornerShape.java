/*
 * Outlines a box whose top-left corner is rounded by an arc and whose top-right corner is cut off
 * by a straight diagonal, each sized by its own adjustment. Both adjustments are clamped to
 * 0..50000 and read as fractions of the shorter side out of 100000, so the largest cut is half
 * that side. computeGuides must run before getPathList or getTextRect, which only read the fields
 * it sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundedCornerShape extends ShapeGeometry {
	private double adj1 = 16667.0;
	private double adj2 = 16667.0;

	public RoundedCornerShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RoundedCornerShape() {
	}

	public RoundedCornerShape(Map<String, Double> maps) {
		this();
		Double val;
		if ((val = maps.get("adj1")) != null) this.adj1 = val;
		if ((val = maps.get("adj2")) != null) this.adj2 = val;
	}
	private double cutA;
	private double cutB;
	private double arcOffset;
	private double textRight;
	private double bottomCutY;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) arcOffset, (int) arcOffset, (int) textRight,
				(int) height);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(cutA, 0));
		temp.addCommand(new LineTo(cutB, 0));
		temp.addCommand(new LineTo(width, bottomCutY));
		temp.addCommand(new LineTo(width, height));
		temp.addCommand(new LineTo(0, height));
		temp.addCommand(new LineTo(0, cutA));
		temp.addCommand(new ArcToCommand(cutA, cutA, 10800000, 5400000));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = 0.0;
		final double adjMax = 50000.0;
		final double arcDist = 29289.0;

		// Bound adjustments.
		final double boundedAdj1 = adj1 < adjMin ? adjMin : (adj1 > adjMax ? adjMax : adj1);
		final double boundedAdj2 = adj2 < adjMin ? adjMin : (adj2 > adjMax ? adjMax : adj2);

		// Points of interest.
		cutA = Math.min(width, height) * boundedAdj1 / 100000.0;
		bottomCutY = Math.min(width, height) * boundedAdj2 / 100000.0;
		cutB = width + 0 - bottomCutY;
		arcOffset = cutA * arcDist / 100000.0;
		textRight = (cutB + width) / 2.0;
	}
}
