/*
 * Draws an outer ellipse filling the box, then two closed subpaths that are point-mirrored through
 * the centre. Each subpath is an arc of a smaller inner ellipse closed by a chord. updateGuides
 * computes every guide and angle into fields for getPaths and getTextRect, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoSmokingShape extends ShapeGeometry {

	public NoSmokingShape(double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public NoSmokingShape() {
	}

	public NoSmokingShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xA, (int) this.yA, (int) this.xB, (int) this.yB);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(0, this.height / 2));
		// The four quarter arcs start at 180° and each sweep 5400000 (90°), taking the current
		// point from the left middle around the whole ellipse of radii width/2 and height/2.
		p.addCommand(new ArcToCommand(this.width / 2, this.height / 2, 10800000, 5400000));
		p.addCommand(new ArcToCommand(this.width / 2, this.height / 2, 16200000, 5400000));
		p.addCommand(new ArcToCommand(this.width / 2, this.height / 2, 0, 5400000));
		p.addCommand(new ArcToCommand(this.width / 2, this.height / 2, 5400000, 5400000));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xC, this.yC));
		p.addCommand(new ArcToCommand(this.xD, this.yD, this.angleE, this.offsetE));
		p.addCommand(new ClosePath());

		p.addCommand(new MoveTo(this.xF, this.yF));
		p.addCommand(new ArcToCommand(this.xD, this.yD, this.angleF, this.offsetE));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj = this.adjustment;

		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}

		// offset is the ring thickness: xD and yD are the outer radii less offset. The 50000 cap
		// keeps the smaller of them at zero or more.
		this.offset = (Math.min(this.width, this.height) * adj) / 100000;

		xD = this.width / 2 + 0 - this.offset;
		yD = this.height / 2 + 0 - this.offset;

		double alpha = 60000 * Math.toDegrees(Math.atan2(this.height, this.width));
		double dy1 = yD * Math.cos(Math.toRadians(alpha / 60000));
		double dx1 = xD * Math.sin(Math.toRadians(alpha / 60000));
		double length1 = Math.sqrt(dy1 * dy1 + dx1 * dx1 + 0);
		// length2 is the inner ellipse's radius along angle alpha, from r = xD * yD / sqrt((yD
		// cos)^2 + (xD sin)^2).
		double length2 = (xD * yD) / length1;

		// halfSwing is the angle that half of offset subtends at distance length2. Each piece
		// starts halfSwing before the diagonal and sweeps back by 180° less twice halfSwing.
		double halfSwing = 60000 * Math.toDegrees(Math.atan2((this.offset * 1) / 2, length2));
		offsetE = -10800000 + halfSwing * 2 / 1 - 0;
		angleE = 60000 * Math.toDegrees(Math.atan2(this.height, this.width)) + 0 - halfSwing;
		angleF = angleE + 0 - 10800000;

		double dy2 = yD * Math.cos(Math.toRadians(angleE / 60000));
		double dx2 = xD * Math.sin(Math.toRadians(angleE / 60000));
		double length3 = Math.sqrt(dy2 * dy2 + dx2 * dx2 + 0);
		double length4 = (xD * yD) / length3;

		// C is the inner-ellipse point at angleE, found with the same polar radius formula, and F
		// is its mirror through the centre.
		double cx = length4 * Math.cos(Math.toRadians(angleE / 60000));
		double cy = length4 * Math.sin(Math.toRadians(angleE / 60000));
		xC = this.width / 2 + cx - 0;
		// Example for a 100 by 100 box with 18750: offset 18.75, xD = yD = 31.25, halfSwing ≈
		// 16.7°, angleE ≈ 28.3°, sweep ≈ -146.6°, C ≈ (77.5, 64.8) and F ≈ (22.5, 35.2).
		yC = this.height / 2 + cy - 0;

		xF = this.width / 2 + 0 - cx;
		yF = this.height / 2 + 0 - cy;

		// The text rectangle's corners lie on the outer ellipse at 45°; for a 100 by 100 box this
		// gives about (14, 14, 85, 85).
		double dx = (this.width / 2) * Math.cos(Math.toRadians(45));
		double dy = (this.height / 2) * Math.sin(Math.toRadians(45));
		xA = this.width / 2 + 0 - dx;
		xB = this.width / 2 + dx - 0;
		yA = this.height / 2 + 0 - dy;
		yB = this.height / 2 + dy - 0;
	}

	private double adjustment = 18750;
	private double offset;
	private double xA;
	private double yA;
	private double yB;
	private double xB;
	private double xC;
	private double yC;
	private double xD;
	private double yD;
	private double angleE;
	private double offsetE;
	private double xF;
	private double yF;
	private double angleF;

}
