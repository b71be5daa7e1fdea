/*
 * Builds an eight-sided outline with diagonal pairs of corners cut. The top-left and bottom-right
 * corners are cut by insetA, and the top-right and bottom-left corners by insetB. updateGuides
 * clamps both adjustment values and derives the insets from the shorter side. getPaths and
 * getBounds read only those fields, so updateGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * For shapes with two adjustment elements, and the adjustment values control the size of the cut corners.
 */
public class Snip2DiagRectGeometry extends ShapeGeometry2 {
	// Default values of the adjustment value.
	private double adj1 = 0;// default adj1 value. [0,50000]
	private double adj2 = 16667;// default adj2 value. [0,50000]
	/**
	 * These fields are written only by updateGuides.
	 */
	private double insetA;
	private double widthMinusInsetB;
	private double halfInset;
	private double widthMinusHalf;
	private double heightMinusHalf;
	private double insetB;
	private double heightMinusInsetA;
	private double widthMinusInsetA;
	private double heightMinusInsetB;

	public Snip2DiagRectGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Snip2DiagRectGeometry() {

	}

	/**
	 * Only the "adj1" and "adj2" keys are read, and missing keys keep their defaults. The map must
	 * not be null.
	 */
	public Snip2DiagRectGeometry(Map<String, Double> adjust) {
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
		// The text box is inset by half the larger cut on every side, and the int casts truncate.
		Rect2 rect = new Rect2((int) halfInset, (int) halfInset, (int) widthMinusHalf, (int)heightMinusHalf);
		return rect;
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		{
			ShapePath shapePath = new ShapePath();
			// The path runs clockwise from the top edge, and each corner takes its cut from insetA
			// or insetB as its diagonal pair requires.
			shapePath.addCommand(new MoveTo(insetA, 0d));
			shapePath.addCommand(new LineTo(widthMinusInsetB, 0d));
			shapePath.addCommand(new LineTo(width, insetB));
			shapePath.addCommand(new LineTo(width, heightMinusInsetA));
			shapePath.addCommand(new LineTo(widthMinusInsetA, height));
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

			// Both values are clamped to [0, 50000] of 100000 parts of the shorter side. For
			// example, 300 × 200 with the defaults gives insetA 0 and insetB 33.334.
			double clampedAdj1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
			double clampedAdj2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
			insetA = Math.min(width, height) * clampedAdj1 / 100000;
			widthMinusInsetA = 0 + width - insetA;
			heightMinusInsetA = 0 + height - insetA;
			insetB = Math.min(width, height) * clampedAdj2 / 100000;
			widthMinusInsetB = 0 + width - insetB;
			heightMinusInsetB = 0 + height - insetB;
			double x1 = 0 + insetA - insetB;
			// Half of the larger inset: in the example this is 16.667, so getBounds gives (16, 16,
			// 283, 183).
			halfInset = (x1 > 0 ? insetA : insetB) * 1 / 2;
			widthMinusHalf = 0 + width - halfInset;
			heightMinusHalf = 0 + height - halfInset;
		}
	}
}
