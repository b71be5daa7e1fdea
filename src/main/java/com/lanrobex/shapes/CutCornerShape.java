/*
 * Outlines the box with a quarter arc of one shared radius at each corner, the radius following
 * the clamped adjustment. computeGuides must run first, because getPaths and getTextRect read only
 * its fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CutCornerShape extends ShapeGeometry {

	private double adjustment = 16667.0; //adj

	private double radius;
	private double diagOffset;
	private double diagRightX;
	private double diagBottomY;
	private double rightEdge;
	private double bottomEdge;
	


	public CutCornerShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public CutCornerShape() {

	}

	public CutCornerShape(Map<String, Double> adjustments) {
		this();
		//adj
		Double adj = adjustments.get("adj");
		if(adj != null){
			adjustment = adj;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) diagOffset, (int) diagOffset, (int) diagRightX, (int) diagBottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, radius));
		// Each ArcToCommand sweeps -90 degrees, in 1/60000 degree units, from a corner's start
		// angle. The LineTo calls join the arc ends along the edges, visiting the top-left,
		// top-right, bottom-right and bottom-left corners in that order.
		path1.addCommand(new ArcToCommand(radius, radius, 90 * 60_000, -90 * 60_000));
		path1.addCommand(new LineTo(rightEdge, 0));
		path1.addCommand(new ArcToCommand(radius, radius, 180 * 60_000, -90 * 60_000));
		path1.addCommand(new LineTo(width, bottomEdge));
		path1.addCommand(new ArcToCommand(radius, radius, 270 * 60_000, -90 * 60_000));
		path1.addCommand(new LineTo(radius, height));
		path1.addCommand(new ArcToCommand(radius, radius, 0, -90 * 60_000));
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
		// The cap of 50000 keeps the radius at most half the shorter side, so arcs at adjacent
		// corners can meet but never overlap.
		double adjustmentClamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// radius of the concave corners
		radius = Math.min(width, height) * adjustmentClamped / 100_000;

		rightEdge = width + 0 - radius;

		bottomEdge = height + 0 - radius;

		// radius * cos(45 degrees)
		diagOffset = radius * 70711 / 100000;

		diagRightX = width + 0 - diagOffset;

		diagBottomY = height + 0 - diagOffset;
	}

}
