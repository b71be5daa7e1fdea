/*
 * Draws a rectangle with one corner cut off and shaded as a folded flap, as three paths: a
 * fill-only body, a DarkenLess fill-only triangle for the fold, and one stroke-only outline over
 * both. The fold size is an adjust value in 100000ths of the shorter side. updateGuides clamps it
 * and sets the fields that getBounds and getPaths read.
 */
package com.lanrobex.shapes;

import static java.lang.Math.min;

import com.lanrobex.shapes.ShapePath.FillType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedCorner2 extends ShapeGeometry2 {

	private double x1, y2, x2, bottom;
	/**
	 * Default fold size in 100000ths of the shorter side, clamped to 0..50000 in updateGuides.
	 */
	private double adjust = 16_667;

	public FoldedCorner2(double adjust) {
		this();
		this.adjust = adjust;
	}

	public FoldedCorner2() {
	}

	/**
	 * Only the key "adj" is read. A missing key keeps the default, and a null map throws
	 * NullPointerException.
	 */
	public FoldedCorner2(Map<String, Double> adjust) {
		this();
		Double newAdjust = adjust.get("adj");
		if (newAdjust != null) {
			this.adjust = newAdjust;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) bottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// body
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, bottom));
			// The body skips the corner between (width, bottom) and (x1, height), leaving the
			// diagonal cut that the fold triangle fills.
			path.addCommand(new LineTo(x1, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		// shaded fold
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.fill = FillType.DarkenLess;
			path.stroke = false;
			path.addCommand(new MoveTo(x1, height));
			path.addCommand(new LineTo(x2, y2));
			path.addCommand(new LineTo(width, bottom));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		// outline
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.fill = FillType.None;
			path.addCommand(new MoveTo(x1, height));
			path.addCommand(new LineTo(x2, y2));
			path.addCommand(new LineTo(width, bottom));
			path.addCommand(new LineTo(x1, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new LineTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, bottom));
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		double tempAdjust = adjust;
		if (tempAdjust < 0) {
			tempAdjust = 0;
		} else if (tempAdjust > 50000) {
			tempAdjust = 50000;
		}

		// Example: width 200, height 100 and adjust 16667 give adj2 ≈ 16.67 and a1 ≈ 3.33, so x1 ≈
		// 183.33, x2 ≈ 186.67, bottom ≈ 83.33 and y2 ≈ 86.67.
		double adj2 = min(width, height) * tempAdjust / 100000;
		double a1 = adj2 * 1. / 5.;

		x1 = 0 + width - adj2;
		x2 = x1 + a1;

		bottom = 0 + height - adj2;
		y2 = bottom + a1;
	}
}
