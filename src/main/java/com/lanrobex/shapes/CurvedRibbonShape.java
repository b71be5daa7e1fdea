/*
 * Computes and draws a ribbon whose center band and two folded ends follow one parabola, shaped by
 * three adjust values on a 0 to 100000 scale: adj1 ribbon thickness, adj2 center width and adj3
 * curve depth. computeGuides clamps copies of them and derives the coordinate fields that
 * getBounds and getPaths only read, so it must run before either. getPaths returns three paths
 * over one outline: an unstroked fill, an unstroked DarkenLess shade under the center and an
 * unfilled outline with fold lines.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedRibbonShape extends ShapeGeometry2 {
	private double adjust1;
	private double adjust2;
	private double adjust3;

	private double xOuter;
	private double xLeft;
	private double yBottom;
	private double minAdjust1;
	private double clampedAdjust1;

	private double xMidLeft;
	private double xRight;

	private double yBottomRight;

	private double xCtrlD;
	private double yCtrlE;
	private double xInner;
	private double yInner;
	private double xCtrlLeft;
	private double yCtrlTop;
	private double yStart;
	private double xCtrlRight;
	private double yOffset;
	private double xCtrlA;
	private double yCtrlB;
	private double yEnd;
	private double yCtrlC;
	private double xInnerRight;
	private double yCtrlF;
	private double yCtrl;

	private double yMid;

	/**
	 * The values are stored unclamped; only computeGuides clamps them, into locals.
	 */
	public CurvedRibbonShape(double adj1, double adj2,
			double adj3) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
		adjust3 = adj3;
	}

	public CurvedRibbonShape() {
		adjust1 = 25000.0f;
		adjust2 = 50000.0f;
		adjust3 = 12500.0f;
	}

	/**
	 * A missing key or null entry keeps the default set by this(), and a null map throws
	 * NullPointerException at the first get.
	 */
	public CurvedRibbonShape(Map<String, Double> map) {
		this();
		Double value = map.get("adj1");
		if (value != null) {
			adjust1 = value.doubleValue();
		}
		value = map.get("adj2");
		if (value != null) {
			adjust2 = value.doubleValue();
		}
		value = map.get("adj3");
		if (value != null) {
			adjust3 = value.doubleValue();
		}
	}

	/**
	 * With width 800, height 400 and the default adjust values this is (200, 100, 600, 387): xLeft
	 * to xRight, from ribbon thickness xOuter to yBottomRight.
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) xLeft, (int) xOuter, (int) xRight,
				(int) yBottomRight);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// Runs from (0, 0) along the left end's top curve to the fold, across the center top, out
		// to (width, 0), in to the notch at xMidLeft, then back along the lower edges to the notch
		// at width / 8.
		ShapePath outerPath = new ShapePath();
		outerPath.extrusionOk = false;
		outerPath.stroke = false;
		outerPath.addCommand(new MoveTo(0, 0));
		outerPath.addCommand(new ShapePathQuadBezTo(xCtrlLeft, yCtrlTop, xInner,
				yInner));
		outerPath.addCommand(new LineTo(xLeft, yStart));
		outerPath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl, xRight,
				yStart));
		outerPath.addCommand(new LineTo(xInnerRight, yInner));
		outerPath.addCommand(new ShapePathQuadBezTo(xCtrlRight, yCtrlTop, width, 0));
		outerPath.addCommand(new LineTo(xMidLeft, yMid));
		outerPath.addCommand(new LineTo(width, yOffset));
		outerPath.addCommand(new ShapePathQuadBezTo(xCtrlA, yCtrlB, xRight, yEnd));
		outerPath.addCommand(new LineTo(xRight, yBottomRight));
		outerPath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrlC, xLeft,
				yBottomRight));
		outerPath.addCommand(new LineTo(xLeft, yEnd));
		outerPath.addCommand(new ShapePathQuadBezTo(xCtrlD, yCtrlB, 0, yOffset));
		outerPath.addCommand(new LineTo(width / 8, yMid));
		outerPath.addCommand(new ClosePath());
		paths.add(outerPath);

		{
			// shaded fold under the center part
			ShapePath pathDarkenPath = new ShapePath();
			// Shades the tucked-under strip between xInner and xInnerRight, from the center's top
			// curve down to a parallel curve through yCtrlE with control yCtrlF.
			pathDarkenPath.extrusionOk = false;
			pathDarkenPath.fill = ShapePath.FillType.DarkenLess;
			pathDarkenPath.stroke = false;
			pathDarkenPath.addCommand(new MoveTo(xInner, yCtrlE));
			pathDarkenPath.addCommand(new LineTo(xInner, yInner));
			pathDarkenPath.addCommand(new LineTo(xLeft, yStart));
			pathDarkenPath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl,
					xRight, yStart));
			pathDarkenPath.addCommand(new LineTo(xInnerRight, yInner));
			pathDarkenPath.addCommand(new LineTo(xInnerRight, yCtrlE));
			pathDarkenPath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrlF,
					xInner, yCtrlE));
			pathDarkenPath.addCommand(new ClosePath());
			paths.add(pathDarkenPath);
		}

		{
			// unfilled outline with the fold lines
			ShapePath pathLinePath1 = new ShapePath();
			pathLinePath1.extrusionOk = false;
			pathLinePath1.fill = ShapePath.FillType.None;
			pathLinePath1.addCommand(new MoveTo(0, 0));
			pathLinePath1.addCommand(new ShapePathQuadBezTo(xCtrlLeft, yCtrlTop,
					xInner, yInner));
			pathLinePath1.addCommand(new LineTo(xLeft, yStart));
			pathLinePath1.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl,
					xRight, yStart));
			pathLinePath1.addCommand(new LineTo(xInnerRight, yInner));
			pathLinePath1.addCommand(new ShapePathQuadBezTo(xCtrlRight, yCtrlTop,
					width, 0));
			pathLinePath1.addCommand(new LineTo(xMidLeft, yMid));
			pathLinePath1.addCommand(new LineTo(width, yOffset));
			pathLinePath1
					.addCommand(new ShapePathQuadBezTo(xCtrlA, yCtrlB, xRight, yEnd));
			pathLinePath1.addCommand(new LineTo(xRight, yBottomRight));
			pathLinePath1.addCommand(new ShapePathQuadBezTo(width / 2, yCtrlC,
					xLeft, yBottomRight));
			pathLinePath1.addCommand(new LineTo(xLeft, yEnd));
			pathLinePath1.addCommand(new ShapePathQuadBezTo(xCtrlD, yCtrlB, 0,
					yOffset));
			pathLinePath1.addCommand(new LineTo(width / 8, yMid));
			pathLinePath1.addCommand(new ClosePath());
			// After ClosePath each MoveTo and LineTo pair adds a separate segment: the fold lines
			// at xLeft, xRight, xInner and xInnerRight.
			pathLinePath1.addCommand(new MoveTo(xLeft, yEnd));
			pathLinePath1.addCommand(new LineTo(xLeft, yStart));
			pathLinePath1.addCommand(new MoveTo(xRight, yStart));
			pathLinePath1.addCommand(new LineTo(xRight, yEnd));
			pathLinePath1.addCommand(new MoveTo(xInner, yInner));
			pathLinePath1.addCommand(new LineTo(xInner, yCtrlE));
			pathLinePath1.addCommand(new MoveTo(xInnerRight, yCtrlE));
			pathLinePath1.addCommand(new LineTo(xInnerRight, yInner));
			paths.add(pathLinePath1);
		}
		return paths;
	}

	@Override
	public final void computeGuides() {
		// clamp adj1 to 0 ~ 100000
		clampedAdjust1 = adjust1 < 0.0F ? 0.0F : adjust1 > 100000.0F ? 100000.0F
				: adjust1;
		// clamp adj2 to 25000 ~ 75000
		double adj2 = adjust2 < 25000.0F ? 25000.0F : adjust2 > 75000.0F ? 75000.0F
				: adjust2;

		// minAdjust1 = max(0, adj1 - (100000 - adj1) / 2) is the lower bound for adj3: 0 for the
		// default 25000, and 100000 when adj1 is 100000, which pins adj3 to adj1.
		double remaining = 100000.0F - clampedAdjust1;
		double halfRemaining = remaining * 1.0F / 2.0F;
		minAdjust1 = Math.max(0.0F, clampedAdjust1 + 0.0F - halfRemaining);

		// clamp adj3 to minAdjust1 ~ clampedAdjust1
		double adj3 = adjust3 < minAdjust1 ? minAdjust1 : adjust3 > clampedAdjust1 ? clampedAdjust1
				: adjust3;

		// x positions
		double halfCenterWidth = width * adj2 / 200000.0F;
		// Width 800 and adj2 50000 give halfCenterWidth 200, so xLeft 200, xInner 300, xInnerRight
		// 500, xRight 600 and xMidLeft 700.
		xLeft = width / 2.0F + 0.0F - halfCenterWidth;
		xInner = xLeft + width / 8.0F - 0.0F;
		xInnerRight = width + 0.0F - xInner;
		xRight = width + 0.0F - xLeft;
		xMidLeft = width + 0.0F - width / 8.0F;

		// depth of the curve
		double curveDepth = height * adj3 / 100000.0F;
		// f(x) = curveFactor * (x - x * x / width) is 0 at both edges and curveDepth at width / 2;
		// height 400 and adj3 12500 give depth 50 and factor 0.25.
		double curveFactor = 4.0F * curveDepth / width;
		// xOuter holds 300 * 300 / 800 = 112.5 only so that yInner = 46.875; it is reassigned
		// below, so these lines must keep this order.
		xOuter = xInner * xInner / width;
		yInner = curveFactor * (xInner + 0.0F - xOuter) / 1.0F;
		// The control (x / 2, curveFactor * x / 2) is where the parabola's tangents at both ends
		// of the segment meet, so the quadratic curve follows f exactly; here (150, 37.5).
		xCtrlLeft = xInner * 1.0F / 2.0F;
		yCtrlTop = curveFactor * xCtrlLeft / 1.0F;
		xCtrlRight = width + 0.0F - xCtrlLeft;

		// y positions
		xOuter = height * clampedAdjust1 / 100000.0F;
		// The center sits ribbonOffset (100 - 50 = 50) past the ends, so yStart = f(xLeft) + 50 =
		// 37.5 + 50 = 87.5.
		double ribbonOffset = xOuter + 0.0F - curveDepth;
		double leftSquare = xLeft * xLeft / width;
		double leftCurve = curveFactor * (xLeft + 0.0F - leftSquare) / 1.0F;
		yStart = leftCurve + ribbonOffset - 0.0F;
		double centerGap = curveDepth + ribbonOffset - yStart;
		// yCtrl works out to 2 * curveDepth - f(xLeft) + ribbonOffset, the tangent-meeting control
		// of the shifted parabola: 100 - 37.5 + 50 = 112.5.
		yCtrl = centerGap + curveDepth - 0.0F + ribbonOffset - 0.0F;
		yOffset = height + 0.0F - xOuter;
		// The lower edge repeats the upper one shifted by yOffset (300 here); the notch depth yMid
		// is (43.75 + 300) / 2 = 171.875.
		yMid = (curveDepth * 14.0F / 16.0F + yOffset) / 2.0F;
		yEnd = leftCurve + yOffset - 0.0F;
		yBottomRight = yStart + yOffset - 0.0F;
		xCtrlD = xLeft * 1.0F / 2.0F;
		yCtrlB = curveFactor * xCtrlD / 1.0F + yOffset - 0.0F;
		xCtrlA = width + 0.0F - xCtrlD;
		// yCtrlC 412.5 puts the bottom center curve's midpoint at (387.5 + 2 * 412.5 + 387.5) / 4
		// = 400, the full height.
		yCtrlC = yCtrl + yOffset - 0.0F;
		yCtrlE = yInner + ribbonOffset - 0.0F;
		// Equals 2 * curveDepth + ribbonOffset - yInner, the control for the shifted parabola
		// between xInner and xInnerRight: 103.125 here.
		yCtrlF = xOuter + xOuter - yCtrlE;
		yBottom = height + 0.0F - curveDepth;
	}
}
