/*
 * Builds a frame plus an unfilled vertical line at guideX1 and an unfilled three-segment polyline
 * through four guide points. Eight adjust values place these, read as alternating y and x
 * fractions. The no-argument constructor supplies defaults, the map constructor overrides only
 * keys present with non-null values, and the eight-argument constructor replaces all eight.
 * updateGuides scales the values into guides that getPaths reads, so it must run before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Shape8Adjust extends ShapeGeometry {
	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	private double adj5;
	private double adj6;
	private double adj7;
	private double adj8;

	// Constructors
	public Shape8Adjust(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6, double adj7, double adj8) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
		this.adj7 = adj7;
		this.adj8 = adj8;
	}

	/**
	 * Defaults with width 100 and height 200 give points (-8.333, 37.5), (-16.667, 37.5),
	 * (-16.667, 200) and (-8.333, 225.926). The polyline runs horizontally, then down to the
	 * frame's bottom y because adj5 is 100000, then slants back.
	 */
	public Shape8Adjust() {
		adj1 = 18750;
		adj2 = -8333;
		adj3 = 18750;
		adj4 = -16667;
		adj5 = 100000;
		adj6 = -16667;
		adj7 = 112963;
		adj8 = -8333;

	}

	/**
	 * A key mapped to null keeps its default, since get returns null either way; a null map throws
	 * NullPointerException.
	 */
	public Shape8Adjust(Map<String, Double> adjMap) {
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
		if ((d = adjMap.get("adj5")) != null)
			adj5 = d;
		if ((d = adjMap.get("adj6")) != null)
			adj6 = d;
		if ((d = adjMap.get("adj7")) != null)
			adj7 = d;
		if ((d = adjMap.get("adj8")) != null)
			adj8 = d;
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
		p3.addCommand(new LineTo(guideX3, guideY3));
		p3.addCommand(new LineTo(guideX4, guideY4));
		paths.add(p3);

		return paths;
	}

	@Override
	public final void updateGuides() {
		guideY1 = height * adj1 / 100000.0;
		guideX1 = width * adj2 / 100000.0;
		guideY2 = height * adj3 / 100000.0;
		guideX2 = width * adj4 / 100000.0;
		guideY3 = height * adj5 / 100000.0;
		guideX3 = width * adj6 / 100000.0;
		guideY4 = height * adj7 / 100000.0;
		guideX4 = width * adj8 / 100000.0;
	}

	// Variables
	private double guideX1;
	private double guideY1;

	private double guideX2;
	private double guideY2;

	private double guideX3;
	private double guideY3;

	private double guideX4;
	private double guideY4;

}
