/*
 * Describes a bordered callout: a full rectangle plus a one-segment leader line whose two ends are
 * given as fractions of the height and width. updateGuides turns the four ratios into point
 * coordinates and getPaths reads them, so it must run after the size is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderCallout1Geometry extends ShapeGeometry2 {
	private final static double ADJ1_DEFAULT = 18750;
	private final static double ADJ2_DEFAULT = -8333;
	private final static double ADJ3_DEFAULT = 112500;
	private final static double ADJ4_DEFAULT = -38333;

	/**
	 * Ratios are in 100000ths of height (Y) or width (X) and are never clamped, so negative values
	 * or values over 100000 put the leader outside the box, as the defaults do.
	 */
	private double heightRatio1 = ADJ1_DEFAULT;
	private double widthRatio1 = ADJ2_DEFAULT;
	private double heightRatio2 = ADJ3_DEFAULT;
	private double widthRatio2 = ADJ4_DEFAULT;
	private double point1X, point1Y;
	private double point2X, point2Y;

	public BorderCallout1Geometry(double adj1, double adj2, double adj3, double adj4) {
		this();
		heightRatio1 = adj1;
		widthRatio1 = adj2;
		heightRatio2 = adj3;
		widthRatio2 = adj4;
	}

	public BorderCallout1Geometry() {

	}

	public BorderCallout1Geometry(Map<String, Double> avLst) {
		this();
		Double val;
		// Each key overrides its ratio only when present; absent keys keep the defaults.
		if ((val = avLst.get("adj1")) != null) {
			heightRatio1 = val;
		}
		if ((val = avLst.get("adj2")) != null) {
			widthRatio1 = val;
		}
		if ((val = avLst.get("adj3")) != null) {
			heightRatio2 = val;
		}
		if ((val = avLst.get("adj4")) != null) {
			widthRatio2 = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// Rectangle border, with its fill left at the ShapePath default.
		ShapePath text = new ShapePath();
		text.extrusionOk = false;
		text.addCommand(new MoveTo(0, 0));
		text.addCommand(new LineTo(width, 0));
		text.addCommand(new LineTo(width, height));
		text.addCommand(new LineTo(0, height));
		text.addCommand(new ClosePath());
		paths.add(text);

		ShapePath shape = new ShapePath();
		shape.extrusionOk = false;
		// Leader: unfilled and left open, with no ClosePath.
		shape.fill = ShapePath.FillType.None;
		shape.addCommand(new MoveTo(point1X, point1Y));
		shape.addCommand(new LineTo(point2X, point2Y));
		paths.add(shape);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// Example: height 100 and heightRatio2 112500 give point2Y 112.5, below the box; width 200
		// and widthRatio1 -8333 give point1X of about -16.67, to its left.
		point1Y = height * heightRatio1 / 100000;
		point1X = width * widthRatio1 / 100000;
		point2Y = height * heightRatio2 / 100000;
		point2X = width * widthRatio2 / 100000;
	}
}
