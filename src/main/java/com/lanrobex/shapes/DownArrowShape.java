package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownArrowShape extends ShapeGeometry {

	/** Width of the stem, relative to the shape width. */
	private double adj1 = 50000;
	/** Length of the head, relative to the shorter side. */
	private double adj2 = 50000;

	private double x1;
	private double y1;
	private double maxAdj;
	private double x2;
	private double y2;

	public DownArrowShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public DownArrowShape() {

	}

	public DownArrowShape(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			adj1 = a;
		}

		if ((a = map.get("adj2")) != null) {
			adj2 = a;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) x1, 0, (int) x2, (int) y2);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		mainPath.addCommand(new MoveTo(0, y1));
		mainPath.addCommand(new LineTo(x1, y1));
		mainPath.addCommand(new LineTo(x1, 0));
		mainPath.addCommand(new LineTo(x2, 0));
		mainPath.addCommand(new LineTo(x2, y1));
		mainPath.addCommand(new LineTo(width, y1));
		mainPath.addCommand(new LineTo(width / 2, height));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Computing additional attributes.

		maxAdj = (100000 * height) / Math.min(width, height);

		// adj1 is a fraction of the width. adj2 is capped so that the head length a (min side *
		// adj2 / 100000) never exceeds the height.
		double clampedAdj1 = adj1 < 0 ? 0 : adj1 > 100000 ? 100000 : adj1;

		double clampedAdj2 = adj2 < 0 ? 0 : adj2 > maxAdj ? maxAdj : adj2;

		double a = ((Math.min(width, height) * clampedAdj2) / 100000);

		// This is half the stem width: width 200 with adj1 50000 gives xr 50, so the stem runs
		// from x1 50 to x2 150.
		double xr = (width * clampedAdj1) / 200000;

		y1 = ((height + 0) - a);

		x1 = ((width / 2 + 0) - xr);

		x2 = ((width / 2 + xr) - 0);

		// y2 is where the left slanted side, from (0, y1) to (width / 2, height), meets x = x1. A
		// zero width makes it NaN or infinite.
		double tx = (x1 * a) / (width / 2);

		double b = ((y1 + tx) - 0);

		y2 = b;

	}
}
