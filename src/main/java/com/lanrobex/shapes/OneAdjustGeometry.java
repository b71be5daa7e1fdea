/*
 * Builds three paths for a shape whose curl sizes come from a single adjustment value.
 * updateGuides clamps that value and derives every coordinate field from the shape's width and
 * height. getPaths and getBounds only read those fields, so updateGuides must run first and again
 * whenever the size or the value changes. The first path is the filled, unstroked outline. The
 * second fills the two curled parts with DarkenLess. The third strokes the outline and the open
 * interior lines without filling them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * For shapes with only one adjustment element.
 */
public class OneAdjustGeometry extends ShapeGeometry2 {
	// Default values of the adjustment value.
	private double adj = 12500;

	/**
	 * The value is stored as given; it is clamped only when updateGuides runs.
	 */
	public OneAdjustGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public OneAdjustGeometry() {
	}

	/**
	 * Only the "adj" key is read, and when it is absent the default 12500 stays. The map must not
	 * be null.
	 */
	public OneAdjustGeometry(Map<String, Double> adjust) {
		this();
		Double v;
		if (null != (v = adjust.get("adj"))) {
			this.adj = v;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// The int casts truncate, e.g. guides of 25, 25, 375 and 187.5 give the rectangle (25, 25,
		// 375, 187).
		Rect2 rect = new Rect2((int) radius,(int)radius, (int)rightEdge,(int)bottomHalfEdge);
		return rect;
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		{
			// First path: the whole outline, filled and not stroked. The second subpath, starting
			// at doubleRadius, fills the small curl near the top again.
			ShapePath shapePath = new ShapePath();
			shapePath.extrusionOk = false;
			shapePath.stroke = false;
			shapePath.addCommand(new MoveTo(halfRadius, height));
			shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 5.4E06, -5.4E06));
			shapePath.addCommand(new LineTo(halfRadius, bottomHalfEdge));
			shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 5.4E06, -1.08E07));
			shapePath.addCommand(new LineTo(radius, bottomEdge));
			shapePath.addCommand(new LineTo(radius, halfRadius));
			shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 1.08E07, 5.4E06));
			shapePath.addCommand(new LineTo(rightHalfEdge, 0d));
			shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 1.62E07, 1.08E07));
			shapePath.addCommand(new LineTo(rightEdge, radius));
			shapePath.addCommand(new LineTo(rightEdge, bottomHalfEdge));
			shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 0d, 5.4E06));
			shapePath.addCommand(new ClosePath());
			shapePath.addCommand(new MoveTo(doubleRadius, halfRadius));
			shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 0d, 5.4E06));
			shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 5.4E06, 1.08E07));
			shapePath.addCommand(new ClosePath());
			paths.add(shapePath);
		}
		{
			{
				// Second path: the same top curl plus a matching curl at the lower left, filled
				// with DarkenLess so these parts draw with a different shade.
				ShapePath shapePath = new ShapePath();
				shapePath.extrusionOk = false;
				shapePath.fill = ShapePath.FillType.DarkenLess;
				shapePath.stroke = false;
				shapePath.addCommand(new MoveTo(doubleRadius, halfRadius));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 0d, 5.4E06));
				shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 5.4E06, 1.08E07));
				shapePath.addCommand(new ClosePath());
				shapePath.addCommand(new MoveTo(radius, bottomHalfEdge));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 0d, 1.62E07));
				shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 1.62E07, 1.08E07));
				shapePath.addCommand(new ClosePath());
				paths.add(shapePath);
			}
		}
		{
			{
				// Third path: fill is None, so this path only outlines what the first path filled.
				ShapePath shapePath = new ShapePath();
				shapePath.extrusionOk = false;
				shapePath.fill = ShapePath.FillType.None;
				shapePath.addCommand(new MoveTo(radius, bottomEdge));
				shapePath.addCommand(new LineTo(radius, halfRadius));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 1.08E07, 5.4E06));
				shapePath.addCommand(new LineTo(rightHalfEdge, 0d));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 1.62E07, 1.08E07));
				shapePath.addCommand(new LineTo(rightEdge, radius));
				shapePath.addCommand(new LineTo(rightEdge, bottomHalfEdge));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 0d, 5.4E06));
				shapePath.addCommand(new LineTo(halfRadius, height));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 5.4E06, 1.08E07));
				shapePath.addCommand(new ClosePath());
				// The remaining runs each start with MoveTo and are never closed, so they only
				// draw lines inside the outline.
				shapePath.addCommand(new MoveTo(radiusPlusHalf, 0d));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 1.62E07, 1.08E07));
				shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 5.4E06, 1.08E07));
				shapePath.addCommand(new LineTo(doubleRadius, halfRadius));
				shapePath.addCommand(new MoveTo(rightEdge, radius));
				shapePath.addCommand(new LineTo(radiusPlusHalf, radius));
				shapePath.addCommand(new MoveTo(halfRadius, bottomEdge));
				shapePath.addCommand(new ArcToCommand2(quarterRadius,quarterRadius, 1.62E07, 1.08E07));
				shapePath.addCommand(new LineTo(radius, bottomHalfEdge));
				shapePath.addCommand(new MoveTo(halfRadius, height));
				shapePath.addCommand(new ArcToCommand2(halfRadius,halfRadius, 5.4E06, -5.4E06));
				shapePath.addCommand(new LineTo(radius, bottomEdge));
				paths.add(shapePath);
			}
		}
		return paths;
	}

	@Override
	public final void updateGuides() {
		{
			// adj is clamped to [0, 25000] of 100000 parts of the shorter side. For example, 400 ×
			// 200 with adj 12500 gives radius 25, halfRadius 12.5, quarterRadius 6.25,
			// radiusPlusHalf 37.5, doubleRadius 50, rightEdge 375, rightHalfEdge 387.5, bottomEdge
			// 175 and bottomHalfEdge 187.5.
			double clampedAdj = adj < 0 ? 0 : adj > 25000 ? 25000 : adj;
			radius = Math.min(width, height) * clampedAdj / 100000;
			halfRadius = radius * 1 / 2;
			quarterRadius = radius * 1 / 4;
			// The "0 +" and "- 0" terms add nothing; these two values are 1.5 and 2 times the
			// radius.
			radiusPlusHalf = 0 + radius + halfRadius - 0;
			doubleRadius = 0 + radius + radius - 0;
			rightEdge = 0 + width - radius;
			rightHalfEdge = 0 + width - halfRadius;
			bottomEdge = 0 + height - radius;
			bottomHalfEdge = 0 + height - halfRadius;
		}
	}

	/**
	 * These guide fields are written only by updateGuides and are read by getPaths and getBounds.
	 */
	private double radius;
	private double halfRadius;
	private double quarterRadius;
	private double radiusPlusHalf;
	private double doubleRadius;
	private double rightEdge;
	private double rightHalfEdge;
	private double bottomEdge;
	private double bottomHalfEdge;
}
