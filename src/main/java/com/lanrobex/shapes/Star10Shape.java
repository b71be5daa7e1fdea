/*
 * Builds a ten-pointed star as one closed path of 20 vertices that alternate between outer tips
 * and inner notches around the box centre. The tips lie on a horizontal radius xRadius, stretched
 * by hitFactor out of 100000, and a vertical radius of height/2. The notches use smaller radii
 * scaled by the adjustment, which is clamped to 0..50000. computeGuides fills every field the path
 * and the text box use, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star10Shape extends ShapeGeometry {

	private double adjustment = 42533.0;
	/**
	 * Scales the horizontal radius out of 100000 with no bounds applied; the default 105146 makes
	 * that radius about 1.05 times half the width.
	 */
	private double hitFactor = 105146.0;

	public Star10Shape(double adjustment, double hitFactor) {
		this();
		this.adjustment = adjustment;
		this.hitFactor = hitFactor;
	}

	public Star10Shape() {
	}

	public Star10Shape(Map<String, Double> maps) {
		this();
		Double v;
		if ((v = maps.get("adj")) != null) this.adjustment = v;
		if ((v = maps.get("hf")) != null) this.hitFactor = v;
	}

	private double radiusY;
	private double topRightX;
	private double topY;
	private double midRightY;
	private double rightX;
	private double bottomRightY;
	private double farRightX;
	private double leftX;
	private double leftMidY;
	private double innerLeftX;
	private double innerTopY;
	private double innerRightX;
	private double innerBottomY;
	private double innerFarLeftX;
	private double innerFarTopY;
	private double innerFarRightX;
	private double outerRightX;
	private double outerBottomY;
	private double outerLeftX;

	@Override
	public final Rect2 getTextRect() {
		// The text box corners are two of the inner notch points, so the box grows and shrinks
		// with the adjustment.
		return new Rect2((int) innerLeftX, (int) innerTopY, (int) innerRightX,
				(int) innerBottomY);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(leftX, topY));
		temp.addCommand(new LineTo(innerLeftX, innerTopY));
		temp.addCommand(new LineTo(farRightX, leftMidY));
		temp.addCommand(new LineTo(innerFarLeftX, innerFarTopY));
		temp.addCommand(new LineTo(width / 2, 0));
		temp.addCommand(new LineTo(innerFarRightX, innerFarTopY));
		temp.addCommand(new LineTo(rightX, leftMidY));
		temp.addCommand(new LineTo(innerRightX, innerTopY));
		temp.addCommand(new LineTo(topRightX, topY));
		temp.addCommand(new LineTo(outerRightX, height / 2));
		temp.addCommand(new LineTo(topRightX, midRightY));
		temp.addCommand(new LineTo(innerRightX, innerBottomY));
		temp.addCommand(new LineTo(rightX, bottomRightY));
		temp.addCommand(new LineTo(innerFarRightX, outerBottomY));
		temp.addCommand(new LineTo(width / 2, height));
		temp.addCommand(new LineTo(innerFarLeftX, outerBottomY));
		temp.addCommand(new LineTo(farRightX, bottomRightY));
		temp.addCommand(new LineTo(innerLeftX, innerBottomY));
		temp.addCommand(new LineTo(leftX, midRightY));
		temp.addCommand(new LineTo(outerLeftX, height / 2));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = 0.0;
		final double adjMax = 50000.0;
		final double oneFrac = 100000.0;
		final double aFrac = 80902.0;
		final double bFrac = 30902.0;
		final double cFrac = 95106.0;
		final double dFrac = 58779.0;
		final double minAdj = 0;

		// Bound adj.
		final double boundedAdj = adjustment < adjMin ? adjMin: (adjustment > adjMax ? adjMax : adjustment);

		// Points of interest.
		final double xRadius = width / 2 * hitFactor / oneFrac;
		final double a1c = xRadius * cFrac / oneFrac;
		final double a2c = xRadius * dFrac / oneFrac;
		leftX = width / 2 + 0 - a1c;
		farRightX = width / 2 + 0 - a2c;
		rightX = width / 2 + a2c - 0;
		topRightX = width / 2 + a1c - 0;
		final double yRadius = height / 2 * aFrac / 100000.0;
		final double b1s = height / 2 * bFrac / 100000.0;
		leftMidY = height / 2 + 0 - yRadius;
		topY = height / 2 + 0 - b1s;
		midRightY = height / 2 + b1s - 0;
		bottomRightY = height / 2 + yRadius - 0;
		// At the maximum adjustment of 50000, aPrime equals xRadius and bPrime equals height/2, so
		// the notches move out to the tips' radii; at 0 they collapse onto the centre.
		final double aPrime = xRadius * boundedAdj / adjMax;
		final double bPrime = height / 2 * boundedAdj / adjMax;
		final double a2 = aPrime * aFrac / oneFrac;
		final double a3 = aPrime * bFrac / oneFrac;
		final double b2 = bPrime * cFrac / oneFrac;
		final double b3 = bPrime * dFrac / oneFrac;
		outerLeftX = width / 2 + minAdj - aPrime;
		// Example: a 200 by 200 box with the defaults gives aPrime ≈ 89.44 and bPrime ≈ 85.07, so
		// innerLeftX ≈ 27.64 and innerTopY ≈ 50.0.
		innerLeftX = width / 2 + minAdj - a2;
		innerFarLeftX = width / 2 + minAdj - a3;
		innerFarRightX = width / 2 + a3 - minAdj;
		innerRightX = width / 2 + a2 - minAdj;
		outerRightX = width / 2 + aPrime - minAdj;
		innerFarTopY = height / 2 + minAdj - b2;
		innerTopY = height / 2 + minAdj - b3;
		innerBottomY = height / 2 + b3 - minAdj;
		outerBottomY = height / 2 + b2 - minAdj;
		radiusY = height / 2 + minAdj - bPrime;

	}
}
