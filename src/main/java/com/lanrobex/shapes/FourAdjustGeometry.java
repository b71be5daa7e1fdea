/*
 * Draws a filled bent arrow: a stem rises from the bottom-left and bends through an outer and an
 * inner quarter arc into a horizontal run that ends in a right-pointing head. computeGuides clamps
 * adj2, then adj1 against it, then adj3, and finally adj4 against a limit built from the others,
 * and then places every point. getPaths reads those fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourAdjustGeometry extends ShapeGeometry {

	/**
	 * Width of the stem, relative to the shorter side
	 */
	private double adj1 = 25000;
	/**
	 * Half the height of the arrow head, relative to the shorter side
	 */
	private double adj2 = 25000;
	/**
	 * Length of the arrow head, relative to the shorter side
	 */
	private double adj3 = 25000;
	/**
	 * Outer radius of the bend, relative to the shorter side
	 */
	private double adj4 = 43750;

	private double stemWidth;
	private double maxWidth;
	private double lowerY;
	private double midX;
	private double headX;
	private double maxAdj;
	private double halfStem;
	private double stemY;
	private double stemBase;
	private double baseY;
	private double neckY;
	private double neckX;
	private double headOffset;

	public FourAdjustGeometry(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public FourAdjustGeometry() {

	}

	public FourAdjustGeometry(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			adj1 = a;
		}

		if ((a = map.get("adj2")) != null) {
			adj2 = a;
		}

		if ((a = map.get("adj3")) != null) {
			adj3 = a;
		}

		if ((a = map.get("adj4")) != null) {
			adj4 = a;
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
		mainPath.addCommand(new MoveTo(0, height));
		mainPath.addCommand(new LineTo(0, stemBase));
		mainPath.addCommand(new ArcToCommand(headX, headX, 10800000, 5400000));
		mainPath.addCommand(new LineTo(midX, baseY));
		mainPath.addCommand(new LineTo(midX, 0));
		mainPath.addCommand(new LineTo(width, stemY));
		mainPath.addCommand(new LineTo(midX, lowerY));
		mainPath.addCommand(new LineTo(midX, neckY));
		mainPath.addCommand(new LineTo(neckX, neckY));
		mainPath.addCommand(new ArcToCommand(headOffset, headOffset, 16200000, -5400000));
		mainPath.addCommand(new LineTo(stemWidth, height));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Computing additional attributes.

		double clampedAdj2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;

		// The stem width adj1 may be at most the full head height, twice adj2.
		maxWidth = ((clampedAdj2 * 2) / 1);

		double clampedAdj1 = adj1 < 0 ? 0 : adj1 > maxWidth ? maxWidth : adj1;

		double clampedAdj3 = adj3 < 0 ? 0 : adj3 > 50000 ? 50000 : adj3;

		stemWidth = ((Math.min(width, height) * clampedAdj1) / 100000);

		stemY = ((Math.min(width, height) * clampedAdj2) / 100000);

		halfStem = ((stemWidth * 1) / 2);

		baseY = ((stemY + 0) - halfStem);

		double a3 = ((Math.min(width, height) * clampedAdj3) / 100000);

		double xu = ((width + 0) - a3);

		double yr = ((height + 0) - baseY);

		// The outer bend radius is limited by the smaller of the horizontal room before the head
		// and the vertical room below baseY, in 100000ths of the shorter side.
		double maxAdj4Val = (Math.min(xu, yr) * 100000) / Math.min(width, height);

		maxAdj = maxAdj4Val;

		double clampedAdj4 = adj4 < 0 ? 0 : adj4 > maxAdj ? maxAdj : adj4;

		// With width 200, height 100 and the defaults: stemWidth 25, stemY 25, baseY 12.5, a3 25
		// and limit 87500. That gives headX 43.75, headOffset 18.75, midX 175, neckY 37.5 and
		// stemBase 56.25, so the outer arc runs from (0, 56.25) to (43.75, 12.5).
		headX = ((Math.min(width, height) * clampedAdj4) / 100000);

		double idH = ((headX + 0) - stemWidth);

		// Inner bend radius, the outer one minus the stem width, floored at 0 when the stem is
		// wider.
		headOffset = Math.max(idH, 0);

		neckX = ((stemWidth + headOffset) - 0);

		midX = ((width + 0) - a3);

		neckY = ((baseY + stemWidth) - 0);

		// neckY + baseY equals 2*stemY, so the head's lower corner mirrors the upper one about the
		// tip's y.
		lowerY = ((neckY + baseY) - 0);

		stemBase = ((baseY + headX) - 0);

	}
}
