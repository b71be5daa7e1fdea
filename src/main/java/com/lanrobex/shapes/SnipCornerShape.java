/*
 * Outlines a box with only its top-right corner cut by a diagonal. The cut size comes from one
 * adjustment, clamped to 0..50000 and taken as a fraction of the shorter side out of 100000.
 * computeGuides sets the fields read by getPathList and getTextRect, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipCornerShape extends ShapeGeometry {
	private double adjustment = 16667.0;

	public SnipCornerShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public SnipCornerShape() {
	}

	public SnipCornerShape(Map<String, Double> maps) {
		this();
		Double val;
		if ((val = maps.get("adj")) != null) this.adjustment = val;
	}
	private double topRightX;
	private double midLeftY;
	private double midTopX;
	private double cutSize;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) midLeftY, (int) midTopX, (int) height);
	}

	@Override
	public final List<Path2> getPathList() {
		List pathList = new ArrayList();
		Path2 temp;

		// Path 0
		temp = new Path2();
		temp.addCommand(new MoveTo(0, 0));
		temp.addCommand(new LineTo(topRightX, 0));
		temp.addCommand(new LineTo(width, cutSize));
		temp.addCommand(new LineTo(width, height));
		temp.addCommand(new LineTo(0, height));
		temp.addCommand(new ClosePath());
		pathList.add(temp);

		return pathList;
	}

	@Override
	public final void computeGuides() {
		// Constants.
		final double adjMin = 0.0;
		final double adjMax = 50000.0;

		// Bound adj.
		final double boundedAdj = adjustment < adjMin ? adjMin : (adjustment > adjMax ? adjMax : adjustment);

		// Points of interest.
		cutSize = Math.min(width, height) * boundedAdj / 100000.0;
		topRightX = width + 0 - cutSize;
		// Example: width 300, height 120 and the default adjustment give cutSize ≈ 20, midLeftY ≈
		// 10 and midTopX ≈ 290.
		midLeftY = cutSize * 1.0 / 2;
		midTopX = (topRightX + width) / 2;
	}
}
