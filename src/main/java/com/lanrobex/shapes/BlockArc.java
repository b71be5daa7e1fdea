/*
 * Builds a thick elliptical arc band, a ring sector inscribed in the width-by-height box.
 * updateGuides clamps the start angle, end angle and thickness, then finds where the rays at those
 * angles meet the outer and inner ellipses and works out the band's bounding box. getPaths and
 * getTextRect only read the fields it stores, so updateGuides must run after the size is set.
 * Angles are in 60000ths of a degree, as the conversion in updateGuides shows, so 21600000 is a
 * full turn.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArc extends ShapeGeometry2 {
	private final static double ADJ1_MIN = 0;
	private final static double ADJ1_MAX = 21599999;
	private final static double ADJ1_DEFAULT = 10800000;
	private final static double ADJ2_MIN = 0;
	private final static double ADJ2_MAX = 21599999;
	private final static double ADJ2_DEFAULT = 0;
	private final static double ADJ3_MIN = 0;
	private final static double ADJ3_MAX = 50000;
	private final static double ADJ3_DEFAULT = 25000;

	/**
	 * Raw adjustments as given: start angle, end angle, and band thickness in 100000ths of the
	 * shorter side; updateGuides works on clamped copies.
	 */
	private double startAngle = ADJ1_DEFAULT;
	private double endAngle = ADJ2_DEFAULT;
	private double thickness = ADJ3_DEFAULT;
	private double outerStartX, outerStartY;
	private double innerStartX, innerStartY;
	private double outerMidX, outerMidY;
	private double leftAngle;
	private double innerMidX, innerMidY;
	private double rightAngle;
	private double midAngle;
	/**
	 * Bounding box of the band, returned as the text rectangle.
	 */
	private double boundLeft, boundTop, boundRight, boundBottom;
	private double clampedStart;
	private double sweep;
	/**
	 * Inner ellipse radii: the outer half-width and half-height, each reduced by the same
	 * thickness.
	 */
	private double innerRadiusX, innerRadiusY;
	private double clampedEnd;
	private double negSweep;

	public BlockArc() {

	}

	public BlockArc(double start, double end, double thick) {
		this();
		startAngle = start;
		endAngle = end;
		thickness = thick;
	}

	public BlockArc(Map<String, Double> avLst) {
		this();
		Double val;
		if ((val = avLst.get("adj1")) != null) {
			startAngle = val;
		}
		if ((val = avLst.get("adj2")) != null) {
			endAngle = val;
		}
		if ((val = avLst.get("adj3")) != null) {
			thickness = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) boundLeft, (int) boundTop, (int) boundRight, (int) boundBottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath shape = new ShapePath();
		// Outer arc from the start angle through the sweep, a line inward, then the inner arc run
		// backwards with the negated sweep, so the outline closes at the start point.
		shape.addCommand(new MoveTo(outerStartX, outerStartY));
		shape.addCommand(new ArcToCommand2(width / 2, height / 2, clampedStart, sweep));
		shape.addCommand(new LineTo(innerStartX, innerStartY));
		shape.addCommand(new ArcToCommand2(innerRadiusX, innerRadiusY, clampedEnd, negSweep));
		shape.addCommand(new ClosePath());
		paths.add(shape);
		return paths;
	}

	@Override
	public final void updateGuides() {
		double adj1 = startAngle;
		if (adj1 < ADJ1_MIN) {
			adj1 = ADJ1_MIN;
		}
		if (adj1 > ADJ1_MAX) {
			adj1 = ADJ1_MAX;
		}
		clampedStart = adj1;
		double adj2 = endAngle;
		if (adj2 < ADJ2_MIN) {
			adj2 = ADJ2_MIN;
		}
		if (adj2 > ADJ2_MAX) {
			adj2 = ADJ2_MAX;
		}
		clampedEnd = adj2;
		double adj3 = thickness;
		if (adj3 < ADJ3_MIN) {
			adj3 = ADJ3_MIN;
		}
		if (adj3 > ADJ3_MAX) {
			adj3 = ADJ3_MAX;
		}
		// A zero or negative difference wraps by one full turn. Example: start 10800000 (180°) and
		// end 0 give -10800000, which becomes 10800000; equal angles give a full 21600000 ring.
		sweep = clampedEnd - clampedStart;
		if (sweep <= 0) {
			sweep += 21600000;
		}
		negSweep = -sweep;
		// The atan2 turns each visual angle into the ellipse's parametric angle, so the cos/sin
		// points below land where the ray at that angle meets the ellipse rather than at a
		// stretched position.
		double outerStartXTan = (width / 2 * Math.sin(Math.toRadians(clampedStart / 60000)));
		double outerStartYTan = (height / 2 * Math.cos(Math.toRadians(clampedStart / 60000)));
		double outerEndXTan = (width / 2 * Math.sin(Math.toRadians(clampedEnd / 60000)));
		double outerEndYTan = (height / 2 * Math.cos(Math.toRadians(clampedEnd / 60000)));
		double outerStartAngle = Math.atan2(outerStartXTan, outerStartYTan);
		double outerEndAngle = Math.atan2(outerEndXTan, outerEndYTan);
		double outerStartXRaw = (width / 2 * Math.cos(outerStartAngle));
		double outerStartYRaw = (height / 2 * Math.sin(outerStartAngle));
		double outerEndXRaw = (width / 2 * Math.cos(outerEndAngle));
		double outerEndYRaw = (height / 2 * Math.sin(outerEndAngle));
		outerStartX = width / 2 + outerStartXRaw - 0;
		outerStartY = height / 2 + outerStartYRaw - 0;
		double outerEndX = width / 2 + outerEndXRaw - 0;
		double outerEndY = height / 2 + outerEndYRaw - 0;
		double d1 = Math.min(width, height);
		// Example: width 200, height 100, thickness 25000 gives d2 = 25, so the inner radii are 75
		// and 25.
		double d2 = (d1 * adj3) / 100000;
		innerRadiusX = (width / 2) + 0 - d2;
		innerRadiusY = (height / 2) + 0 - d2;
		double innerEndXTan = (innerRadiusX * Math.sin(Math.toRadians(clampedEnd / 60000)));
		double innerEndYTan = (innerRadiusY * Math.cos(Math.toRadians(clampedEnd / 60000)));
		double innerStartXTan = (innerRadiusX * Math.sin(Math.toRadians(clampedStart / 60000)));
		double innerStartYTan = (innerRadiusY * Math.cos(Math.toRadians(clampedStart / 60000)));
		double innerEndAngle = Math.atan2(innerEndXTan, innerEndYTan);
		double innerStartAngle = Math.atan2(innerStartXTan, innerStartYTan);
		double innerEndXRaw = (innerRadiusX * Math.cos(innerEndAngle));
		double innerEndYRaw = (innerRadiusY * Math.sin(innerEndAngle));
		double innerStartXRaw = (innerRadiusX * Math.cos(innerStartAngle));
		double innerStartYRaw = (innerRadiusY * Math.sin(innerStartAngle));
		// The inner point that getPaths lines to sits at the end angle, because the path returns
		// along the inner edge from the end back to the start; innerEndX/Y hold the inner point at
		// the start angle.
		innerStartX = width / 2 + innerEndXRaw - 0;
		innerStartY = height / 2 + innerEndYRaw - 0;
		double innerEndX = width / 2 + innerStartXRaw - 0;
		double innerEndY = height / 2 + innerStartYRaw - 0;
		// Right bound: 21600000 minus the start is how far the sweep must travel to reach 0°; if
		// it goes further the band touches the right edge and the bound is width, otherwise it is
		// the largest endpoint x.
		double a27XB = 21600000 - clampedStart;
		double a27XC = sweep + 0 - a27XB;
		double a27X = Math.max(Math.max(outerStartX, innerStartX), Math.max(outerEndX, innerEndX));
		boundRight = a27XC > 0 ? width : a27X;
		// The same test follows for 90° (bottom), 180° (left) and 270° (top); when the start is
		// already past that angle, the target is taken one turn later, e.g. start 10800000 makes
		// the bottom distance 27000000 - 10800000 = 16200000.
		double a27YB = 5400000 - clampedStart;
		double a27YC = 27000000 - clampedStart;
		double a27Y = a27YB > 0 ? a27YB : a27YC;
		double a27YD = sweep + 0 - a27Y;
		double a27YBound = Math.max(Math.max(outerStartY, innerStartY), Math.max(outerEndY, innerEndY));
		boundBottom = a27YD > 0 ? height : a27YBound;
		double a27rXB = 10800000 - clampedStart;
		double a27rXC = 32400000 - clampedStart;
		double a27rX = a27rXB > 0 ? a27rXB : a27rXC;
		double a27rXD = sweep + 0 - a27rX;
		double a27rXBound = Math.min(Math.min(outerStartX, innerStartX), Math.min(outerEndX, innerEndX));
		boundLeft = a27rXD > 0 ? 0 : a27rXBound;
		double a27rYB = 16200000 - clampedStart;
		double a27rYC = 37800000 - clampedStart;
		double a27rY = a27rYB > 0 ? a27rYB : a27rYC;
		double a27rYD = sweep + 0 - a27rY;
		double a27rYBound = Math.min(Math.min(outerStartY, innerStartY), Math.min(outerEndY, innerEndY));
		boundTop = a27rYD > 0 ? 0 : a27rYBound;
		// Midpoints of the start-side and end-side radial edges, then angles a quarter turn before
		// the start and after the end, and their average.
		outerMidX = (outerStartX + innerEndX) / 2;
		outerMidY = (outerStartY + innerEndY) / 2;
		innerMidX = (outerEndX + innerStartX) / 2;
		innerMidY = (outerEndY + innerStartY) / 2;
		leftAngle = clampedStart + 0 - 5400000;
		rightAngle = clampedEnd + 5400000 - 0;
		midAngle = (leftAngle + rightAngle) / 2;
	}

}
