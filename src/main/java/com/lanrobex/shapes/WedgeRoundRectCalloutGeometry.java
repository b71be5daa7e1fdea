/*
 * Builds a rounded rectangle with a pointer. updateGuides places the tip and the pointer base with
 * the same rules as TwoAdjustGeometry, using adj1 and adj2. It then sets the corner radius from
 * adj3 and the inner text box. getPaths walks the edges clockwise, rounds each corner with an arc,
 * and inserts an optional tip vertex on each edge. Both getPaths and getBounds read only the guide
 * fields, so updateGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rounded rectangle with a pointer whose tip is placed by the first two adjustment values; the third
 * sets the corner radius.
 */
public class WedgeRoundRectCalloutGeometry extends ShapeGeometry2 {
	// Default values of the adjustment value.
	private double adj1 = -20833;
	private double adj2 = 62500;
	private double adj3 = 16667;

	public WedgeRoundRectCalloutGeometry(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public WedgeRoundRectCalloutGeometry() {
	}

	/**
	 * Only the "adj1", "adj2" and "adj3" keys are read, and missing keys keep their defaults. The
	 * map must not be null.
	 */
	public WedgeRoundRectCalloutGeometry(Map<String, Double> adjust) {
		this();
		Double v;
		if (null != (v = adjust.get("adj1"))) {
			this.adj1 = v;
		}
		if (null != (v = adjust.get("adj2"))) {
			this.adj2 = v;
		}
		if (null != (v = adjust.get("adj3"))) {
			this.adj3 = v;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// With 400 × 200 and the defaults, innerInset is about 9.763, giving the rectangle (9, 9,
		// 390, 190).
		Rect2 rect = new Rect2((int) innerInset, (int) innerInset, (int) innerRight, (int) innerBottom);
		return rect;
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath shapePath = new ShapePath();
		shapePath.addCommand(new MoveTo(0d, radius));
		// Each arc rounds one corner, so the straight runs end at radius, x4 (width - radius) and
		// y5 (height - radius).
		shapePath.addCommand(new ArcToCommand2(radius, radius, 1.08E07, 5.4E06));
		shapePath.addCommand(new LineTo(x1, 0d));
		// The tip vertex is either the tip itself or a point that collapses onto a neighbouring
		// vertex. A tip inside the rectangle fails these tests and is left out.
		if (y1 <= 0d) {
			shapePath.addCommand(new LineTo(x2, y1));
		}
		shapePath.addCommand(new LineTo(x3, 0d));
		shapePath.addCommand(new LineTo(x4, 0d));
		shapePath.addCommand(new ArcToCommand2(radius, radius, 1.62E07, 5.4E06));
		shapePath.addCommand(new LineTo(width, y2));
		if (x5 >= width) {
			shapePath.addCommand(new LineTo(x5, y3));
		}
		shapePath.addCommand(new LineTo(width, y4));
		shapePath.addCommand(new LineTo(width, y5));
		shapePath.addCommand(new ArcToCommand2(radius, radius, 0d, 5.4E06));
		shapePath.addCommand(new LineTo(x3, height));
		if (y6 >= height) {
			shapePath.addCommand(new LineTo(x6, y6));
		}
		shapePath.addCommand(new LineTo(x1, height));
		shapePath.addCommand(new LineTo(radius, height));
		shapePath.addCommand(new ArcToCommand2(radius, radius, 5.4E06, 5.4E06));
		shapePath.addCommand(new LineTo(0d, y4));
		if (x7 <= 0d) {
			shapePath.addCommand(new LineTo(x7, y7));
		}
		shapePath.addCommand(new LineTo(0d, y2));
		shapePath.addCommand(new ClosePath());
		paths.add(shapePath);
		return paths;
	}

	@Override
	public final void updateGuides() {
		{
			double x = width * adj1 / 100000;
			double y = height * adj2 / 100000;
			// Pointer tip: the center of the bounding rectangle moved by the adjustment.
			centerX = (0 + width) / 2 + x - 0;
			centerY = (0 + height) / 2 + y - 0;
			double m = x * height / width;
			double m4 = m;
			double m5 = y;
			// Positive when the tip lies beyond the top or bottom edge rather than a side.
			double xit = 0 + Math.abs(m5) - Math.abs(m4);
			double xa = x > 0 ? 7 : 2;
			double ya = y > 0 ? 7 : 2;
			double xa2 = x > 0 ? 10 : 5;
			double ya2 = y > 0 ? 10 : 5;
			x1 = width * (xa) / 12;
			x3 = width * (xa2) / 12;
			y2 = height * (ya) / 12;
			y4 = height * (ya2) / 12;
			double x6_0 = x > 0 ? 0 : centerX;
			// The names shift from TwoAdjustGeometry: the left tip is x7/y7, the right tip is
			// x5/y3 and the bottom tip is x6/y6. This leaves x4 and y5 free for the corner ends.
			x7 = (xit > 0 ? 0 : x6_0);
			double x2_0 = y > 0 ? x1 : centerX;
			x2 = (xit > 0 ? x2_0 : x1);
			double x4_0 = x > 0 ? centerX : width;
			x5 = (xit > 0 ? width : x4_0);
			double x5_0 = y > 0 ? centerX : x1;
			x6 = (xit > 0 ? x5_0 : x1);
			double y6_0 = x > 0 ? y2 : centerY;
			y7 = (xit > 0 ? y2 : y6_0);
			double y1_0 = y > 0 ? 0 : centerY;
			y1 = (xit > 0 ? y1_0 : 0);
			double y3_0 = x > 0 ? centerY : y2;
			y3 = (xit > 0 ? y2 : y3_0);
			double y5_0 = y > 0 ? centerY : height;
			y6 = (xit > 0 ? y5_0 : height);
		}
		// adj3 is used as given. In the example the radius is 200 × 16667 / 100000 = 33.334, which
		// makes x4 366.666 and y5 166.666.
		radius = Math.min(width, height) * adj3 / 100000;
		x4 = 0 + width - radius;
		y5 = 0 + height - radius;
		// The text box is inset by 29289/100000 of the radius on every side.
		innerInset = radius * 29289 / 100000;
		innerRight = 0 + width - innerInset;
		innerBottom = 0 + height - innerInset;
	}

	/**
	 * These guide fields are written only by updateGuides.
	 */
	private double centerX;
	private double centerY;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y7;

	private double radius;
	private double innerInset;
	private double innerRight;
	private double innerBottom;
}
