/*
 * Draws an L-shaped corner: a full-width bottom bar and a left stem rising to the top edge.
 * adjust1 sets the bar's thickness and adjust2 sets the stem's width, both as fractions of 100000
 * of the shorter side. calculateGuides clamps them, stores the outline points and the text box,
 * and must run before getPaths or getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerShape extends ShapeGeometry {
	public CornerShape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public CornerShape() {

	}

	/**
	 * Keys "adj1" and "adj2" override the defaults; absent keys keep them.
	 */
	public CornerShape(Map<String, Double> d) {
		this();
		Double v1 = d.get("adj1");
		if (v1 != null) {
			adjust1 = v1;
		}
		v1 = d.get("adj2");
		if (v1 != null) {
			adjust2 = v1;
		}
	}

	private double adjust1 = 50000;
	private double adjust2 = 50000;

	private double maxAdjust2;
	private double maxAdjust1;
	private double b2;
	private double l1;
	private double g1;
	private double g7;
	private double g4;
	private double c2;

	@Override
	public final Rect2 getTextRect() {

		return new Rect2(0, (int) l1, (int) b2, (int) h);

	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();

		{
			Path2 p = new Path2();
			p.addCommand(new MoveTo(0, 0));
			p.addCommand(new LineTo(g7, 0));
			p.addCommand(new LineTo(g7, g1));
			p.addCommand(new LineTo(w, g1));
			p.addCommand(new LineTo(w, h));
			p.addCommand(new LineTo(0, h));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		// The upper limits let a thickness reach the full side it runs along. For w = 200 and h =
		// 100, adj1 is capped at 100000 and adj2 at 200000.
		maxAdjust1 = 100000f * h / Math.min(w, h);
		maxAdjust2 = 100000f * w / Math.min(w, h);
		double adj1 = adjust1 < 0 ? 0 : (adjust1 > maxAdjust1 ? maxAdjust1
				: adjust1);
		double adj2 = adjust2 < 0 ? 0 : (adjust2 > maxAdjust2 ? maxAdjust2
				: adjust2);

		g7 = (adj2 * Math.min(w, h)) / 100000f;
		double a1 = (adj1 * Math.min(w, h)) / 100000f;
		g1 = h + 0 - a1;
		g4 = g7 * 1 / 2;
		c2 = (g1 + h) / 2;

		// For w = 200 and h = 100 with defaults, g7 = 50 and g1 = 50, and since m > 0 the text box
		// becomes the bar, Rect2(0, 50, 200, 100). When w ≤ h it becomes the full-height stem
		// instead.
		double m = (w + 0 - h);

		l1 = (m > 0 ? g1 : 0);
		b2 = (m > 0 ? w : g7);
	}
}
