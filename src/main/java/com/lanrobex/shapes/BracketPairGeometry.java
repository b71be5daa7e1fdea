/*
 * Draws a pair of square-ish brackets facing each other, a rounded rectangle whose top and bottom
 * edges are not stroked. updateGuides clamps the adjustment and derives the corner radius and the
 * coordinates where each corner arc starts. getPaths emits a filled rounded rectangle with no
 * stroke, then a separate unfilled path that strokes only the left and right brackets. All derived
 * fields are zero until updateGuides runs.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracketPairGeometry extends ShapeGeometry2 {
	private final static double ADJ_MIN = 0;
	private final static double ADJ_MAX = 50000;
	private final static double ADJ_DEFAULT = 16667;

	private double adjustment = ADJ_DEFAULT;
	/**
	 * offsetX is the corner radius; tipOffset and midY are the x and y where the right-side and
	 * bottom corner arcs begin.
	 */
	private double offsetX, tipOffset;
	private double innerLeft, innerRight, innerBottom;
	private double midY;

	public BracketPairGeometry() {
	}

	public BracketPairGeometry(double adj) {
		this();
		adjustment = adj;
	}

	public BracketPairGeometry(Map<String, Double> avLst) {
		this();
		Double val;
		if ((val = avLst.get("adj")) != null) {
			adjustment = val;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) innerLeft, (int) innerLeft, (int) innerRight, (int) innerBottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath outside = new ShapePath();
		outside.extrusionOk = false;
		outside.stroke = false;
		// Fill region: a full rounded rectangle, with four quarter-turn corner arcs of radius
		// offsetX joined by straight edges.
		outside.addCommand(new MoveTo(0, offsetX));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, 5400000));
		outside.addCommand(new LineTo(tipOffset, 0));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, 5400000));
		outside.addCommand(new LineTo(width, midY));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 0, 5400000));
		outside.addCommand(new LineTo(offsetX, height));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, 5400000));
		outside.addCommand(new ClosePath());
		paths.add(outside);

		// Stroke path: the left bracket from the bottom around both left corners, then a MoveTo to
		// start the right bracket, so the top and bottom edges stay unstroked.
		ShapePath stroke = new ShapePath();
		stroke.fill = ShapePath.FillType.None;
		stroke.addCommand(new MoveTo(offsetX, height));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, 5400000));
		stroke.addCommand(new LineTo(0, offsetX));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, 5400000));
		stroke.addCommand(new MoveTo(tipOffset, 0));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, 5400000));
		stroke.addCommand(new LineTo(width, midY));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 0, 5400000));
		paths.add(stroke);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// Clamp to 0..50000 so the corner radius is at most half the shorter side; at 50000 on a
		// square the corners meet and the shape is a circle.
		double adj = adjustment;
		if (adj < ADJ_MIN) {
			adj = ADJ_MIN;
		}
		if (adj > ADJ_MAX) {
			adj = ADJ_MAX;
		}
		// Example: width 200, height 100, adjustment 16667 gives offsetX 16.667, tipOffset 183.333
		// and midY 83.333.
		offsetX = Math.min(width, height) * adj / 100000;
		tipOffset = width + 0 - offsetX;
		midY = height + 0 - offsetX;
		// Continuing the example, v1 is about 4.881, which becomes the text rectangle's left and
		// top, with innerRight about 195.119 and innerBottom about 95.119.
		double v1 = offsetX * 29289 / 100000;
		innerLeft = v1 - 0;
		innerRight = width + 0 - innerLeft;
		innerBottom = height + 0 - innerLeft;
	}
}
