/*
 * Draws the left half as a rectangle joined to a half ellipse on the right, and keeps text inside
 * the points where that ellipse crosses 45 degrees. calculate() must run before getTextRect().
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDelayShape extends ShapeGeometry {

	private double rightX;
	private double topY;
	private double bottomY;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();

		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 10800000));
		path1.addCommand(new LineTo(0, height));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		return paths;
	}

	@Override
	public final void calculate() {
		// For a 200 by 100 shape, q_l is about 70.7 and q_s about 35.4, which gives rightX 170.7,
		// topY 14.6 and bottomY 85.4.
		double q_l = width / 2 * Math.cos(Math.toRadians(45));
		double q_s = height / 2 * Math.sin(Math.toRadians(45));
		rightX = width / 2 + q_l - 0;
		topY = 0 + height / 2 - q_s;
		bottomY = height / 2 + q_s - 0;
	}
}
