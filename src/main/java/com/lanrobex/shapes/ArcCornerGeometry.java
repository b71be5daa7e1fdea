/*
 * Outlines a rectangle with four corners rounded by a radius of one sixth of the shorter side, and
 * insets a text box from those corners. calculate() fills every field that getPaths() and
 * getTextRect() read, so it must run after width and height are set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ArcCornerGeometry extends ShapeGeometry {

	private double circleRadius;
	private double innerRight;
	private double innerBottom;
	private double rightEdge;
	private double bottomEdge;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) circleRadius, (int) circleRadius, (int) rightEdge, (int) bottomEdge);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		// The outline starts on the left edge one radius below the top and alternates corner arcs
		// with straight edges around the top, right, bottom and left. For a 120 by 60 shape the
		// radius is 10, so the top edge ends at x 110 and the right edge at y 50.
		path1.addCommand(new MoveTo(0, Math.min(width, height) / 6));
		path1.addCommand(new ArcToCommand(Math.min(width, height) / 6, Math.min(width, height) / 6, 10800000, 5400000));
		path1.addCommand(new LineTo(innerRight, 0));
		path1.addCommand(new ArcToCommand(Math.min(width, height) / 6, Math.min(width, height) / 6, 16200000, 5400000));
		path1.addCommand(new LineTo(width, innerBottom));
		path1.addCommand(new ArcToCommand(Math.min(width, height) / 6, Math.min(width, height) / 6, 0, 5400000));
		path1.addCommand(new LineTo(Math.min(width, height) / 6, height));
		path1.addCommand(new ArcToCommand(Math.min(width, height) / 6, Math.min(width, height) / 6, 5400000, 5400000));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		return paths;
	}

	@Override
	public final void calculate() {
		innerRight = width + 0 - Math.min(width, height) / 6;
		innerBottom = height + 0 - Math.min(width, height) / 6;
		// circleRadius is the corner radius scaled by 0.29289, and the text box is inset by this
		// amount from each edge.
		circleRadius = Math.min(width, height) / 6 * 29289 / 100000;
		rightEdge = width + 0 - circleRadius;
		bottomEdge = height + 0 - circleRadius;
	}
}
