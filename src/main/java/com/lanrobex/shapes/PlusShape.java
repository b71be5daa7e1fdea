/*
 * Outlines a plus sign as a twelve-point polygon, with a square of side radius cut from each
 * corner of the box. The radius comes from the clamped adjustment and the shorter side.
 * computeGuides sets every field that getPaths and getTextRect read, so it must run first. The
 * text box covers the longer bar of the cross.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlusShape extends ShapeGeometry {

	/**
	 * The default of 25000 makes the radius a quarter of the shorter side.
	 */
	private double adjustment = 0.25f * 100000; //adj

	private double radius;
	private double leftX;
	private double topY;
	private double rightX;
	private double bottomY;
	private double innerRight;
	private double innerBottom;
	
	

	public PlusShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public PlusShape() {

	}

	public PlusShape(Map<String, Double> adjustments) {
		this();
		//#adj
		Double adj = adjustments.get("adj");
		if(adj != null){
			adjustment = adj;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, radius));
		path1.addCommand(new LineTo(radius, radius));
		path1.addCommand(new LineTo(radius, 0));
		path1.addCommand(new LineTo(innerRight, 0));
		path1.addCommand(new LineTo(innerRight, radius));
		path1.addCommand(new LineTo(width, radius));
		path1.addCommand(new LineTo(width, innerBottom));
		path1.addCommand(new LineTo(innerRight, innerBottom));
		path1.addCommand(new LineTo(innerRight, height));
		path1.addCommand(new LineTo(radius, height));
		path1.addCommand(new LineTo(radius, innerBottom));
		path1.addCommand(new LineTo(0, innerBottom));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {

		// # clamp adjustments
		double val = adjustment;
		double maxVal = 50000;
		double minVal = 0;
		// The cap of 50000 keeps radius at most half the shorter side, so the cut squares can at
		// most meet in the middle.
		double adjustmentClamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		radius = Math.min(width, height) * adjustmentClamped / 100_000;

		innerRight = width - radius;

		innerBottom = height + 0 - radius;

		// # get bounding box

		// positive when wider than tall
		double diff = width + 0 - height;

		// A 400-by-200 box with the default gives radius 50 and the horizontal bar (0, 50, 400,
		// 150). A square takes the vertical bar, because diff is not positive.
		leftX = (diff > 0) ? (0) : (radius);

		rightX = (diff > 0) ? (width + 0) : (innerRight);

		topY = (diff > 0) ? (radius) : (0);

		bottomY = (diff > 0) ? (innerBottom) : (height + 0);
	}

}
