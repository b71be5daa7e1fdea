/*
 * Outlines two ellipse arcs joined by lines, plus a full ellipse inset from the upper one, all in
 * one path. computeGuides turns width and height into the angles, radii and end points held in the
 * fields, and getPaths and getTextRect only read them, so guides must be computed for the current
 * size first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Arc extends ShapeGeometry {

	private double ellipseX, ellipseY, reflectX, midAngle,
							startAngle, swingEnd, swingStart, radiusX,
							radiusY, innerX, innerY, startX, startY;

	public Arc() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int)width, (int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.addCommand(new MoveTo(startX, startY));
		path.addCommand(new ArcToCommand(width / 2.0, height / 4.0, startAngle, swingEnd));
		path.addCommand(new LineTo(innerX, innerY));
		path.addCommand(new ArcToCommand(radiusX, radiusY, midAngle, swingStart));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(reflectX, height / 4.0));
		// Starts at the left end of the inset ellipse, (reflectX, height/4), and turns a full -360
		// degrees, so that ellipse is centred at (width/2, height/4).
		path.addCommand(new ArcToCommand(ellipseX, ellipseY, 10800000.0, -21600000.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		// For a 200 by 400 shape id is 10, the inset ellipse radii are 90 and 90, and reflectX is
		// 10.
		double id = Math.min(width, height) * 1.0 / 20.0;
		ellipseX = 0 + (width / 2.0) - id;
		ellipseY = 0 + (height / 4.0) - id;

		// angles are in 60000ths of a degree
		double c = (width / 2.0) *
					Math.cos(Math.toRadians(8.0));
		double d = (height / 4.0) *
					Math.sin(Math.toRadians(8.0));
		// e is the polar angle, in the same units, of the point at parametric angle 8 degrees on
		// an ellipse with radii width/2 and height/4.
		double e = 60000.0 * Math.toDegrees(Math.atan2(d, c));
		midAngle = e;
		double q2 = e * 2.0 / 1;
		startAngle = 10800000.0 - e;
		swingEnd = 0 + 10800000.0 + q2;
		swingStart = 10800000.0 - q2;
		radiusX = (width / 2.0) * 1 / 4.0;
		radiusY = (height / 4.0) * 1 / 4.0;

		c = (height / 4.0) * Math.cos(
							Math.toRadians(startAngle /
							(60000.0)));
		d = (width / 2.0) * Math.sin(
						Math.toRadians(startAngle /
							(60000.0)));
		// Polar radius ab / sqrt((b cos t)^2 + (a sin t)^2) of the ellipse with a = width/2 and b
		// = height/4 at startAngle, which places the start point exactly on that ellipse.
		c = ((width / 2.0) * (height / 4.0))
				/ Math.sqrt(c * c + d * d + 0);
		startX = 0 + ((width / 2.0) + (c * Math.cos(
							Math.toRadians(startAngle /
							(60000.0)))));
		startY = 0 + ((height / 4.0) + (c * Math.sin(
							Math.toRadians(startAngle /
							(60000.0)))));

		d = radiusY * Math.cos(
						Math.toRadians(e /
								(60000.0)));
		c = radiusX * Math.sin(
						Math.toRadians(e /
								(60000.0)));
		// The same formula for the small ellipse at angle e, which is centred at (width/2, height
		// - radiusY).
		d = (radiusX * radiusY)
				/ Math.sqrt(c * c + d * d + 0);
		innerX = 0 + ((width / 2.0) + (d * Math.cos(
						Math.toRadians(e /
								(60000.0)))));
		innerY = 0 + height - radiusY + (d * Math.sin(
						Math.toRadians(e /
								(60000.0))));

		reflectX = 0 + (width / 2.0) - ellipseX;
	}
}
