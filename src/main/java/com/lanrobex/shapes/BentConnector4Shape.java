/*
 * Draws an unfilled four-segment connector that steps right to x1, down to y1, right to the edge
 * and down to the bottom-right corner. x1 and y1 come from adj1 and adj2 in computeGuides, which
 * must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector4Shape extends ShapeGeometry {

	private double adj1 = 50000;
	private double adj2 = 50000;

	private double x1;
	private double centerY;
	private double centerX;
	private double y1;

	public BentConnector4Shape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BentConnector4Shape() {

	}

	public BentConnector4Shape(Map<String, Double> map) {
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
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 mainPath = new Path2();
		mainPath.fill = Path2.FillMode.None;
		mainPath.addCommand(new MoveTo(0, 0));
		mainPath.addCommand(new LineTo(x1, 0));
		mainPath.addCommand(new LineTo(x1, y1));
		mainPath.addCommand(new LineTo(width, y1));
		mainPath.addCommand(new LineTo(width, height));
		paths.add(mainPath);
		return paths;
	}

	/**
	 * Neither adjust value is clamped. Width 200, height 100 and the defaults give x1 100 and y1
	 * 50. They also give centerX 150, the middle of the run from x1 to the edge, and centerY 25,
	 * the middle of the first drop.
	 */
	@Override
	public final void computeGuides() {
		// Computing additional attributes.
		x1 = ((width * adj1) / 100000);

		centerX = ((x1 + width) / 2);

		y1 = ((height * adj2) / 100000);

		centerY = ((0 + y1) / 2);

	}
}
