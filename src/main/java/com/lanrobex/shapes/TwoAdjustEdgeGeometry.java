/*
 * Builds an eight-sided outline whose two top corners are cut by insetA and whose two bottom
 * corners are cut by insetB. With the defaults, only the top corners are cut. updateGuides clamps
 * both values and derives every field from the shorter side of width and height. getPaths and
 * getBounds only read those fields, so updateGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * For shapes with two adjustment elements, and the adjustment value controls the length of the
 * edge.
 */
public class TwoAdjustEdgeGeometry extends ShapeGeometry2 {
	// Default values of the adjustment value.
	private double adj1 = 16667;
	private double adj2 = 0;

	public TwoAdjustEdgeGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public TwoAdjustEdgeGeometry() {
	}

	/**
	 * Only the "adj1" and "adj2" keys are read, and missing keys keep their defaults. The map must
	 * not be null.
	 */
	public TwoAdjustEdgeGeometry(Map<String, Double> adjust) {
		this();
		Double v;
		if (null != (v = adjust.get("adj1"))) {
			this.adj1 = v;
		}
		if (null != (v = adjust.get("adj2"))) {
			this.adj2 = v;
		}

	}

	@Override
	public final Rect2 getBounds() {
		// With 300 × 200 and the defaults, insetA is 33.334 and insetB is 0. That makes halfInset
		// and halfInsetA 16.667 and bottomMid 200, so the rectangle is (16, 16, 283, 200).
		Rect2 rect = new Rect2((int) (halfInset), (int) (halfInsetA), (int)(widthMinusHalf), (int)bottomMid);
		return rect;
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		{
			ShapePath shapePath = new ShapePath();
			shapePath.addCommand(new MoveTo(insetA, 0d));
			shapePath.addCommand(new LineTo(widthMinusInsetA, 0d));
			shapePath.addCommand(new LineTo(width, insetA));
			shapePath.addCommand(new LineTo(width, heightMinusInsetB));
			shapePath.addCommand(new LineTo(widthMinusInsetB, height));
			shapePath.addCommand(new LineTo(insetB, height));
			shapePath.addCommand(new LineTo(0d, heightMinusInsetB));
			shapePath.addCommand(new LineTo(0d, insetA));
			shapePath.addCommand(new ClosePath());
			paths.add(shapePath);
		}
		return paths;
	}

	@Override
	public final void updateGuides() {
		{
			// Both values are clamped to [0, 50000]; a value of 50000 cuts half of the shorter
			// side.
			double clampedAdj1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
			double clampedAdj2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
			insetA = Math.min(width, height) * clampedAdj1 / 100000;
			widthMinusInsetA = 0 + width - insetA;
			insetB = Math.min(width, height) * clampedAdj2 / 100000;
			widthMinusInsetB = 0 + width - insetB;
			heightMinusInsetB = 0 + height - insetB;
			double x1 = 0 + insetA - insetB;
			halfInset = (x1 > 0 ? insetA : insetB) * 1 / 2;
			widthMinusHalf = 0 + width - halfInset;
			halfInsetA = insetA * 1 / 2;
			// This is the middle of the bottom cut's vertical span; it equals height when insetB
			// is 0.
			bottomMid = (0 + heightMinusInsetB + height) / 2;
		}
	}

	/**
	 * These guide fields are written only by updateGuides.
	 */
	private double insetA;
	private double widthMinusInsetA;
	private double insetB;
	private double widthMinusInsetB;
	private double halfInset;
	private double widthMinusHalf;
	private double halfInsetA;
	private double heightMinusInsetB;
	private double bottomMid;
}
