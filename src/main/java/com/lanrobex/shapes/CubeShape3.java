/*
 * Draws a box in oblique 3D view with a front face, a darker right side, a lighter top and a
 * stroke-only outline. The single adjust value sets the depth as a fraction of 100000 of the
 * shorter side. calculateGuides clamps it and stores the face corners, and getPaths and
 * getTextRect read them, so it must run first. The three face paths have stroke and extrusion
 * turned off, so the edges come only from the fourth path.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CubeShape3 extends ShapeGeometry {
	public CubeShape3(double adjust) {
		this();
		this.adjust = adjust;
	}

	public CubeShape3() {

	}

	/**
	 * Reads the key "adj"; if it is absent, the default of 25000 stays.
	 */
	public CubeShape3(Map<String, Double> d) {
		this();
		Double v1 = d.get("adj");
		if (v1 != null) {
			adjust = v1;
		}
	}

	private double adjust = 25000;

	private double g6;
	private double r2, b1;

	private double g0;
	private double g1;
	private double c1;
	private double c2;

	@Override
	public final Rect2 getTextRect() {

		// The text box covers only the front face, below the top and left of the side.
		return new Rect2(0, (int) g6, (int) r2, (int) h);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();

		{
			Path2 p = new Path2();
			p.extrusionOk = false;
			p.stroke = false;
			p.addCommand(new MoveTo(0, g6));
			p.addCommand(new LineTo(r2, g6));
			p.addCommand(new LineTo(r2, h));
			p.addCommand(new LineTo(0, h));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.extrusionOk = false;
			p.fill = Path2.FillMode.DarkenLess;
			p.stroke = false;
			p.addCommand(new MoveTo(r2, g6));
			p.addCommand(new LineTo(w, 0));
			p.addCommand(new LineTo(w, g0));
			p.addCommand(new LineTo(r2, h));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			Path2 p = new Path2();
			p.extrusionOk = false;
			p.fill = Path2.FillMode.LightenLess;
			p.stroke = false;
			p.addCommand(new MoveTo(0, g6));
			p.addCommand(new LineTo(g6, 0));
			p.addCommand(new LineTo(w, 0));
			p.addCommand(new LineTo(r2, g6));
			p.addCommand(new ClosePath());
			paths.add(p);
		}

		{
			// Closed silhouette, then separate subpaths for the two inner edges where the front
			// meets the top and the side.
			Path2 p = new Path2();
			p.stroke = true;
			p.fill = Path2.FillMode.None;
			p.addCommand(new MoveTo(0, g6));
			p.addCommand(new LineTo(g6, 0));
			p.addCommand(new LineTo(w, 0));
			p.addCommand(new LineTo(w, g0));
			p.addCommand(new LineTo(r2, h));
			p.addCommand(new LineTo(0, h));
			p.addCommand(new ClosePath());
			p.addCommand(new MoveTo(0, g6));
			p.addCommand(new LineTo(r2, g6));
			p.addCommand(new LineTo(w, 0));
			p.addCommand(new MoveTo(r2, g6));
			p.addCommand(new LineTo(r2, h));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
		// Adjust is clamped to 0..100000, so the depth never exceeds the shorter side.
		double adj = adjust < 0 ? 0 : (adjust > 100000 ? 100000 : adjust);

		// For w = 200 and h = 100 with the default 25000, g6 = 25, r2 = 175 and g0 = 75, which
		// makes the front face (0, 25) to (175, 100).
		g6 = Math.min(w, h) * adj / 100000;
		g0 = h + 0 - g6;
		c1 = g0 * 1 / 2;
		g1 = (g6 + h) / 2;
		r2 = w + 0 - g6;
		c2 = r2 * 1 / 2;
		b1 = (g6 + w) / 2;

	}
}
