/*
 * Draws the same ellipse as EllipseGeometry: a start at the left-middle point, four ArcToCommand2
 * steps with radii width / 2 and height / 2, then a close. computeGuides sets the bound fields
 * from the 45-degree point on the ellipse, and getBounds only reads them, so before computeGuides
 * it returns a zero box.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartConnectorGeometry extends ShapeGeometry2 {
	private double topY;
	private double rightX;
	private double bottomY;
	private double leftX;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, (double) (height / 2)));
		// four quarter arcs around the center
		path.addCommand(new ArcToCommand2((double) (width / 2),
				(double) (height / 2), 108E5, 54E5));
		path.addCommand(new ArcToCommand2((double) (width / 2),
				(double) (height / 2), 162E5, 54E5));
		path.addCommand(new ArcToCommand2((double) (width / 2),
				(double) (height / 2), 0, 54E5));
		path.addCommand(new ArcToCommand2((double) (width / 2),
				(double) (height / 2), 54E5, 54E5));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// text rectangle inscribed in the ellipse at 45 degrees
		double leftRight = (double) (width / 2)
				* Math.cos(Math.toRadians(45));
		double topBottom = (double) (height / 2)
				* Math.sin(Math.toRadians(45));
		// Width 300 and height 300 give offsets of 106.07, so the box runs from 43.93 to 256.07
		// and truncates to (43, 43, 256, 256).
		leftX = (double) width / 2 + 0 - leftRight;
		rightX = (double) width / 2 + leftRight - 0;
		topY = (double) height / 2 + 0 - topBottom;
		bottomY = (double) height / 2 + topBottom - 0;
	}
}
