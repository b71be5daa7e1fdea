/*
 * Outlines four arrows pointing left, up, right and down, whose shafts cross at the centre, as one
 * closed 24-point polygon. computeGuides clamps three adjustments in a chain and fills the guide
 * fields. getPaths walks those fields from the left tip, and getTextRect uses them for the
 * horizontal shaft, trimmed where it meets the slopes of the left and right heads. Those methods
 * read only the fields, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrowShape extends ShapeGeometry {

	private double adjustment1 = 22500.0;// adj1
	private double adjustment2 = 22500.0;// adj2
	private double adjustment3 = 22500.0;// adj3

	private double leftInnerX;
	private double innerInset;
	private double maxAdjustment1;
	private double xLeftMid;
	private double maxAdjustment3;
	private double xOffset;
	private double left;
	private double xRightEdge;
	private double bottom;
	private double yTopOuter;
	private double xRightMid;
	private double xRightInner;
	private double xRight;
	private double yMidLower;
	private double yBottomInner;
	
	

	public QuadArrowShape(double adjustment1, double adjustment2, double adjustment3) {
		this();
		this.adjustment1 = adjustment1;
		this.adjustment2 = adjustment2;
		this.adjustment3 = adjustment3;
	}

	public QuadArrowShape() {

	}

	/**
	 * Absent keys leave the defaults of 22500 in place.
	 */
	public QuadArrowShape(Map<String, Double> adjustments) {
		this();
		// #adj1
		Double adj1 = adjustments.get("adj1");
		if (adj1 != null) {
			adjustment1 = adj1;
		}
		// #adj2
		Double adj2 = adjustments.get("adj2");
		if (adj2 != null) {
			adjustment2 = adj2;
		}
		// #adj3
		Double adj3 = adjustments.get("adj3");
		if (adj3 != null) {
			adjustment3 = adj3;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) xOffset, (int) left, (int) xRightEdge, (int) bottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, height / 2));
		path1.addCommand(new LineTo(innerInset, yTopOuter));
		// left and bottom hold the y-coordinates of the horizontal shaft's upper and lower edges.
		// innerInset, the head length, is used both as the x of the left head's base and as the y
		// of the top head's base.
		path1.addCommand(new LineTo(innerInset, left));
		path1.addCommand(new LineTo(leftInnerX, left));
		path1.addCommand(new LineTo(leftInnerX, innerInset));
		path1.addCommand(new LineTo(xLeftMid, innerInset));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(xRightMid, innerInset));
		path1.addCommand(new LineTo(xRightInner, innerInset));
		path1.addCommand(new LineTo(xRightInner, left));
		path1.addCommand(new LineTo(xRight, left));
		path1.addCommand(new LineTo(xRight, yTopOuter));
		path1.addCommand(new LineTo(width, height / 2));
		path1.addCommand(new LineTo(xRight, yMidLower));
		path1.addCommand(new LineTo(xRight, bottom));
		path1.addCommand(new LineTo(xRightInner, bottom));
		path1.addCommand(new LineTo(xRightInner, yBottomInner));
		path1.addCommand(new LineTo(xRightMid, yBottomInner));
		path1.addCommand(new LineTo(width / 2, height));
		path1.addCommand(new LineTo(xLeftMid, yBottomInner));
		path1.addCommand(new LineTo(leftInnerX, yBottomInner));
		path1.addCommand(new LineTo(leftInnerX, bottom));
		path1.addCommand(new LineTo(innerInset, bottom));
		path1.addCommand(new LineTo(innerInset, yMidLower));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// # clamp adjustments
		double val = adjustment2;
		double maxVal = 50_000;
		double minVal = 0;
		double adj2Clamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// maximum value of adj1
		maxAdjustment1 = adj2Clamped * 2 / 1;
		val = adjustment1;
		maxVal = maxAdjustment1;
		minVal = 0;
		// adj1 is capped at twice adj2, so each shaft is at most as wide as its head.
		double adjustmentClamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// maximum value of adj3
		maxAdjustment3 = (100000 - maxAdjustment1) * 1 / 2;
		val = adjustment3;
		maxVal = maxAdjustment3;
		minVal = 0;
		double adjustmentClamped2 = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		innerInset = Math.min(width, height) * adjustmentClamped2 / 100_000;

		// half width of the arrow heads
		double temp = Math.min(width, height) * adj2Clamped / 100_000;

		xLeftMid = width / 2 + 0 - temp;

		xRightMid = width / 2 + temp - 0;

		// half width of the arrow shafts
		double temp2 = Math.min(width, height) * adjustmentClamped / 200_000;

		leftInnerX = width / 2 + 0 - temp2;

		xRightInner = width / 2 + temp2 - 0;

		xRight = width + 0 - innerInset;

		yTopOuter = height / 2 + 0 - temp;

		yMidLower = height / 2 + temp - 0;

		left = height / 2 + 0 - temp2;

		bottom = height / 2 + temp2 - 0;

		yBottomInner = height + 0 - innerInset;

		// The left head's slanted edge drops by temp over a run of innerInset. By similar
		// triangles, a shaft edge at half-height temp2 meets that edge at x = temp2 * innerInset /
		// temp, and the text box starts there so it stays inside the outline.
		xOffset = temp2 * innerInset / temp;

		// The defaults on a 200-by-200 box give innerInset 45, temp 45, temp2 22.5 and xOffset
		// 22.5, so getTextRect returns (22, 77, 177, 122).
		xRightEdge = width + 0 - xOffset;
	}

}
