/*
 * Draws four paths over a width by height box: a filled, unstroked arc with radii of half the
 * width and height, two small arcs in the upper middle, an open quadratic curve below them, and
 * the same large arc again with fill off. The single adjustment is clamped to -4653..4653 and only
 * moves the curve; its sign decides which way the curve bends. Positions are fractions out of
 * 21600 of width and height. computeGuides sets every field the other two methods read, so it must
 * run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyFaceShape extends ShapeGeometry {

	private double adjustment = 4653.0;

	public SmileyFaceShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public SmileyFaceShape() {
	}

	public SmileyFaceShape(Map<String, Double> maps) {
		this();
		Double v;
		if ((v = maps.get("adj")) != null) this.adjustment = v;
	}

	private double leftEdge;
	private double topEdge;
	private double bottomEdge;
	private double rightEdge;
	private double innerLeft;
	private double innerTop;
	private double arcWidth;
	private double arcHeight;
	private double innerRight;
	private double arcLeft;
	private double arcTop;
	private double arcBottom;
	private double arcRight;
	private double insetTop;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) leftEdge, (int) topEdge, (int) rightEdge,
				(int) bottomEdge);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		// The same arc is repeated as path 3 with fill off, so this copy only supplies the fill.
		temp.extrusionOk = false;
		temp.stroke = false;
		temp.addCommand(new MoveTo(0, height / 2));
		temp.addCommand(new ArcToCommand(width / 2, height / 2, 10800000,
				21600000));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		// Path 1
		temp = new Path2();
		temp.extrusionOk = false;
		temp.fill = Path2.FillMode.DarkenLess;
		// Two separate subpaths, each started by its own MoveTo, with radii arcWidth by arcHeight,
		// which are 1125/21600 of the box.
		temp.addCommand(new MoveTo(innerLeft, innerTop));
		temp.addCommand(new ArcToCommand(arcWidth, arcHeight, 10800000,
				21600000));
		temp.addCommand(new MoveTo(innerRight, innerTop));
		temp.addCommand(new ArcToCommand(arcWidth, arcHeight, 10800000,
				21600000));
		pathList.add(temp);

		// Path 2
		temp = new Path2();
		temp.extrusionOk = false;
		temp.fill = Path2.FillMode.None;
		// Both endpoints share y = arcTop and the control point sits at arcBottom. Since arcBottom
		// - arcTop = 4 * adj * height / 100000, an adjustment of 0 gives a straight segment.
		temp.addCommand(new MoveTo(arcLeft, arcTop));
		temp.addCommand(new QuadBezToCommand(width / 2, arcBottom, arcRight,
				arcTop));
		pathList.add(temp);

		// Path 3
		temp = new Path2();
		temp.fill = Path2.FillMode.None;
		temp.addCommand(new MoveTo(0, height / 2));
		temp.addCommand(new ArcToCommand(width / 2, height / 2, 10800000,
				21600000));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = -4653.0;
		final double adjMax = 4653.0;
		final double guideSize = 21600.0;
		final double leftFrac = 4969.0;
		final double innerLeftFrac = 6215.0;
		final double innerRightFrac = 13135.0;
		final double arcRightFrac = 16640.0;
		final double arcTopFrac = 7570.0;
		final double arcBottomFrac = 16515.0;
		final double insetBottomFrac = 1125.0;

		// Bound adj.
		final double boundedAdj = adjustment < adjMin ? adjMin : (adjustment > adjMax ? adjMax : adjustment);

		// Points of interest.
		arcLeft = leftFrac * width / guideSize;
		innerLeft = innerLeftFrac * width / guideSize;
		innerRight = innerRightFrac * width / guideSize;
		arcRight = arcRightFrac * width / guideSize;
		innerTop = arcTopFrac * height / guideSize;
		// Worked with height 21600 and adj 4653: the offset is 1005.048, so arcTop = 15509.952,
		// insetTop = 17520.048 and arcBottom = 19530.144.
		arcTop = arcBottomFrac * height / guideSize + 0 - boundedAdj * height / 100000.0;
		insetTop = arcBottomFrac * height / guideSize + boundedAdj * height / 100000.0 - 0;
		arcBottom = insetTop + boundedAdj * height / 50000.0 - 0;

		// Text bounds.
		final double angle = 45.0;
		// The text box corners are the points at 45 degrees on an arc of radii width/2 and
		// height/2; width 200 gives cOffset ≈ 70.71, leftEdge ≈ 29.29 and rightEdge ≈ 170.71.
		final double cOffset = width / 2 * Math.cos(Math.toRadians(angle));
		final double sOffset = height / 2 * Math.sin(Math.toRadians(angle));
		leftEdge = width / 2 + 0 - cOffset;
		rightEdge = width / 2 + cOffset - 0;
		topEdge = height / 2 + 0 - sOffset;
		bottomEdge = height / 2 + sOffset - 0;
		arcWidth = insetBottomFrac * width / guideSize;
		arcHeight = insetBottomFrac * height / guideSize;
	}
}
