/*
 * Builds one closed wavy band: a cubic top edge near y=dxOffset, a line down the right side, and a
 * cubic bottom edge near y=yMid before closing. adj1 sets the wave amplitude from the height. adj2
 * skews the band sideways by trimming the top at one side and the bottom at the other.
 * computeGuides fills the fields that getPaths and getTextRect read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleWaveGeometry extends ShapeGeometry2 {

	private double adj1 = 12500;
	private double adj2 = 0;

	private double dxOffset;
	private double xInnerA;
	private double xInnerB;
	private double xInnerC;
	private double xInnerD;
	private double xInnerE;
	private double xInnerF;
	private double yMid;
	private double xOuterA;
	private double yA;
	private double xOuterB;
	private double yB;
	private double yC;
	private double yD;
	private double xLeftEdgeCtl;
	private double radiusAbs;
	private double xLeftCtrl;
	private double xRightCtrl;
	private double xLeftRect;
	private double yTopRect;
	private double xRightRect;
	private double yBottomRect;

	public SingleWaveGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public SingleWaveGeometry() {
	}

	public SingleWaveGeometry(Map<String, Double> map) {
		this();
		Double v;
		if ((v = map.get("adj1")) != null) {
			this.adj1 = v;
		}
		if ((v = map.get("adj2")) != null) {
			this.adj2 = v;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) xLeftRect, (int) yTopRect, (int) xRightRect,
				(int) yBottomRect);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> list = new ArrayList<ShapePath>();
		ShapePath shape;
		shape = new ShapePath();
		shape.addCommand(new MoveTo(xInnerA, dxOffset));
		shape.addCommand(new CubicBezToCommand2(xInnerB, xInnerC, xInnerD,
				xInnerE, xInnerF, dxOffset));
		shape.addCommand(new LineTo(xOuterA, yMid));
		shape.addCommand(new CubicBezToCommand2(xOuterB, yA, yB, yC, yD, yMid));
		shape.addCommand(new ClosePath());
		list.add(shape);
		return list;
	}

	@Override
	public final void computeGuides() {
		double a1;
		if ((a1 = this.adj1) < 0.0000) {
			a1 = 0.0000;
		} else if (a1 > 20000.00) {
			a1 = 20000.00;
		}
		double a2;
		if ((a2 = this.adj2) < -10000.00) {
			a2 = -10000.00;
		} else if (a2 > 10000.00) {
			a2 = 10000.00;
		}

		// With height 100 and adj1 12500: dxOffset 12.5, gd2 41.667, control y values -29.17 and
		// 54.17 on either side of the edge, and yMid 87.5.
		dxOffset = height * a1 / 100000;
		double gd2 = dxOffset * 10.0000 / 3;
		xInnerC = 0.0000 + dxOffset - gd2;
		xInnerE = gd2 + dxOffset - 0.0000;
		yMid = 0.0000 + height - dxOffset;
		yC = 0.0000 + yMid - gd2;
		yA = gd2 + yMid - 0.0000;
		// gd6 is twice gd5. A negative a2 moves the top edge's start right (xInnerA = -gd6) and
		// the bottom's right end left. A positive a2 trims the top's right end and moves the
		// bottom's left end (yD) right. With width 1000 and a2 5000, gd6 is 100: the top spans
		// 0..900 and the bottom 100..1000.
		double gd5 = width * a2 / 100000;
		double gd6 = width * a2 / 50000;
		radiusAbs = Math.abs(gd5);
		double gd7 = gd6 > 0.0000 ? 0.0000 : gd6;
		xInnerA = 0.0000 - gd7;
		double gd8 = gd6 > 0.0000 ? gd6 : 0.0000;
		xInnerF = 0.0000 + width - gd8;
		double gd10 = (gd7 + xInnerF) * 1.0000 / 3;
		xInnerB = gd10 + xInnerA - 0.0000;
		xInnerD = (xInnerB + xInnerF) * 1.0000 / 2;
		yD = gd8 + 0.0000 - 0.0000;
		xOuterA = 0.0000 + width + gd7;
		yB = gd10 + yD - 0.0000;
		xOuterB = (yB + xOuterA) * 1.0000 / 2;
		xLeftEdgeCtl = 0.0000 + width - radiusAbs;
		xLeftCtrl = gd5 + width / 2 - 0.0000;
		xRightCtrl = 0.0000 + width / 2 - gd5;
		// Text takes only the x range shared by both edges (100..900 in that example). It is inset
		// by twice dxOffset top and bottom.
		xLeftRect = Math.max(xInnerA, yD);
		xRightRect = Math.min(xInnerF, xOuterA);
		yTopRect = height * a1 / 50000;
		yBottomRect = 0.0000 + height - yTopRect;
	}

}
