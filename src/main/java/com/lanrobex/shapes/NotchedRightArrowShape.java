/*
 * Draws a right-pointing arrow with a V notch in its tail, and a text rectangle over the shaft.
 * updateGuides derives the head, shaft and notch guides from two adjustments and stores them for
 * getPaths and getTextRect, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotchedRightArrowShape extends ShapeGeometry {

	public NotchedRightArrowShape(double adj1, double adj2) {
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
	}

	public NotchedRightArrowShape() {
	}

	public NotchedRightArrowShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj1");
		if (val != null) {
			adjust1 = val;
		}
		val = adjustments.get("adj2");
		if (val != null) {
			adjust2 = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xLeft, (int) this.yTop, (int) this.xInner, (int) this.yBottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(0, this.yTop));
		p.addCommand(new LineTo(this.xRight, this.yTop));
		p.addCommand(new LineTo(this.xRight, 0));
		p.addCommand(new LineTo(this.width, this.height / 2));
		p.addCommand(new LineTo(this.xRight, this.height));
		p.addCommand(new LineTo(this.xRight, this.yBottom));
		p.addCommand(new LineTo(0, this.yBottom));
		p.addCommand(new LineTo(this.xLeft, this.height / 2));
		p.addCommand(new ClosePath());

		ret.add(p);

		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj1 = this.adjust1;
		double adj2 = this.adjust2;

		// adj1 sets shaft thickness as a share of height, capped at the full height. adj2 sets
		// head length against the shorter side, capped at maxWidth so the head is never longer
		// than the box is wide.
		this.maxWidth = (100000 * this.width) / Math.min(this.width, this.height);

		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 100000) {
			adj1 = 100000;
		}

		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > this.maxWidth) {
			adj2 = this.maxWidth;
		}

		double x = (adj2 * Math.min(this.width, this.height)) / 100000;
		this.xRight = this.width + 0 - x;

		double g2 = (adj1 * this.height) / 200000;
		this.yTop = this.height / 2 + 0 - g2;
		this.yBottom = this.height / 2 + g2 - 0;

		// By similar triangles, notch depth is half the shaft thickness times head length over
		// half the height, so the notch slopes like the arrowhead.
		this.xLeft = (g2 * x) / (this.height / 2);
		// Example for a 200 by 100 box with the defaults: xRight 150, shaft from y 25 to 75, notch
		// depth 25, and text rectangle (25, 25, 175, 75).
		this.xInner = this.width + 0 - this.xLeft;
	}

	private double adjust2 = 50000;
	private double yTop;
	private double xRight;
	private double adjust1 = 50000;
	private double maxWidth;
	private double xLeft;
	private double xInner;
	private double yBottom;

}
