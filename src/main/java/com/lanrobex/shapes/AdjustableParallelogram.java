/*
 * Builds a slanted four-sided outline inside a width-by-height box, and a text rectangle inside
 * it, from one adjustment value. updateGuides derives every coordinate from width, height and the
 * adjustment and stores it in a field. getPaths and getTextRect only read those fields, so
 * updateGuides has to run after any size or adjustment change and before either getter.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdjustableParallelogram extends ShapeGeometry {

	public AdjustableParallelogram(double adj) {
		this();
		this.adjustment = adj;
	}

	public AdjustableParallelogram() {
	}

	/**
	 * Only the "adj" key is read; a missing key leaves the default 25000.
	 */
	public AdjustableParallelogram(Map<String, Double> adjustments) {
		this();
		Double val;
		val = adjustments.get("adj");
		if (val != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) this.xRight, (int) this.yRight, (int) this.xEnd,
				(int) this.yEnd);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();
		Path2 p = new Path2();

		p.addCommand(new MoveTo(0, this.height));
		p.addCommand(new LineTo(this.offset, 0));
		p.addCommand(new LineTo(this.width, 0));
		p.addCommand(new LineTo(this.xAlt, this.height));
		p.addCommand(new ClosePath());

		ret.add(p);
		return ret;
	}

	@Override
	public final void updateGuides() {
		double adj = this.adjustment;

		// This cap keeps offset no larger than width, because at maxRange offset = min(width,
		// height) * maxRange / 100000 = width.
		this.maxRange = (100000 * this.width)
				/ Math.min(this.width, this.height);

		if (adj < 0) {
			adj = 0;
		} else if (adj > maxRange) {
			adj = maxRange;
		}

		this.xOffset = (adj * Math.min(this.width, this.height)) / 200000;
		this.offset = (Math.min(this.width, this.height) * adj) / 100000;
		this.xTop = this.width + 0 - this.xOffset;
		this.xAlt = this.width + 0 - this.offset;
		this.yMid = (this.xAlt * 1) / 2;
		this.xMid = this.width + 0 - this.yMid;
		this.xRight = (this.width / 2 * adj) / this.maxRange;
		// Example with width 200, height 100 and adj 25000: maxRange is 200000, offset 25 and xAlt
		// 175. g29 = (1 + 0.625) / 12 ≈ 0.135, so the text rectangle is about (27, 13, 172, 86)
		// after int truncation.
		double g29 = (1 + 5 * adj / this.maxRange) / 12;
		this.xRight = (g29 * this.width) / 1;
		this.yRight = (g29 * this.height) / 1;
		this.xEnd = this.width + 0 - this.xRight;
		this.yEnd = this.height + 0 - this.yRight;
		// For a positive width and height, an offset of 0 makes this quotient infinite, and the
		// clamp below turns it into height.
		double g45 = (this.width / 2 * this.height) / this.offset;
		this.yBase = g45 < 0 ? 0 : g45 > this.height ? this.height : g45;
		this.yTop = this.height + 0 - this.yBase;
	}

	private double adjustment = 25000;
	private double offset;
	private double maxRange;
	private double yTop;
	private double xMid;
	private double xTop;
	private double yMid;
	private double yBase;
	private double xOffset;
	private double xRight;
	private double yRight;
	private double xEnd;
	private double yEnd;
	private double xAlt;

}
