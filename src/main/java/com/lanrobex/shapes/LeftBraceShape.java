/*
 * Builds a brace outline with a middle point whose height is set by adj2 and curls whose size is
 * set by adj1. computeGuides clamps both values and fills the fields that buildPaths and getBounds
 * read, so it must run after the size is set. buildPaths returns the same outline twice: first as
 * a closed, filled path without stroke, then as an open path with no fill.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftBraceShape extends ShapeGeometry {
	private double adjust1;
	private double adjust2;
	private double rightX;
	private double topY;
	private double bottomY;
	private double centerY;
	private double shaftWidth;
	private double adj1Max;
	private double shaftOffset;

	public LeftBraceShape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public LeftBraceShape() {
		adjust1 = 8333;
		adjust2 = 50000;
	}

	public LeftBraceShape(Map<String,Double> adjVals) {
		this();
		Object temp;
		if ((temp = adjVals.get("adj1")) != null) {
			this.adjust1 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj2")) != null) {
			this.adjust2 = (java.lang.Double)temp;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) rightX, (int) topY, (int) width, (int) bottomY);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(width, height));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 5400000, 5400000));
		path.addCommand(new LineTo(width/2, centerY));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 0, -5400000));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 5400000, -5400000));
		path.addCommand(new LineTo(width/2, shaftWidth));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 10800000, 5400000));
		path.addCommand(new ClosePath());
		paths.add(path);
		// Repeats the same commands for the stroke but leaves out ClosePath, so this outline is
		// not joined back to its start.
		path = new Path2();
		path.fill = Path2.FillMode.None;
		path.addCommand(new MoveTo(width, height));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 5400000, 5400000));
		path.addCommand(new LineTo(width/2, centerY));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 0, -5400000));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 5400000, -5400000));
		path.addCommand(new LineTo(width/2, shaftWidth));
		path.addCommand(new ArcToCommand(width/2, shaftWidth, 10800000, 5400000));
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Clamp adj2.
		double adj2 = this.adjust2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > 100000) {
			adj2 = 100000;
		}
		double temp_val = (100000 - adj2);
		// Limits shaftWidth to half the gap between the middle point and the nearer edge, top or
		// bottom, so the two arcs on each side fit. Example: width 20, height 100 and adj2 50000
		// give a limit of 125000, so the default 8333 stands and shaftWidth is about 1.67.
		adj1Max = Math.min(temp_val, adj2) * 1 / 2 * height / (Math.min(width, height));
		// Clamp adj1.
		double adj1 = this.adjust1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > adj1Max) {
			adj1 = adj1Max;
		}
		shaftWidth = Math.min(width, height) * adj1 / 100000;
		shaftOffset = height * adj2 / 100000;
		centerY = shaftOffset + shaftWidth - 0;
		double adjustX = 0.5 * width * Math.cos(Math.toRadians(45));
		double adjustY = shaftWidth * Math.sin(Math.toRadians(45));
		// Continuing the example, rightX is 20 - 10 * cos 45° ≈ 12.93, topY is about 0.49 and
		// bottomY about 99.51.
		rightX = 0 + width - adjustX;
		topY = 0 + shaftWidth - adjustY;
		bottomY = 0 + height + adjustY - shaftWidth;
	}
}
