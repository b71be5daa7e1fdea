/*
 * Builds a rectangle outline with a pointer. updateGuides turns adj1 and adj2 into a tip offset
 * from the centre, chooses which edge the pointer leaves through, and sets the base of the pointer
 * on each edge at twelfths of the side. getPaths walks the four edges clockwise and puts one
 * optional vertex on each. That vertex is the tip on the chosen edge and otherwise collapses onto
 * a neighbouring vertex. updateGuides must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rectangle with a pointer whose tip is placed by the two adjustment values.
 */
public class TwoAdjustGeometry extends ShapeGeometry2 {
	// Default values of the adjustment value.
	private double adj1 = -20833;
	private double adj2 = 62500;

	public TwoAdjustGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}


	public TwoAdjustGeometry() {
	}

	public TwoAdjustGeometry(Map<String, Double> adjust) {
		this();
		Double v;
		if (null != (v = adjust.get("adj1"))) {
			this.adj1 = v;
		}
		if(null != (v = adjust.get("adj2")))
		{
			this.adj2 = v;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// The text box is the whole rectangle; the pointer is left out.
		Rect2 rect = new Rect2(0, 0, (int) width, (int) height);
		return rect;
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath shapePath = new ShapePath();
		shapePath.addCommand(new MoveTo(0d, 0d));
		shapePath.addCommand(new LineTo(x1, 0d));
		// These tests also drop a tip that lies inside the rectangle, leaving that edge straight.
		if (y1 <= 0d) {
			shapePath.addCommand(new LineTo(x2, y1));
		}
		shapePath.addCommand(new LineTo(x3, 0d));
		shapePath.addCommand(new LineTo(width, 0d));
		shapePath.addCommand(new LineTo(width, y2));
		if (x4 >= width) {
			shapePath.addCommand(new LineTo(x4, y3));
		}
		shapePath.addCommand(new LineTo(width, y4));
		shapePath.addCommand(new LineTo(width, height));
		shapePath.addCommand(new LineTo(x3, height));
		if (y5 >= height) {
			shapePath.addCommand(new LineTo(x5, y5));
		}
		shapePath.addCommand(new LineTo(x1, height));
		shapePath.addCommand(new LineTo(0d, height));
		shapePath.addCommand(new LineTo(0d, y4));
		if (x6 <= 0d) {
			shapePath.addCommand(new LineTo(x6, y6));
		}
		shapePath.addCommand(new LineTo(0d, y2));
		shapePath.addCommand(new ClosePath());
		paths.add(shapePath);
		return paths;
	}

	@Override
	public final void updateGuides() {
		{
			// Worked example with 1200 × 600 and the defaults: x is -249.996, y is 375, and the
			// tip is at (350.004, 675).
			double x = width * adj1 / 100000;
			double y = height * adj2 / 100000;
			// Pointer tip: the center of the bounding rectangle moved by the adjustment.
			centerX = (0 + width) / 2 + x - 0;
			centerY = (0 + height) / 2 + y - 0;
			// Scaling x by height/width lets |y| be compared with x in the same units, so the
			// choice of edge does not depend on the aspect ratio.
			double m = x * height / width;
			double m4 = m;
			double m5 = y;
			// Positive when the tip lies beyond the top or bottom edge rather than a side.
			double xit = 0 + Math.abs(m5) - Math.abs(m4);
			// The sign of x picks the pointer base on the top and bottom edges: 7/12 to 10/12 of
			// the width, or 2/12 to 5/12. The sign of y picks the base on the sides the same way.
			// In the example, x1 is 200, x3 is 500, y2 is 350 and y4 is 500.
			double xa = x > 0 ? 7 : 2;
			double ya = y > 0 ? 7 : 2;
			double xa2 = x > 0 ? 10 : 5;
			double ya2 = y > 0 ? 10 : 5;
			x1 = width * (xa) / 12;
			x3 = width * (xa2) / 12;
			y2 = height * (ya) / 12;
			y4 = height * (ya2) / 12;
			double x6_0 = x > 0 ? 0 : centerX;
			x6 = (xit > 0 ? 0 : x6_0);
			double x2_0 = y > 0 ? x1 : centerX;
			x2 = (xit > 0 ? x2_0 : x1);
			double x4_0 = x > 0 ? centerX : width;
			x4 = (xit > 0 ? width : x4_0);
			// In the example x5 becomes 350.004 and y5 becomes 675, so the tip is inserted between
			// (500, 600) and (200, 600).
			double x5_0 = y > 0 ? centerX : x1;
			x5 = (xit > 0 ? x5_0 : x1);
			double y6_0 = x > 0 ? y2 : centerY;
			y6 = (xit > 0 ? y2 : y6_0);
			double y1_0 = y > 0 ? 0 : centerY;
			y1 = (xit > 0 ? y1_0 : 0);
			double y3_0 = x > 0 ? centerY : y2;
			y3 = (xit > 0 ? y2 : y3_0);
			double y5_0 = y > 0 ? centerY : height;
			y5 = (xit > 0 ? y5_0 : height);
		}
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
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
}
