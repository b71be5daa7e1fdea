/*
 * Draws the ribbon of CurvedRibbonShape flipped along y: for the same size and adjust values, each
 * y coordinate the paths use is height minus the matching one there. computeGuides clamps copies
 * of the three adjust values (thickness, center width, curve depth on a 0 to 100000 scale) and
 * fills the coordinate fields that getBounds and getPaths read, so it must run first. getPaths
 * returns an unstroked fill, an unstroked DarkenLess shade and an unfilled outline with fold
 * lines.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MirroredCurvedRibbonShape extends ShapeGeometry2 {
	private double minAdjust1;
	private double clampedAdjust1;

	private double adjust1;
	private double adjust2;
	private double adjust3;

	private double xLeft;
	private double yBottomLeft;
	private double xRight;
	private double yStart;
	private double xInnerRight;
	private double yEnd;
	private double xInner;
	private double yCtrlE;
	private double yInner;
	private double xCtrlLeft;
	private double yCtrlTop;
	private double xMidLeft;
	private double yOffset;
	private double xCtrlRight;
	private double yMid;
	private double xCtrlD;
	private double yCtrlF;
	private double yCtrlB;
	private double xCtrlA;
	private double yCtrl;
	private double yCtrlC;
	private double yBottom;
	private double xOuter;

	public MirroredCurvedRibbonShape(double adj1, double adj2,
			double adj3) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
		adjust3 = adj3;
	}

	public MirroredCurvedRibbonShape() {
		adjust1 = 25000.0f;
		adjust2 = 50000.0f;
		adjust3 = 12500.0f;
	}

	/**
	 * A missing key or null entry keeps the default from this(); a null map throws
	 * NullPointerException at the first get.
	 */
	public MirroredCurvedRibbonShape(Map<String, Double> map) {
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
	 * With width 800, height 400 and default adjust values this is (200, 12, 600, 300), spanning
	 * yBottomLeft to xOuter.
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) xLeft, (int) yBottomLeft, (int) xRight,
				(int) xOuter);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// Starts at (0, height), follows the left end's curve to the fold, crosses the center,
		// reaches (width, height), then returns along the far edges through both notches.
		ShapePath path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new ShapePathQuadBezTo(xCtrlLeft, yCtrlTop,
				xInner, yInner));
		path.addCommand(new LineTo(xLeft, yStart));
		path.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl,
				xRight, yStart));
		path.addCommand(new LineTo(xInnerRight, yInner));
		path.addCommand(new ShapePathQuadBezTo(xCtrlRight,
				yCtrlTop, width, height));
		path.addCommand(new LineTo(xMidLeft, yMid));
		path.addCommand(new LineTo(width, yOffset));
		path.addCommand(new ShapePathQuadBezTo(xCtrlA, yCtrlB,
				xRight, yEnd));
		path.addCommand(new LineTo(xRight, yBottomLeft));
		path.addCommand(new ShapePathQuadBezTo(width / 2, yCtrlC,
				xLeft, yBottomLeft));
		path.addCommand(new LineTo(xLeft, yEnd));
		path.addCommand(new ShapePathQuadBezTo(xCtrlD, yCtrlB, 0,
				yOffset));
		path.addCommand(new LineTo(width / 8, yMid));
		path.addCommand(new ClosePath());
		paths.add(path);

		// shaded fold under the center part
		ShapePath darkenPath = new ShapePath();
		darkenPath.extrusionOk = false;
		darkenPath.fill = ShapePath.FillType.DarkenLess;
		darkenPath.stroke = false;
		darkenPath.addCommand(new MoveTo(xInner, yCtrlE));
		darkenPath.addCommand(new LineTo(xInner, yInner));
		darkenPath.addCommand(new LineTo(xLeft, yStart));
		darkenPath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl,
				xRight, yStart));
		darkenPath.addCommand(new LineTo(xInnerRight, yInner));
		darkenPath
				.addCommand(new LineTo(xInnerRight, yCtrlE));
		darkenPath.addCommand(new ShapePathQuadBezTo(width / 2,
				yCtrlF, xInner, yCtrlE));
		darkenPath.addCommand(new ClosePath());
		paths.add(darkenPath);

		// unfilled outline with the fold lines
		ShapePath outlinePath = new ShapePath();
		outlinePath.extrusionOk = false;
		outlinePath.fill = ShapePath.FillType.None;

		// Traces the fill outline in the opposite direction, visiting the width / 8 notch first.
		outlinePath.addCommand(new MoveTo(0, height));
		outlinePath.addCommand(new LineTo(width / 8, yMid));
		outlinePath.addCommand(new LineTo(0, yOffset));
		outlinePath.addCommand(new ShapePathQuadBezTo(xCtrlD, yCtrlB, xLeft,
				yEnd));
		outlinePath.addCommand(new LineTo(xLeft, yBottomLeft));
		outlinePath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrlC,
				xRight, yBottomLeft));
		outlinePath.addCommand(new LineTo(xRight, yEnd));
		outlinePath.addCommand(new ShapePathQuadBezTo(xCtrlA, yCtrlB,
				width, yOffset));
		outlinePath.addCommand(new LineTo(xMidLeft, yMid));
		outlinePath.addCommand(new LineTo(width, height));
		outlinePath.addCommand(new ShapePathQuadBezTo(xCtrlRight,
				yCtrlTop, xInnerRight, yInner));
		outlinePath.addCommand(new LineTo(xRight, yStart));
		outlinePath.addCommand(new ShapePathQuadBezTo(width / 2, yCtrl,
				xLeft, yStart));
		outlinePath.addCommand(new LineTo(xInner, yInner));
		outlinePath.addCommand(new ShapePathQuadBezTo(xCtrlLeft,
				yCtrlTop, 0, height));
		outlinePath.addCommand(new ClosePath());

		// Separate segments after ClosePath draw the fold lines at xLeft, xRight, xInner and
		// xInnerRight.
		outlinePath.addCommand(new MoveTo(xLeft, yStart));
		outlinePath.addCommand(new LineTo(xLeft, yEnd));
		outlinePath.addCommand(new MoveTo(xRight, yEnd));
		outlinePath.addCommand(new LineTo(xRight, yStart));
		outlinePath.addCommand(new MoveTo(xInner, yCtrlE));
		outlinePath.addCommand(new LineTo(xInner, yInner));
		outlinePath.addCommand(new MoveTo(xInnerRight, yInner));
		outlinePath.addCommand(new LineTo(xInnerRight, yCtrlE));

		paths.add(outlinePath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// clamp adj1 value to 0 ~ 100000
		clampedAdjust1 = adjust1 < 0.0F ? 0.0F : adjust1 > 100000.0F ? 100000.0F
				: adjust1;
		// clamp adj2 value to 25000 ~ 75000
		double adj2 = adjust2 < 25000.0F ? 25000.0F : adjust2 > 75000.0F ? 75000.0F
				: adjust2;

		// The adj3 lower bound is max(0, adj1 - (100000 - adj1) / 2): 0 for adj1 25000, and 100000
		// when adj1 is 100000, which pins adj3 to adj1.
		double remaining = 100000.0F - clampedAdjust1;
		double halfRemaining = remaining * 1.0F / 2.0F;
		minAdjust1 = Math.max(0.0F, clampedAdjust1 + 0.0F - halfRemaining);

		// clamp adj3 to minAdjust1 ~ clampedAdjust1
		double adj3 = adjust3 < minAdjust1 ? minAdjust1 : adjust3 > clampedAdjust1 ? clampedAdjust1
				: adjust3;

		// x positions
		double halfCenterWidth = width * adj2 / 200000.0F;
		xLeft = width / 2.0F + 0.0F - halfCenterWidth;
		xInner = xLeft + width / 8.0F - 0.0F;
		xInnerRight = width + 0.0F - xInner;
		xRight = width + 0.0F - xLeft;
		xMidLeft = width + 0.0F - width / 8.0F;

		// depth of the curve
		yBottom = height * adj3 / 100000.0F;
		// yBottom holds the curve depth (50 for height 400, adj3 12500), and f(x) = curveFactor *
		// (x - x * x / width) is 0 at both edges and that depth at width / 2.
		double curveFactor = 4.0F * yBottom / width;
		// yOffset holds 112.5 only long enough to get yInner = 400 - 46.875 = 353.125; it is
		// reassigned to the thickness below, so this order matters.
		yOffset = xInner * xInner / width;
		double innerCurve = curveFactor * (xInner + 0.0F - yOffset) / 1.0F;
		yInner = height + 0.0F - innerCurve;
		// (x / 2, height - curveFactor * x / 2) is where the flipped curve's end tangents meet, so
		// the quadratic follows it exactly; here (150, 362.5).
		xCtrlLeft = xInner * 1.0F / 2.0F;
		double ctrlTopCurve = curveFactor * xCtrlLeft / 1.0F;
		yCtrlTop = height + 0.0F - ctrlTopCurve;
		xCtrlRight = width + 0.0F - xCtrlLeft;

		// y positions, measured from the bottom edge
		yOffset = height * clampedAdjust1 / 100000.0F;
		// ribbonOffset is 100 - 50 = 50, so startOffset = 37.5 + 50 = 87.5 and yStart = 312.5.
		double ribbonOffset = yOffset + 0.0F - yBottom;
		double leftSquare = xLeft * xLeft / width;
		double leftCurve = curveFactor * (xLeft + 0.0F - leftSquare) / 1.0F;
		double startOffset = leftCurve + ribbonOffset - 0.0F;
		yStart = height + 0.0F - startOffset;
		double centerGap = yBottom + ribbonOffset - startOffset;
		double ctrlOffset = centerGap + yBottom - 0.0F + ribbonOffset - 0.0F;
		// ctrlOffset works out to 2 * depth - f(xLeft) + ribbonOffset = 112.5, giving yCtrl 287.5.
		yCtrl = height + 0.0F - ctrlOffset;
		// xOuter is height minus thickness (300); far-side guides add it before subtracting from
		// height, so yEnd = 400 - 337.5 = 62.5 and yBottomLeft = 12.5.
		xOuter = height + 0.0F - yOffset;
		double midOffset = (yBottom * 14.0F / 16.0F + xOuter) / 2.0F;
		yMid = height + 0.0F - midOffset;
		yEnd = height + 0.0F - (leftCurve + xOuter - 0.0F);
		yBottomLeft = height + 0.0F - (startOffset + xOuter - 0.0F);
		xCtrlD = xLeft * 1.0F / 2.0F;
		yCtrlB = height + 0.0F - (curveFactor * xCtrlD / 1.0F + xOuter - 0.0F);
		xCtrlA = width + 0.0F - xCtrlD;
		// yCtrlC is -12.5, outside the box, yet the curve's midpoint (12.5 - 25 + 12.5) / 4 = 0
		// lies on the edge.
		yCtrlC = height + 0.0F - (ctrlOffset + xOuter - 0.0F);
		double innerEdgeOffset = innerCurve + ribbonOffset - 0.0F;
		yCtrlE = height + 0.0F - innerEdgeOffset;
		// The control for the shifted curve between xInner and xInnerRight: 400 - (200 - 96.875) =
		// 296.875.
		yCtrlF = height + 0.0F - (yOffset + yOffset - innerEdgeOffset);
	}
}
