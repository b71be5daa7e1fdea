/*
 * Draws a line from (0, 0) to (width / 2, 0), one ArcToCommand2 with radii width / 2 and height /
 * 2 and sweep 108E5, twice the sweep of each EllipseGeometry arc, then a line to (0, height) and a
 * close. computeGuides must set the bounds fields first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class HalfCircleShape extends ShapeGeometry2 {
	private double topY;
	private double rightX;
	private double bottomY;

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width / 2, 0));
		path.addCommand(new ArcToCommand2(width / 2, height
				/ 2, 162E5, 108E5));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// offsets of the 45 degree point on the arc
		double rightX = (double) (width / 2)
				* Math.cos(Math.toRadians(45));
		double topY = (double) (height / 2)
				* Math.sin(Math.toRadians(45));
		// The locals shadow the fields, so this. is required; width 200 and height 100 give (0,
		// 14, 170, 85).
		this.rightX = (double) width / 2 + rightX - 0;
		this.topY = (double) height / 2 + 0 - topY;
		this.bottomY = (double) height / 2 + topY - 0;
	}
}
