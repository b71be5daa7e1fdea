/*
 * Builds a frame plus an unfilled vertical line and a single unfilled segment, placed by four
 * adjust values. The no-argument constructor supplies defaults, the map constructor overrides only
 * keys present with non-null values, and the four-argument constructor replaces all four.
 * updateGuides scales them into guide coordinates that getPaths reads, so it must run before
 * getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Shape4Adjust extends ShapeGeometry {
	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;

	// Constructors
	public Shape4Adjust(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * With these defaults, width 100 and height 200 give guideY1 37.5, guideX1 -8.333, guideY2 225
	 * and guideX2 -38.333, so the segment lies outside the 0 to width and 0 to height range.
	 */
	public Shape4Adjust() {
		adj1 = 18750;
		adj2 = -8333;
		adj3 = 112500;
		adj4 = -38333;
	}

	public Shape4Adjust(Map<String, Double> adjMap) {
		this();
		Double d;
		if ((d = adjMap.get("adj1")) != null)
			adj1 = d;
		if ((d = adjMap.get("adj2")) != null)
			adj2 = d;
		if ((d = adjMap.get("adj3")) != null)
			adj3 = d;
		if ((d = adjMap.get("adj4")) != null)
			adj4 = d;
	}

	// Access methods
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.extrusionOk = false;
		p1.stroke = false;

		// Drawing commands
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(width, 0));
		p1.addCommand(new LineTo(width, height));
		p1.addCommand(new LineTo(0, height));
		p1.addCommand(new ClosePath());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.extrusionOk = false;
		p2.fill = Path2.FillMode.None;

		p2.addCommand(new MoveTo(guideX1, 0));
		p2.addCommand(new ClosePath());
		p2.addCommand(new LineTo(guideX1, height));
		paths.add(p2);

		Path2 p3 = new Path2();
		p3.extrusionOk = false;
		p3.fill = Path2.FillMode.None;

		p3.addCommand(new MoveTo(guideX1, guideY1));
		p3.addCommand(new LineTo(guideX2, guideY2));
		paths.add(p3);

		return paths;
	}

	@Override
	public final void updateGuides() {
		// Adjust values are given in 1/100000 of the shape's width or height
		guideY1 = height * adj1 / 100000.0;
		guideX1 = width * adj2 / 100000.0;
		guideY2 = height * adj3 / 100000.0;
		guideX2 = width * adj4 / 100000.0;
	}

	// Variables
	private double guideX1;
	private double guideY1;
	private double guideX2;
	private double guideY2;
}
