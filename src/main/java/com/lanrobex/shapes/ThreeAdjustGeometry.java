/*
 * Builds three paths that share the points calculate() derives. The first is a filled, unstroked
 * outline, the second a DarkenLess band bounded by the fold lines at x2 and x3, and the third an
 * unfilled stroke that retraces the outline and adds fold lines. adjust1 sets the curve depth
 * (offset), adjust2 the width of the central face between left and right, and adjust3 the curve
 * radius. calculate() must run after sizing and after any adjust change.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeAdjustGeometry extends ShapeGeometry {

	private double adjust1 = 25000;
	private double adjust2 = 50000;
	private double adjust3 = 12500;
	private double clampedAdjust1;
	private double inset;
	private double offset;
	private double radius;
	private double halfRadius;
	private double x1, x2, x3, x4, x5, x6;
	private double y1, y2, y3, y4, y5, y6, y7, y8, y9, y10;

	private double left;
	private double top;
	private double right;
	private double bottom;

	/**
	 * Keys adj1 to adj3 override the defaults, and missing or null entries keep them. Values are
	 * clamped only in calculate().
	 */
	public ThreeAdjustGeometry(Map<String, Double> adjustments) {
		this();
		Double val;
		if ((val = adjustments.get("adj1")) != null)
			adjust1 = val;
		if ((val = adjustments.get("adj2")) != null)
			adjust2 = val;
		if ((val = adjustments.get("adj3")) != null)
			adjust3 = val;
	}

	public ThreeAdjustGeometry(double a1, double a2, double a3) {
		this();
		adjust1 = a1;
		adjust2 = a2;
		adjust3 = a3;
	}

	public ThreeAdjustGeometry() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		path1.extrusionOk = false;
		path1.stroke = false;
		path1.addCommand(new MoveTo(0, height));
		path1.addCommand(new QuadBezToCommand(halfRadius, y2, x2, y3));
		path1.addCommand(new LineTo(left, y4));
		path1.addCommand(new QuadBezToCommand(width / 2, y5, right, y4));
		path1.addCommand(new LineTo(x3, y3));
		path1.addCommand(new QuadBezToCommand(x4, y2, width, height));
		path1.addCommand(new LineTo(x1, y1));
		path1.addCommand(new LineTo(width, offset));
		path1.addCommand(new QuadBezToCommand(x5, y6, right, y7));
		path1.addCommand(new LineTo(right, top));
		path1.addCommand(new QuadBezToCommand(width / 2, y8, left, top));
		path1.addCommand(new LineTo(left, y7));
		path1.addCommand(new QuadBezToCommand(x6, y6, 0, offset));
		path1.addCommand(new LineTo(width / 8, y1));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.extrusionOk = false;
		path2.fill = Path2.FillMode.DarkenLess;
		path2.stroke = false;
		path2.addCommand(new MoveTo(x2, y9));
		path2.addCommand(new LineTo(x2, y3));
		path2.addCommand(new LineTo(left, y4));
		path2.addCommand(new QuadBezToCommand(width / 2, y5, right, y4));
		path2.addCommand(new LineTo(x3, y3));
		path2.addCommand(new LineTo(x3, y9));
		path2.addCommand(new QuadBezToCommand(width / 2, y10, x2, y9));
		path2.addCommand(new ClosePath());
		paths.add(path2);

		Path2 path3 = new Path2();
		path3.extrusionOk = false;
		path3.fill = Path2.FillMode.None;
		path3.addCommand(new MoveTo(0, height));
		path3.addCommand(new LineTo(width / 8, y1));
		path3.addCommand(new LineTo(0, offset));
		path3.addCommand(new QuadBezToCommand(x6, y6, left, y7));
		path3.addCommand(new LineTo(left, top));
		path3.addCommand(new QuadBezToCommand(width / 2, y8, right, top));
		path3.addCommand(new LineTo(right, y7));
		path3.addCommand(new QuadBezToCommand(x5, y6, width, offset));
		path3.addCommand(new LineTo(x1, y1));
		path3.addCommand(new LineTo(width, height));
		path3.addCommand(new QuadBezToCommand(x4, y2, x3, y3));
		path3.addCommand(new LineTo(right, y4));
		path3.addCommand(new QuadBezToCommand(width / 2, y5, left, y4));
		path3.addCommand(new LineTo(x2, y3));
		path3.addCommand(new QuadBezToCommand(halfRadius, y2, 0, height));
		path3.addCommand(new ClosePath());
		// After ClosePath, these MoveTo and LineTo pairs add four separate vertical segments that
		// are stroked but sit outside the closed outline.
		path3.addCommand(new MoveTo(left, y4));
		path3.addCommand(new LineTo(left, y7));
		path3.addCommand(new MoveTo(right, y7));
		path3.addCommand(new LineTo(right, y4));
		path3.addCommand(new MoveTo(x2, y9));
		path3.addCommand(new LineTo(x2, y3));
		path3.addCommand(new MoveTo(x3, y3));
		path3.addCommand(new LineTo(x3, y9));
		paths.add(path3);
		return paths;
	}

	@Override
	public final void calculate() {
		clampedAdjust1 = (adjust1 > 100000) ? 100000 : (adjust1 < 0) ? 0 : adjust1;
		double clampedAdjust2 = (adjust2 > 75000) ? 75000 : (adjust2 < 25000) ? 25000 : adjust2;

		double cc_warpFactor = 100000 - clampedAdjust1;
		double halfWarp = cc_warpFactor * 1.0 / 2;
		// inset equals max(0, 1.5 * clampedAdjust1 - 50000), which never exceeds clampedAdjust1,
		// so the clamp range for adjust3 is never empty. With the default of 25000, inset is 0.
		inset = Math.max(0, clampedAdjust1 + 0 - halfWarp);
		double clampedAdjust3 = adjust3 > clampedAdjust1 ? clampedAdjust1 : adjust3 < inset ? inset : adjust3;

		// left and right sit symmetrically about the centre, clampedAdjust2 / 200000 of the width
		// on each side. With width 400 and the defaults, left is 100, right 300, x2 150 and x3
		// 250.
		left = 0 + width / 2 - width * clampedAdjust2 / 200000;
		x2 = left + width / 8 - 0;
		x3 = width + 0 - x2;
		right = 0 + width - left;
		x1 = 0 + width - width / 8;
		radius = height * clampedAdjust3 / 100000;

		// x * (t - t*t/width) is a parabola that is 0 at t = 0 and at t = width, and equals radius
		// at t = width/2. With width 400 and height 200, radius is 25, x is 0.25 and y3Drop is
		// 23.4375.
		double x = 4 * radius / width;
		double y3Drop = x * (0 + x2 - x2 * x2 / width) / 1;
		y3 = 0 + height - y3Drop;
		halfRadius = x2 * 1 / 2;
		y2 = 0 + height - x * halfRadius / 1;
		x4 = 0 + width - halfRadius;
		// With height 200 and the default adjust1, offset is 50, so bottom is 150.
		offset = height * clampedAdjust1 / 100000;
		double offsetLessRadius = offset + 0 - radius;
		double leftCurve = x * (0 + left - left * left / width) / 1;
		double y4Drop = leftCurve + offsetLessRadius - 0;
		y4 = 0 + height - y4Drop;
		// y5Drop reduces to 2*offset - y4Drop. A quadratic Bezier's midpoint lies halfway between
		// its control point and its equal-height endpoints, so the curve from (left, y4) to
		// (right, y4) passes through height - offset at the centre. y10 follows the same rule.
		double y5Drop = radius + offsetLessRadius - y4Drop + radius - 0 + offsetLessRadius - 0;
		y5 = 0 + height - y5Drop;
		bottom = 0 + height - offset;
		y1 = 0 + height - (radius * 14 / 16 + bottom) / 2;
		y7 = 0 + height - (leftCurve + bottom - 0);
		// top and y8 add bottom to the lower curve's drops, so the top curve touches y = 0 at the
		// centre. In the example, top is 6.25.
		top = 0 + height - (y4Drop + bottom - 0);
		x6 = left * 1 / 2;
		y6 = 0 + height - (x * x6 / 1 + bottom - 0);
		x5 = 0 + width - x6;
		y8 = 0 + height - (y5Drop + bottom - 0);
		double y9Drop = y3Drop + offsetLessRadius - 0;
		y9 = 0 + height - y9Drop;
		y10 = 0 + height - (offset + offset - y9Drop);
	}
}
