/*
 * Connects (0, 0) to (w, h) with three unfilled cubic curves. The first two joins are at (b1, g0)
 * and (r3, b4). adjust1 sets b1 as a fraction of 100000 of w, and adjust2 sets b4 the same way for
 * h. calculateGuides derives the points from these values and must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnector4Shape extends ShapeGeometry {
	public CurvedConnector4Shape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public CurvedConnector4Shape() {

	}

	public CurvedConnector4Shape(Map<String, Double> d) {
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

	private double g1;
	private double c1;
	private double b1;
	private double b2;
	private double b4;
	private double r3;
	private double r2;
	private double b3;
	private double c2;
	private double g0;

	@Override
	public final Rect2 getTextRect() {

		return new Rect2(0, 0, (int) w, (int) h);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 p = new Path2();
			p.fill = Path2.FillMode.None;
			p.addCommand(new MoveTo(0, 0));
			// At the first join both neighbouring control points share x = b1, and at the second
			// both share y = b4, so the curve turns smoothly at each.
			p.addCommand(new CubicBezToCommand(g1, 0, b1, c1, b1, g0));
			p.addCommand(new CubicBezToCommand(b1, c2, b2, b4, r3, b4));
			p.addCommand(new CubicBezToCommand(r2, b4, w, b3, w, h));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		// For w = 200 and h = 100 with defaults, b1 = 100, r3 = 150, b4 = 50 and g0 = 25, so the
		// joins fall at (100, 25) and (150, 50). Neither adjust value is clamped.
		b1 = w * adjust1 / 100000;
		g1 = (0 + b1) / 2;
		r3 = (w + b1) / 2;
		b2 = (b1 + r3) / 2;
		r2 = (r3 + w) / 2;

		b4 = h * adjust2 / 100000;
		g0 = (0 + b4) / 2;
		c1 = (0 + g0) / 2;
		c2 = (g0 + b4) / 2;
		b3 = (h + b4) / 2;
	}
}
