/*
 * Draws a box from y 0 to bodyHeight with an arrow running toward y = height: a stem from the
 * box's center to yBottom, then a triangular head ending at (width / 2, height). computeGuides
 * clamps copies of four adjust values, each bound using the one clamped before it, and stores the
 * coordinates that getBounds and getPaths read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadAdjustShape extends ShapeGeometry2 {
	private double adjust1;
	private double adjust2;
	private double adjust3;
	private double adjust4;

	// guides
	private double maxAdjust1;
	private double xLeftOuter;
	private double xLeftInner;
	private double xRightInner;
	private double xRightOuter;
	private double yBottom;
	private double maxAdjust2;
	private double maxAdjust3;
	private double bodyHeight;
	private double halfBodyHeight;
	private double maxAdjust4;

	public QuadAdjustShape(double adj1, double adj2,
			double adj3, double adj4) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
		adjust3 = adj3;
		adjust4 = adj4;
	}

	public QuadAdjustShape() {
		adjust1 = 25000.0f;
		adjust2 = 25000.0f;
		adjust3 = 25000.0f;
		adjust4 = 64977.0f;
	}

	/**
	 * Missing keys or null entries keep the defaults, and a null map throws NullPointerException.
	 */
	public QuadAdjustShape(Map<String, Double> map) {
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
		value = map.get("adj4");
		if (value != null) {
			adjust4 = value.doubleValue();
		}
	}

	/**
	 * Only the body counts: width 400, height 200 and the defaults give (0, 0, 400, 129).
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) bodyHeight);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0.0D, 0.0D));
		path.addCommand(new LineTo(width, 0.0D));
		path.addCommand(new LineTo(width, bodyHeight));
		path.addCommand(new LineTo(xRightInner, bodyHeight));
		path.addCommand(new LineTo(xRightInner, yBottom));
		path.addCommand(new LineTo(xRightOuter, yBottom));
		path.addCommand(new LineTo(width / 2.0D, height));
		path.addCommand(new LineTo(xLeftOuter, yBottom));
		path.addCommand(new LineTo(xLeftInner, yBottom));
		path.addCommand(new LineTo(xLeftInner, bodyHeight));
		path.addCommand(new LineTo(0.0D, bodyHeight));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// clamp the adjust values to their allowed ranges
		maxAdjust2 = (50000.0F * width / Math.min(width, height));
		// maxAdjust2 keeps headHalfWidth at most width / 2, so xLeftOuter never drops below 0;
		// width 400 and height 200 give 100000.
		double adj2 = adjust2 < 0.0F ? 0.0F : adjust2 > maxAdjust2 ? maxAdjust2
				: adjust2;
		// Capping adj1 at 2 * adj2 keeps the stem half width, min * adj1 / 200000, no wider than
		// the head half width, min * adj2 / 100000.
		maxAdjust1 = (adj2 * 2.0F / 1.0F);
		double adj1 = adjust1 < 0.0F ? 0.0F : adjust1 > maxAdjust1 ? maxAdjust1
				: adjust1;
		// Keeps headHeight at most height, so yBottom stays at least 0 and maxAdjust4 never goes
		// negative.
		maxAdjust3 = (100000.0F * height / Math.min(width, height));
		double adj3 = adjust3 < 0.0F ? 0.0F : adjust3 > maxAdjust3 ? maxAdjust3
				: adjust3;
		// Keeps bodyHeight at most yBottom; the defaults give 75000, leaving adj4 64977 unchanged.
		maxAdjust4 = (100000.0F - adj3 * Math.min(width, height) / height);
		double adj4 = adjust4 < 0.0F ? 0.0F : adjust4 > maxAdjust4 ? maxAdjust4
				: adjust4;
		// half widths of the arrow head and of the arrow stem
		double headHalfWidth = Math.min(width, height) * adj2 / 100000.0F;
		double stemHalfWidth = Math.min(width, height) * adj1 / 200000.0F;
		// Defaults with width 400 and height 200 give half widths 50 and 25, so x = 150, 175, 225
		// and 250.
		xLeftOuter = width / 2.0F + 0.0F - headHalfWidth;
		xLeftInner = width / 2.0F + 0.0F - stemHalfWidth;

		xRightInner = width / 2.0F + stemHalfWidth - 0.0F;
		xRightOuter = width / 2.0F + headHalfWidth - 0.0F;

		// height of the arrow head below the body
		double headHeight = Math.min(width, height) * adj3 / 100000.0F;
		// headHeight 50 puts yBottom at 150, and bodyHeight is 200 * 64977 / 100000 = 129.954.
		yBottom = height + 0.0F - headHeight;
		bodyHeight = height * adj4 / 100000.0F;
		halfBodyHeight = bodyHeight * 1.0F / 2.0F;
	}
}
