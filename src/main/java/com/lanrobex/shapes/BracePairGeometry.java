/*
 * Draws a pair of curly braces facing each other across the box, each with rounded ends and a
 * pointed middle at half height. updateGuides clamps the adjustment and derives the corner radius,
 * tip offset and the y values where the arcs meet. getPaths emits a filled region spanning both
 * braces with no stroke, then a separate unfilled path that strokes only the two brace curves. All
 * derived fields are zero until updateGuides runs.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BracePairGeometry extends ShapeGeometry2 {
	private final static double ADJ_MIN = 0;
	private final static double ADJ_MAX = 25000;
	private final static double ADJ_DEFAULT = 8333;

	private double adjustment = ADJ_DEFAULT;
	/**
	 * offsetX is the radius of every arc and tipOffset twice it, the horizontal reach of each
	 * brace.
	 */
	private double offsetX, tipOffset;
	private double innerLeft, innerRight, innerBottom;
	private double midY;
	private double rightTip, rightEdge;
	private double lowerLeftY, bottomY;

	public BracePairGeometry() {
	}

	public BracePairGeometry(double adj) {
		this();
		adjustment = adj;
	}

	public BracePairGeometry(Map<String, Double> avLst) {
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
		// Fill region: down the left brace to its middle tip at (0, height/2), up to the top,
		// across to the right brace, down through its tip at (width, height/2), and back; every
		// arc is a quarter turn of radius offsetX.
		outside.addCommand(new MoveTo(tipOffset, height));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, 5400000));
		outside.addCommand(new LineTo(offsetX, midY));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 0, -5400000));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, -5400000));
		outside.addCommand(new LineTo(offsetX, offsetX));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, 5400000));
		outside.addCommand(new LineTo(rightTip, 0));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, 5400000));
		outside.addCommand(new LineTo(rightEdge, lowerLeftY));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, -5400000));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, -5400000));
		outside.addCommand(new LineTo(rightEdge, bottomY));
		outside.addCommand(new ArcToCommand2(offsetX, offsetX, 0, 5400000));
		outside.addCommand(new ClosePath());
		paths.add(outside);

		// Stroke path follows the same curves but uses a MoveTo at the top right, so the two
		// braces stay unconnected and no top or bottom edge is drawn.
		ShapePath stroke = new ShapePath();
		stroke.fill = ShapePath.FillType.None;
		stroke.addCommand(new MoveTo(tipOffset, height));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, 5400000));
		stroke.addCommand(new LineTo(offsetX, midY));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 0, -5400000));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 5400000, -5400000));
		stroke.addCommand(new LineTo(offsetX, offsetX));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, 5400000));
		stroke.addCommand(new MoveTo(rightTip, 0));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, 5400000));
		stroke.addCommand(new LineTo(rightEdge, lowerLeftY));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 10800000, -5400000));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 16200000, -5400000));
		stroke.addCommand(new LineTo(rightEdge, bottomY));
		stroke.addCommand(new ArcToCommand2(offsetX, offsetX, 0, 5400000));
		paths.add(stroke);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// Clamp to 0..25000 so tipOffset is at most half the shorter side and the two arcs at each
		// end of a brace fit.
		double adj = adjustment;
		if (adj < ADJ_MIN) {
			adj = ADJ_MIN;
		}
		if (adj > ADJ_MAX) {
			adj = ADJ_MAX;
		}
		// Example: width 100, height 200, adjustment 8333 gives offsetX 8.333 and tipOffset
		// 16.666, so rightTip is 83.334, rightEdge 91.667, and the middle arcs meet at y 91.667
		// and 108.333.
		offsetX = Math.min(width, height) * adj / 100000;
		tipOffset = Math.min(width, height) * adj / 50000;
		rightTip = width + 0 - tipOffset;
		rightEdge = width + 0 - offsetX;
		lowerLeftY = height / 2 + 0 - offsetX;
		midY = height / 2 + offsetX - 0;
		bottomY = height + 0 - offsetX;
		// The text inset adds offsetX*0.29289 to the brace reach; continuing the example, v1 is
		// about 2.441, innerLeft about 10.774, innerRight about 89.226 and innerBottom about
		// 197.559; the text rectangle uses innerLeft as its top as well.
		double v1 = offsetX * 29289 / 100000;
		innerLeft = offsetX + v1 - 0;
		innerRight = width + 0 - innerLeft;
		innerBottom = height + 0 - v1;
	}
}
