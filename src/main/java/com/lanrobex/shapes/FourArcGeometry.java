/*
 * Draws an ellipse that fills the box, built from four quarter arcs starting at the left midpoint.
 * The text box is fitted to the ellipse's points at 45 degrees, and calculate() sets those bounds
 * before getTextRect() uses them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FourArcGeometry extends ShapeGeometry {

	private double leftX;
	private double topY;
	private double rightX;
	private double bottomY;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(0, height / 2));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
		path1.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		return paths;
	}

	@Override
	public final void calculate() {
		// For a 100 by 100 shape, the bounds come out at about 14.6 and 85.4 on both axes, so the
		// text stays inside the circle.
		double q_l = width / 2 * Math.cos(Math.toRadians(45));
		double q_s = height / 2 * Math.sin(Math.toRadians(45));
		leftX = 0 + width / 2 - q_l;
		rightX = width / 2 + q_l - 0;
		topY = 0 + height / 2 - q_s;
		bottomY = height / 2 + q_s - 0;
	}
}
