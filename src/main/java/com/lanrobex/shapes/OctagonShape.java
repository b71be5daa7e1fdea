/*
 * Outlines an octagon by cutting equal corners off the box, with the cut size set by one
 * adjustment, and a text rectangle inset by half that cut. updateGuides stores the guides that
 * getPaths and getTextRect read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OctagonShape extends ShapeGeometry {

	public OctagonShape(double adj) {
		this();
		this.adjustment = adj;
	}

	public OctagonShape() {
	}

	public OctagonShape(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.diagX, (int) this.diagX, (int) this.xDiag, (int) this.yDiag);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(0, this.offset));
		p.addCommand(new LineTo(this.offset, 0));
		p.addCommand(new LineTo(this.xAlt, 0));
		p.addCommand(new LineTo(this.width, this.offset));
		p.addCommand(new LineTo(this.width, this.yAlt));
		p.addCommand(new LineTo(this.xAlt, this.height));
		p.addCommand(new LineTo(this.offset, this.height));
		p.addCommand(new LineTo(0, this.yAlt));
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
			// The 50000 cap limits each cut to half the shorter side, so cuts on one side can meet
			// but not cross.
			adj = 50000;
		}

		this.offset = (Math.min(this.width, this.height) * adj) / 100000;
		this.xAlt = this.width + 0 - this.offset;
		this.yAlt = this.height + 0 - this.offset;

		this.diagX = (this.offset * 1) / 2;
		this.xDiag = this.width + 0 - this.diagX;
		// Example for a 100 by 100 box with 29289: offset 29.289, and text rectangle about (14,
		// 14, 85, 85). Left and top both use diagX.
		this.yDiag = this.height + 0 - this.diagX;
	}

	private double adjustment = 29289;
	private double offset;
	private double yAlt;
	private double xAlt;
	private double diagX;
	private double xDiag;
	private double yDiag;

}
