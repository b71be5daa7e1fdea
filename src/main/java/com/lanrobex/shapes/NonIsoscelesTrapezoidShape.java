/*
 * Builds a trapezoid whose top edge is inset separately from the left and from the right by two
 * adjustments, and a text rectangle that shrinks with them. updateGuides sets the fields that
 * getPaths and getTextRect read, and has to run first after a size or adjustment change.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NonIsoscelesTrapezoidShape extends ShapeGeometry {

	public NonIsoscelesTrapezoidShape(double adj1, double adj2) {
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
	}

	public NonIsoscelesTrapezoidShape() {
	}

	/**
	 * Each key is read on its own; a missing one keeps its default of 25000.
	 */
	public NonIsoscelesTrapezoidShape(Map<String, Double> adjustments) {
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
		return new Rect2((int) this.xLeftCut, (int) this.yBottomCut,
				(int) this.xRightCut, (int) this.height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(0, this.height));
		p.addCommand(new LineTo(this.xStep, 0));
		p.addCommand(new LineTo(this.xTop, 0));
		p.addCommand(new LineTo(this.width, this.height));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj1 = this.adjust1;
		double adj2 = this.adjust2;

		// At maxRange each inset equals width / 2, so clamping both adjustments to it lets the two
		// top corners meet but never cross.
		this.maxRange = (50000 * this.width) / Math.min(this.width, this.height);

		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > this.maxRange) {
			adj1 = this.maxRange;
		}

		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > this.maxRange) {
			adj2 = this.maxRange;
		}

		this.inset = (Math.min(this.width, this.height) * adj1) / 200000;
		double a = (Math.min(this.width, this.height) * adj1) / 100000;
		double b = (Math.min(this.width, this.height) * adj2) / 100000;

		this.xStep = a;

		this.xTop = this.width + 0 - b;
		this.xMid = (this.width + this.xTop) / 2;

		this.xLeftCut = ((this.width / 3) * adj1) / this.maxRange;
		// The top of the text rectangle follows the larger of the two insets.
		this.yBottomCut = ((this.height / 3) * Math.max(adj1, adj2)) / this.maxRange;

		double g18 = ((this.width / 3) * adj2) / this.maxRange;
		// Example for a 200 by 100 box with both adjustments at 25000: maxRange is 100000, the top
		// edge runs from 25 to 175, and the text rectangle is about (16, 8, 183, 100) after
		// truncation.
		this.xRightCut = this.width + 0 - g18;
	}

	private double adjust1 = 25000;
	private double adjust2 = 25000;
	private double xStep;
	private double maxRange;
	private double xTop;
	private double xMid;
	private double inset;
	private double xLeftCut;
	private double yBottomCut;
	private double xRightCut;

}
