/*
 * Draws a filled callout made of a box across the top and a downward arrow whose tip sits at the
 * bottom center. computeGuides clamps each adjust value against limits that depend on the aspect
 * ratio and on the values clamped before it, then places the stem, head and box edge. getPaths and
 * getBounds read those fields. The bounds cover only the box, from the top down to boxBottom.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownArrowCalloutShape extends ShapeGeometry {

	/**
	 * Width of the arrow stem, relative to the shorter side
	 */
	private double adj1 = 25000;
	/**
	 * Half the width of the arrow head, relative to the shorter side
	 */
	private double adj2 = 25000;
	/**
	 * Length of the arrow head, relative to the shorter side
	 */
	private double adj3 = 25000;
	/**
	 * Height of the box, relative to the shape height
	 */
	private double adj4 = 64977;

	private double x1;
	private double y1;
	private double maxAdj1;
	private double x2;
	private double maxAdj2;
	private double maxAdj3;
	private double boxBottom;
	private double adjMax;
	private double halfHeight;
	private double x3;
	private double x4;

	public DownArrowCalloutShape(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public DownArrowCalloutShape() {

	}

	public DownArrowCalloutShape(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			adj1 = a;
		}

		if ((a = map.get("adj2")) != null) {
			adj2 = a;
		}

		if ((a = map.get("adj3")) != null) {
			adj3 = a;
		}

		if ((a = map.get("adj4")) != null) {
			adj4 = a;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) boxBottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		// The outline runs clockwise from the top-left: around the box, in along the stem's right
		// side, out to the head, to the tip and back.
		mainPath.addCommand(new MoveTo(0, 0));
		mainPath.addCommand(new LineTo(width, 0));
		mainPath.addCommand(new LineTo(width, boxBottom));
		mainPath.addCommand(new LineTo(x3, boxBottom));
		mainPath.addCommand(new LineTo(x3, y1));
		mainPath.addCommand(new LineTo(x4, y1));
		mainPath.addCommand(new LineTo(width / 2, height));
		mainPath.addCommand(new LineTo(x2, y1));
		mainPath.addCommand(new LineTo(x1, y1));
		mainPath.addCommand(new LineTo(x1, boxBottom));
		mainPath.addCommand(new LineTo(0, boxBottom));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Computing additional attributes.

		maxAdj2 = (50000 * width) / Math.min(width, height);
		// maxAdj2 lets the head half-width reach half the width: width 200 and height 100 give
		// 100000, so adx2 can be 100.
		double clampedAdj2 = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2 : adj2;

		// Stem width is limited to twice the head half-width; since adx1 is half the stem width,
		// the stem never overhangs the head.
		maxAdj1 = ((clampedAdj2 * 2) / 1);
		double clampedAdj1 = adj1 < 0 ? 0 : adj1 > maxAdj1 ? maxAdj1 : adj1;

		maxAdj3 = (100000 * height) / Math.min(width, height);
		double clampedAdj3 = adj3 < 0 ? 0 : adj3 > maxAdj3 ? maxAdj3 : adj3;

		// What is left of the height after the head, in the same units, bounds the box: height 100
		// with adj3 25000 leaves 75000, so boxBottom is at most 75, equal to y1.
		double aw = 100000 - (clampedAdj3 * Math.min(width, height)) / height;

		adjMax = aw;

		double clampedAdj4 = adj4 < 0 ? 0 : adj4 > adjMax ? adjMax : adj4;

		double adx2 = ((Math.min(width, height) * clampedAdj2) / 100000);

		double adx1 = ((Math.min(width, height) * clampedAdj1) / 200000);

		x2 = ((width / 2 + 0) - adx2);

		x1 = ((width / 2 + 0) - adx1);

		x3 = ((width / 2 + adx1) - 0);

		x4 = ((width / 2 + adx2) - 0);

		double dhy = ((Math.min(width, height) * clampedAdj3) / 100000);

		y1 = ((height + 0) - dhy);

		boxBottom = ((height * clampedAdj4) / 100000);

		halfHeight = ((boxBottom * 1) / 2);

	}
}
