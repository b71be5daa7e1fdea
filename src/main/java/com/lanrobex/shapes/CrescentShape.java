/*
 * Draws a crescent from an outer half-ellipse and an inner arc whose radii and angles are solved
 * from one adjustment, plus a text rectangle. updateGuides fills the fields that getPaths and
 * getTextRect read, so it must run first whenever the size or adjustment changes.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrescentShape extends ShapeGeometry {

	public CrescentShape(double adj) {
		this();
		this.adjustment = adj;
	}

	public CrescentShape() {
	}

	public CrescentShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xLeft, (int) this.yTop, (int) this.yEdge, (int) this.yBottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(this.width, this.height));
		p.addCommand(new ArcToCommand(this.width, height / 2, 5400000, 10800000));
		p.addCommand(new ArcToCommand(this.xMid, this.yPeak, this.startAngle, this.swingAngle));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj = this.adjustment;

		if (adj < 0) {
			adj = 0;
		} else if (adj > 87500) {
			adj = 87500;
		}

		double ls = Math.min(width, height);
		double a = (adj * ls) / 100000;
		this.yEdge = a * width / ls;
		double g14 = ls + 0 - a;
		// Example for a 100 by 100 box with adj 50000: a = 50, yEdge = 50, g14 = 50, g16 = 200,
		// g26 = 350, g48 = 300, yPeak = 62.5 and xMid = 125.
		double g16 = ls * ls / g14;
		double g10 = g16 * 2 / 1;
		double g26 = g10 + 0 - a * a / g14;
		double g13 = g26 + 0 - a;
		double g48 = g13 * width / ls;
		double g27 = g26 * 1 / 2;
		this.yPeak = (g27 + 0 - a) * (height / 2) / ls;
		double g32 = a * 9598 / 32768;
		this.xLeft = g32 * width / ls;
		double g33 = ls + 0 - g32;
		double g40 = ls * ls / 1 + 0 - g33 * g33 / 1;
		double g41 = Math.sqrt(g40);
		double g43 = g41 * (height / 2) / ls;

		this.yTop = this.height / 2 + 0 - g43;
		this.yBottom = this.height / 2 + g43 - 0;
		this.xMid = (g48 + 0 - this.yEdge) * 1 / 2;
		double g52 = this.yEdge + this.xMid - width;
		double g53 = g52 * -1 / 1;

		/* angles are in 60000ths of a degree */
		this.startAngle = 60000 * Math.toDegrees(Math.atan2(height / 2 * -1 / 1, g53));
		double g59 = 60000 * Math.toDegrees(Math.atan2(height / 2, g53));
		// startAngle equals -g59 for a positive height, so the sweep is 2 * g59 minus a full turn
		// and is negative. In the example startAngle is about -146.3° and the sweep about -67.4°.
		this.swingAngle = g59 + 0 - 21600000 + 0 - this.startAngle;
	}

	private double adjustment = 50000;
	private double yEdge;
	private double startAngle;
	private double swingAngle;
	private double yBottom;
	private double xLeft;
	private double xMid;
	private double yTop;
	private double yPeak;

}
