/*
 * Builds a twelve-pointed star as one closed path of 24 vertices that alternate between outer tips
 * and inner notches. The tips lie every 30 degrees on an ellipse of radii width/2 and height/2
 * around the box centre. The notches lie at 15, 45 and 75 degrees in each quadrant on a smaller
 * ellipse whose radii scale with the adjustment, clamped to 0..50000. computeGuides sets every
 * field the path and the text box read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwelvePointStarShape extends ShapeGeometry {
	private double adjustment = 37500.0;

	public TwelvePointStarShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public TwelvePointStarShape() {
	}

	public TwelvePointStarShape(Map<String, Double> maps) {
		this();
		Double val;
		if ((val = maps.get("adj")) != null) this.adjustment = val;
	}

	private double centerBottomY;
	private double rightX;
	private double bottomY;
	private double quarterRightX;
	private double quarterBottomY;
	private double leftX;
	private double topY;
	private double farLeftX;
	private double farLeftY;
	private double farRightX;
	private double farRightY;
	private double topLeftX;
	private double topLeftY;
	private double innerLeftX;
	private double innerLeftY;
	private double innerRightX;
	private double topRightX;
	private double topRightY;
	private double bottomInnerY;

	@Override
	public final Rect2 getTextRect() {
		// The text box corners are the 45-degree notches (farLeftX, farLeftY) and (farRightX,
		// farRightY).
		return new Rect2((int) farLeftX, (int) farLeftY, (int) farRightX,
				(int) farRightY);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(0, height / 2));
		temp.addCommand(new LineTo(topLeftX, topLeftY));
		temp.addCommand(new LineTo(leftX, height / 4));
		temp.addCommand(new LineTo(farLeftX, farLeftY));
		temp.addCommand(new LineTo(width / 4, bottomY));
		temp.addCommand(new LineTo(innerLeftX, innerLeftY));
		temp.addCommand(new LineTo(width / 2, 0));
		temp.addCommand(new LineTo(innerRightX, innerLeftY));
		temp.addCommand(new LineTo(quarterRightX, bottomY));
		temp.addCommand(new LineTo(farRightX, farLeftY));
		temp.addCommand(new LineTo(rightX, height / 4));
		temp.addCommand(new LineTo(topRightX, topLeftY));
		temp.addCommand(new LineTo(width, height / 2));
		temp.addCommand(new LineTo(topRightX, topRightY));
		temp.addCommand(new LineTo(rightX, quarterBottomY));
		temp.addCommand(new LineTo(farRightX, farRightY));
		temp.addCommand(new LineTo(quarterRightX, topY));
		temp.addCommand(new LineTo(innerRightX, bottomInnerY));
		temp.addCommand(new LineTo(width / 2, height));
		temp.addCommand(new LineTo(innerLeftX, bottomInnerY));
		temp.addCommand(new LineTo(width / 4, topY));
		temp.addCommand(new LineTo(farLeftX, farRightY));
		temp.addCommand(new LineTo(leftX, quarterBottomY));
		temp.addCommand(new LineTo(topLeftX, topRightY));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = 0.0;
		final double adjMax = 50000.0;

		// Bound adjustment.
		final double boundedAdj = adjustment < adjMin ? adjMin : (adjustment > adjMax ? adjMax : adjustment);

		// Points of interest.
		final double cos30 = Math.cos(Math.toRadians(30.0));
		final double sin60 = Math.sin(Math.toRadians(60.0));
		// These are the tips at 30 and 60 degrees. leftX uses cos 30 paired with y = height/4, and
		// the width/4 and 3/4 points pair with the sin 60 y values, because half of width/2 is the
		// cos 60 offset.
		leftX = width / 2 + 0 - width / 2 * cos30;
		quarterRightX = width * 3 / 4;
		rightX = width / 2 + width / 2 * cos30 - 0;
		bottomY = height / 2 + 0 - height / 2 * sin60;
		quarterBottomY = height * 3 / 4;
		topY = height / 2 + height / 2 * sin60 - 0;
		// These are the inner radii. At 50000 they equal width/2 and height/2, so the notches
		// reach the tips' ellipse, and at 0 every notch sits on the centre. The default 37500
		// gives three quarters of each half-size.
		final double gd1 = width / 2 * boundedAdj / 50000;
		final double gd2 = height / 2 * boundedAdj / 50000;
		final double cosVal1 = Math.cos(Math.toRadians(15.0));
		final double cosVal2 = Math.cos(Math.toRadians(45.0));
		final double cosVal3 = Math.cos(Math.toRadians(75.0));
		final double sinVal1 = Math.sin(Math.toRadians(75.0));
		final double sinVal2 = Math.sin(Math.toRadians(45.0));
		final double sinVal3 = Math.sin(Math.toRadians(15.0));
		topLeftX = width / 2 + 0 - gd1 * cosVal1;
		// Example for a 200 by 200 box with the default adjustment: gd1 = 75, so farLeftX ≈ 100 -
		// 75 * 0.7071 ≈ 46.97 and farRightX ≈ 153.03, truncated to 46 and 153 in getTextRect.
		farLeftX = width / 2 + 0 - gd1 * cosVal2;
		innerLeftX = width / 2 + 0 - gd1 * cosVal3;
		innerRightX = width / 2 + gd1 * cosVal3 - 0;
		farRightX = width / 2 + gd1 * cosVal2 - 0;
		topRightX = width / 2 + gd1 * cosVal1 - 0;
		innerLeftY = height / 2 + 0 - gd2 * sinVal1;
		farLeftY = height / 2 + 0 - gd2 * sinVal2;
		topLeftY = height / 2 + 0 - gd2 * sinVal3;
		topRightY = height / 2 + gd2 * sinVal3 - 0;
		farRightY = height / 2 + gd2 * sinVal2 - 0;
		bottomInnerY = height / 2 + gd2 * sinVal1 - 0;
		centerBottomY = height / 2 + 0 - gd2;

	}
}
