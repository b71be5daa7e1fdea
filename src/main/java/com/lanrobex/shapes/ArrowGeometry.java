/*
 * Builds a block arrow whose tip sits at the middle of the left edge. adj1 sets the shaft
 * thickness as a share of height, and adj2 sets the head length as a share of the shorter side.
 * computeGuides must run after width and height are set, because buildPaths and getBounds only
 * read the fields it fills.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrowGeometry extends ShapeGeometry {
	private double adjust1;
	private double adjust2;
	private double topY;
	private double shaftX;
	private double maxAdjust;
	private double headX;
	private double bottomY;

	public ArrowGeometry(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public ArrowGeometry() {
		adjust1 = 50000;
		adjust2 = 50000;
	}

	public ArrowGeometry(Map<String,Double> adjVals) {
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
		return new Rect2((int) headX, (int) topY, (int) width, (int) bottomY);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path;
		path = new Path2();
		path.addCommand(new MoveTo(0, height/2));
		path.addCommand(new LineTo(shaftX, 0));
		path.addCommand(new LineTo(shaftX, topY));
		path.addCommand(new LineTo(width, topY));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(shaftX, bottomY));
		path.addCommand(new LineTo(shaftX, height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Caps adj2 so the head length dx never exceeds width, since min(width, height) *
		// maxAdjust / 100000 equals width.
		maxAdjust = 100000 * width / (Math.min(width, height));
		// Clamp adj1.
		double adj1 = this.adjust1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 100000) {
			adj1 = 100000;
		}
		// Clamp adj2.
		double adj2 = this.adjust2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdjust) {
			adj2 = maxAdjust;
		}
		double dx = Math.min(width, height) * adj2 / 100000;
		shaftX = 0 + dx - 0;
		double dy1 = height * adj1 / 200000;
		topY = 0 + 0.5 * height - dy1;
		bottomY = 0 + 0.5 * height + dy1 - 0;
		// Similar triangles give the x where the upper head edge crosses topY. Example with width
		// 200, height 100 and the defaults: dx is 50 and topY is 25, so dx2 is 50 * 25 / 50 = 25
		// and headX is 25.
		double dx2 = dx * topY / (0.5 * height);
		headX = 0 + shaftX - dx2;
	}
}
