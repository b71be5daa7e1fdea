/*
 * Draws a closed ellipse filling the box as four quarter-turn arcs starting from the left middle
 * point. Its bounds are the rectangle through the points at 45 degrees on the ellipse.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class EllipseShape extends ShapeGeometry {

	private double leftX;
	private double topY;
	private double bottomY;
	private double rightX;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		mainPath.addCommand(new MoveTo(0, height / 2));
		mainPath.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
		mainPath.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
		mainPath.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
		mainPath.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Computing additional attributes.
		double f1x = (width / 2 * Math.cos(Math.toRadians(45d)));
		double f1y = (height / 2 * Math.sin(Math.toRadians(45d)));

		// Each side lies half the extent times cos 45 from the center: width 200 and height 100
		// give left 29.3, right 170.7, top 14.6 and bottom 85.4, which getBounds truncates to
		// ints.
		double indx = (width / 2 + 0) - f1x;
		double intx = (width / 2 + f1x) - 0;
		double inty = (height / 2 + 0) - f1y;
		double ibly = (height / 2 + f1y) - 0;

		leftX = indx;
		rightX = intx;
		topY = inty;
		bottomY = ibly;
	}
}
