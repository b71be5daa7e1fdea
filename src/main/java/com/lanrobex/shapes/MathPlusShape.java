/*
 * Outlines a plus sign as one closed 12-point polygon centred in the box. The arm thickness comes
 * from one adjustment, and a text rectangle covers the horizontal bar. updateGuides stores the
 * guides that getPaths and getTextRect read, so it has to run after any size or adjustment change.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MathPlusShape extends ShapeGeometry {

	public MathPlusShape(double adj1) {
		this();
		this.adjustment = adj1;
	}

	public MathPlusShape() {
	}

	public MathPlusShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj1");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xLeft, (int) this.yTop, (int) this.yMid,
				(int) this.yBase);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(this.xLeft, this.yTop));
		p.addCommand(new LineTo(this.xInner, this.yTop));
		p.addCommand(new LineTo(this.xInner, this.yCenter));
		p.addCommand(new LineTo(this.xOuter, this.yCenter));
		p.addCommand(new LineTo(this.xOuter, this.yTop));
		p.addCommand(new LineTo(this.yMid, this.yTop));
		p.addCommand(new LineTo(this.yMid, this.yBase));
		p.addCommand(new LineTo(this.xOuter, this.yBase));
		p.addCommand(new LineTo(this.xOuter, this.yLow));
		p.addCommand(new LineTo(this.xInner, this.yLow));
		p.addCommand(new LineTo(this.xInner, this.yBase));
		p.addCommand(new LineTo(this.xLeft, this.yBase));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj = this.adjustment;

		if (adj < 0) {
			adj = 0;
		} else if (adj > 73490) {
			// The arm extents are fixed at 73490 of width and height, so capping adj there keeps
			// the half-thickness z2 no larger than either extent.
			adj = 73490;
		}

		double z0 = (73490 * this.width) / 200000;

		double z1 = (73490 * this.height) / 200000;

		// Example for a 100 by 100 box with the default 23520: z0 = z1 = 36.745 and z2 = 11.76.
		// That gives guides at 13.255, 38.24, 61.76 and 86.745 on both axes.
		double z2 = (adj * Math.min(this.width, this.height)) / 200000;

		this.xLeft = this.width / 2 + 0 - z0;
		this.xInner = this.width / 2 + 0 - z2;
		this.xOuter = this.width / 2 + z2 - 0;
		// yMid holds an x value, the right end of the horizontal bar, and getPaths and getTextRect
		// use it that way.
		this.yMid = this.width / 2 + z0 - 0;

		this.yCenter = this.height / 2 + 0 - z1;
		this.yTop = this.height / 2 + 0 - z2;
		this.yBase = this.height / 2 + z2 - 0;
		this.yLow = this.height / 2 + z1 - 0;
	}

	private double yTop;
	private double yMid;
	private double yLow;
	private double xLeft;
	private double yCenter;
	private double yBase;
	private double xInner;
	private double xOuter;
	private double adjustment = 23520;
}
