/*
 * Draws a beveled rectangle: a flat inner face surrounded by four sloped edge bands, each with its
 * own lighten or darken fill, plus an outline path on top. updateGuides clamps the single
 * adjustment and derives the inset and inner corner coordinates from width and height. getPaths
 * and getTextRect only read those cached fields, so they match the current size only after
 * updateGuides has run; before that the fields are zero. The constructors just record the raw
 * adjustment and leave clamping to updateGuides.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BevelGeometry extends ShapeGeometry2 {
	private final static double ADJ_MIN = 0;
	private final static double ADJ_MAX = 50000;
	private final static double ADJ_DEFAULT = 12500;

	/**
	 * Bevel depth in 100000ths of the shorter side, stored unclamped, so an out-of-range value
	 * from a constructor is only limited when the guides are computed.
	 */
	private double adjustment = ADJ_DEFAULT;

	/**
	 * Distance from each outer edge to the inner face, plus the inner face's right and bottom
	 * coordinates, all cached by updateGuides.
	 */
	private double inset;
	private double innerRight;
	private double innerBottom;

	public BevelGeometry() {
	}

	public BevelGeometry(double val) {
		this();
		adjustment = val;
	}

	public BevelGeometry(Map<String, Double> avLst) {
		this();
		Double val;
		// A missing "adj" key keeps the default, and any other keys in the map are ignored.
		if ((val = avLst.get("adj")) != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		// Text sits on the inner face; the int casts truncate, so an inset of 12.5 gives a left
		// and top of 12.
		return new Rect2((int) inset, (int) inset, (int) innerRight, (int) innerBottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// Inner face: drawn with the normal fill and not stroked, so outlines come only from the
		// final path.
		ShapePath normal = new ShapePath();
		normal.extrusionOk = false;
		normal.stroke = false;
		normal.addCommand(new MoveTo(inset, inset));
		normal.addCommand(new LineTo(innerRight, inset));
		normal.addCommand(new LineTo(innerRight, innerBottom));
		normal.addCommand(new LineTo(inset, innerBottom));
		normal.addCommand(new ClosePath());
		paths.add(normal);

		// Each edge band is a trapezoid from an outer edge to the matching inner edge; top and
		// left lighten while bottom and right darken, which gives the raised look.
		ShapePath top = new ShapePath();
		top.extrusionOk = false;
		top.fill = ShapePath.FillType.LightenLess;
		top.stroke = false;
		top.addCommand(new MoveTo(0, 0));
		top.addCommand(new LineTo(width, 0));
		top.addCommand(new LineTo(innerRight, inset));
		top.addCommand(new LineTo(inset, inset));
		top.addCommand(new ClosePath());
		paths.add(top);

		ShapePath bottom = new ShapePath();
		bottom.extrusionOk = false;
		bottom.fill = ShapePath.FillType.DarkenLess;
		bottom.stroke = false;
		bottom.addCommand(new MoveTo(0, height));
		bottom.addCommand(new LineTo(inset, innerBottom));
		bottom.addCommand(new LineTo(innerRight, innerBottom));
		bottom.addCommand(new LineTo(width, height));
		bottom.addCommand(new ClosePath());
		paths.add(bottom);

		ShapePath left = new ShapePath();
		left.extrusionOk = false;
		left.fill = ShapePath.FillType.Lighten;
		left.stroke = false;
		left.addCommand(new MoveTo(0, 0));
		left.addCommand(new LineTo(inset, inset));
		left.addCommand(new LineTo(inset, innerBottom));
		left.addCommand(new LineTo(0, height));
		left.addCommand(new ClosePath());
		paths.add(left);

		ShapePath right = new ShapePath();
		right.extrusionOk = false;
		right.fill = ShapePath.FillType.Darken;
		right.stroke = false;
		right.addCommand(new MoveTo(width, 0));
		right.addCommand(new LineTo(width, height));
		right.addCommand(new LineTo(innerRight, innerBottom));
		right.addCommand(new LineTo(innerRight, inset));
		right.addCommand(new ClosePath());
		paths.add(right);

		// Unfilled outline: the outer rectangle, the inner rectangle, then four diagonal segments
		// joining matching corners, each begun with its own MoveTo so they stay separate.
		ShapePath stroke = new ShapePath();
		stroke.extrusionOk = false;
		stroke.fill = ShapePath.FillType.None;
		stroke.addCommand(new MoveTo(0, 0));
		stroke.addCommand(new LineTo(width, 0));
		stroke.addCommand(new LineTo(width, height));
		stroke.addCommand(new LineTo(0, height));
		stroke.addCommand(new ClosePath());
		stroke.addCommand(new MoveTo(inset, inset));
		stroke.addCommand(new LineTo(innerRight, inset));
		stroke.addCommand(new LineTo(innerRight, innerBottom));
		stroke.addCommand(new LineTo(inset, innerBottom));
		stroke.addCommand(new ClosePath());
		stroke.addCommand(new MoveTo(0, 0));
		stroke.addCommand(new LineTo(inset, inset));
		stroke.addCommand(new MoveTo(0, height));
		stroke.addCommand(new LineTo(inset, innerBottom));
		stroke.addCommand(new MoveTo(width, 0));
		stroke.addCommand(new LineTo(innerRight, inset));
		stroke.addCommand(new MoveTo(width, height));
		stroke.addCommand(new LineTo(innerRight, innerBottom));
		paths.add(stroke);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// Clamp to 0..50000 so the inset never exceeds half the shorter side and innerRight and
		// innerBottom never fall below inset.
		double adj = adjustment;
		if (adj < ADJ_MIN) {
			adj = ADJ_MIN;
		}
		if (adj > ADJ_MAX) {
			adj = ADJ_MAX;
		}
		// Example: width 200, height 100, adjustment 12500 gives inset 100*12500/100000 = 12.5,
		// innerRight 187.5 and innerBottom 87.5; at 50000 on a square the inner face shrinks to a
		// single point.
		inset = (Math.min(width, height) * adj) / 100000d;
		innerRight = width - inset;
		innerBottom = height - inset;
	}
}
