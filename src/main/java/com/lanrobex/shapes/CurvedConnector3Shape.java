/*
 * Connects (0, 0) to (w, h) with two unfilled cubic curves joined at (r3, h/2), where r3 is set by
 * adjust as a fraction of 100000 of w. calculateGuides must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnector3Shape extends ShapeGeometry {
	public CurvedConnector3Shape(double adjust) {
		this();
		this.adjust = adjust;
	}

	public CurvedConnector3Shape() {

	}

	/**
	 * Only the key "adj1" is read, and it sets the single adjust value.
	 */
	public CurvedConnector3Shape(Map<String, Double> d) {
		this();
		Double v1 = d.get("adj1");
		if (v1 != null) {
			adjust = v1;
		}
	}

	private double adjust = 50000;

	private double g0;
	private double r3;
	private double c2;
	private double b2;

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
			p.addCommand(new CubicBezToCommand(g0, 0, r3, h / 4, r3, h / 2));
			// Both control points next to the join sit at x = r3, so the curve passes through the
			// join vertically with no kink.
			p.addCommand(new CubicBezToCommand(r3, c2, b2, h, w, h));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		// adjust is not clamped; with w = 200 and 50000, r3 = 100, g0 = 50 and b2 = 150, and
		// values above 100000 push the join past the right edge.
		r3 = w * adjust / 100000;
		g0 = (0 + r3) / 2;
		b2 = (w + r3) / 2;
		c2 = 3 * h / 4;
	}
}
