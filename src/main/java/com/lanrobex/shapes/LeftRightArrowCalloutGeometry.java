/*
 * Outlines a central box with an arrow pointing out of each side. computeGuides clamps adjust2,
 * then adjust1, adjust3 and adjust4, in that order, because each limit uses the aspect ratio or an
 * earlier clamped value. It then stores the y-levels and x-positions. getPathList traces them as
 * one closed 18-point polygon, and getBounds returns the box, full height, between leftBound and
 * rightBound.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 左右箭头标注形绘制
 * 
 */

public class LeftRightArrowCalloutGeometry extends ShapeGeometry2 {

	/**
	 * Shares of the shorter side: adjust1 sets the shaft thickness, adjust2 the head half-height
	 * and adjust3 the head length. adjust4 sets the box width as a share of width.
	 */
	private double adjust1 = 25000;
	private double adjust2 = 25000;
	private double adjust3 = 25000;
	private double adjust4 = 48123;

	private double leftInset;
	private double innerTop;
	private double adjust1Limit;
	private double outerTop;
	private double adjust2Limit;
	private double adjust3Limit;
	private double leftBound;
	private double adjust4Limit;
	private double rightBound;
	private double rightInset;
	private double outerBottom;
	private double innerBottom;

	public LeftRightArrowCalloutGeometry(double m_adjust1, double m_adjust2, double m_adjust3,
			double m_adjust4) {
		this();
		adjust1 = m_adjust1;
		adjust2 = m_adjust2;
		adjust3 = m_adjust3;
		adjust4 = m_adjust4;
	}

	public LeftRightArrowCalloutGeometry() {

	}

	public LeftRightArrowCalloutGeometry(Map<String, Double> customize) {
		this();
		Double s;
		if ((s = customize.get("adj1")) != null) {
			adjust1 = s.doubleValue();
		}
		if ((s = customize.get("adj2")) != null) {
			adjust2 = s.doubleValue();
		}
		if ((s = customize.get("adj3")) != null) {
			adjust3 = s.doubleValue();
		}
		if ((s = customize.get("adj4")) != null) {
			adjust4 = s.doubleValue();
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) leftBound, 0, (int) rightBound, (int) height);
	}

	@Override
	public final List<ShapePath> getPathList() {
		List<ShapePath> list = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new LineTo(leftInset, outerTop));
		path.addCommand(new LineTo(leftInset, innerTop));
		path.addCommand(new LineTo(leftBound, innerTop));
		path.addCommand(new LineTo(leftBound, 0));
		path.addCommand(new LineTo(rightBound, 0));
		path.addCommand(new LineTo(rightBound, innerTop));
		path.addCommand(new LineTo(rightInset, innerTop));
		path.addCommand(new LineTo(rightInset, outerTop));
		path.addCommand(new LineTo(width, height / 2));
		path.addCommand(new LineTo(rightInset, outerBottom));
		path.addCommand(new LineTo(rightInset, innerBottom));
		path.addCommand(new LineTo(rightBound, innerBottom));
		path.addCommand(new LineTo(rightBound, height));
		path.addCommand(new LineTo(leftBound, height));
		path.addCommand(new LineTo(leftBound, innerBottom));
		path.addCommand(new LineTo(leftInset, innerBottom));
		path.addCommand(new LineTo(leftInset, outerBottom));
		path.addCommand(new ClosePath());

		list.add(path);
		return list;
	}

	@Override
	public final void computeGuides() {
		// Caps the head half-height at height / 2: with width 400 and height 200 the cap is 50000,
		// giving 200 · 50000 / 100000 = 100.
		adjust2Limit = (50000 * height) / Math.min(width, height);
		double adjust2U;

		// ----- Adjustment handle AdjustValue 2 (double)
		// Adjustment value handling

		if (adjust2 < 0) {
			adjust2U = 0;
		} else if (adjust2 > adjust2Limit) {
			adjust2U = adjust2Limit;
		} else {
			adjust2U = adjust2;
		}

		// The shaft uses half of adjust1 per side, so this cap keeps it no taller than the head.
		adjust1Limit = 2 * adjust2U / 1;
		double adjust1U;

		// ----- Adjustment handle AdjustValue 1 (double)
		// Adjustment value handling

		if (adjust1 < 0) {
			adjust1U = 0;
		} else if (adjust1 > adjust1Limit) {
			adjust1U = adjust1Limit;
		} else {
			adjust1U = adjust1;
		}

		// Caps each head's length at width / 2; with width 400 and height 200 that is 100000 →
		// 200.
		adjust3Limit = (50000 * width) / Math.min(width, height);
		double adjust3U;

		// ----- Adjustment handle AdjustValue 3 (double)
		// Adjustment value handling

		if (adjust3 < 0) {
			adjust3U = 0;
		} else if (adjust3 > adjust3Limit) {
			adjust3U = adjust3Limit;
		} else {
			adjust3U = adjust3;
		}

		// Keeps the box clear of the heads: with width 400, height 200 and adjust3U 25000, the
		// limit is 75000. The box then spans 200 ± 150, so leftBound = 50 = leftInset.
		adjust4Limit = 100000 - (adjust3U * Math.min(width, height))
				/ (width / 2);
		double adjust4U;

		// ----- Adjustment handle AdjustValue 4 (double)
		// Adjustment value handling

		if (adjust4 < 0) {
			adjust4U = 0;
		} else if (adjust4 > adjust4Limit) {
			adjust4U = adjust4Limit;
		} else {
			adjust4U = adjust4;
		}

		double tempvar0 = ((Math.min(width, height) * adjust2U) / 100000);
		double tempvar1 = ((Math.min(width, height) * adjust1U) / 200000);
		double tempvar2 = ((height / 2) + 0 - tempvar0);
		double tempvar3 = ((height / 2) + 0 - tempvar1);
		double tempvar4 = ((height / 2) + tempvar1 - 0);
		double tempvar5 = ((height / 2) + tempvar0 - 0);
		double tempvar6 = ((Math.min(width, height) * adjust3U) / 100000);
		double tempvar7 = ((width + 0 - tempvar6));
		double tempvar8 = ((width * adjust4U) / 200000);
		double tempvar9 = ((width / 2) + 0 - tempvar8);
		double tempvar10 = ((width / 2) + tempvar8 - 0);

		outerTop = tempvar2;
		innerTop = tempvar3;
		innerBottom = tempvar4;
		outerBottom = tempvar5;
		leftInset = tempvar6;
		rightInset = tempvar7;
		leftBound = tempvar9;
		rightBound = tempvar10;

	}

}
