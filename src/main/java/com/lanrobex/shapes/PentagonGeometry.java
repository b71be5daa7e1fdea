/*
 * Builds a pentagon with its apex at the top centre. The other four corners lie on an ellipse
 * centred at (width/2, dy1), at 18° above and 54° below the horizontal, with the radii scaled by
 * hFactor and vFactor. computeGuides fills the corner fields that buildPaths and getBounds read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PentagonGeometry extends ShapeGeometry {
	private double hFactor;
	private double vFactor;
	private double topY;
	private double leftX;
	private double rightX;
	private double bottomY;
	private double farRightX;
	private double farLeftX;
	private double centerDelta;

	public PentagonGeometry(double hFactor, double vFactor) {
		this();
		this.hFactor = hFactor;
		this.vFactor = vFactor;
	}

	public PentagonGeometry() {
		hFactor = 105146;
		vFactor = 110557;
	}

	public PentagonGeometry(Map<String,Double> adjVals) {
		this();
		Object temp;
		if ((temp = adjVals.get("hf")) != null) {
			this.hFactor = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("vf")) != null) {
			this.vFactor = (java.lang.Double)temp;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) rightX, (int) centerDelta, (int) farRightX, (int) bottomY);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path;
		path = new Path2();
		path.addCommand(new MoveTo(leftX, topY));
		path.addCommand(new LineTo(width * 0.5, 0));
		path.addCommand(new LineTo(farLeftX, topY));
		path.addCommand(new LineTo(farRightX, bottomY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// With the defaults the corners reach the box edges: 0.5 * 1.05146 * cos 18° ≈ 0.5 puts
		// leftX near 0 and farLeftX near width, and 0.5527 * (1 + sin 54°) ≈ 1 puts bottomY near
		// height.
		double dx1 = 0.5 * width * hFactor / 100000;
		double dx2 = 0.5 * height * vFactor / 100000;
		double dy1 = 0.5 * height * vFactor / 100000;
		double adjX = dx1 * Math.cos(Math.toRadians(18));
		double adjY = dx1 * Math.cos(Math.toRadians(306));
		double adjX2 = dx2 * Math.sin(Math.toRadians(18));
		double adjY2 = dx2 * Math.sin(Math.toRadians(306));
		leftX = 0 + 0.5 * width - adjX;
		rightX = 0 + 0.5 * width - adjY;
		farRightX = 0 + 0.5 * width + adjY;
		farLeftX = 0 + 0.5 * width + adjX;
		topY = 0 + dy1 - adjX2;
		bottomY = 0 + dy1 - adjY2;
		// Example for a 100 by 100 box: topY ≈ 38.20, adjY ≈ 30.90 and adjX ≈ 50.0, so centerDelta
		// ≈ 23.61.
		centerDelta = topY * adjY/adjX;
	}
}
