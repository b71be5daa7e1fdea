/*
 * Describes a callout made of a leader line and a square, both drawn in a fixed 21600 by 21600
 * path space. Four adjust values start from built-in defaults and may be replaced positionally or
 * by name through a map. computeGuides copies them into the leader line's two end points, and
 * getPaths only reads those points, so until computeGuides has run the line sits at the origin.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccentBorderCallout90CompatGeometry extends AdjustableGeometry {

	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	/**
	 * Leader-line end points, written by computeGuides and read by getPaths.
	 */
	private double startX;
	private double startY;
	private double endX;
	private double endY;

	public AccentBorderCallout90CompatGeometry() {
		this.adj1 = -1800;
		this.adj2 = 24300;
		this.adj3 = -1800;
		this.adj4 = 4050;
	}

	public AccentBorderCallout90CompatGeometry(double adj1, double adj2,
			double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public AccentBorderCallout90CompatGeometry(Map<String, Double> adjust) {
		// Keys other than adj1 to adj4 are ignored and a missing key keeps its default, so an
		// empty map gives the same shape as the no-argument constructor.
		this();
		Double adj = adjust.get("adj1");
		if (adj != null) {
			this.adj1 = adj;
		}
		adj = adjust.get("adj2");
		if (adj != null) {
			this.adj2 = adj;
		}
		adj = adjust.get("adj3");
		if (adj != null) {
			this.adj3 = adj;
		}
		adj = adjust.get("adj4");
		if (adj != null) {
			this.adj4 = adj;
		}
	}

	@Override
	public final List<ShapePath> getPaths() {
		final List<ShapePath> paths = new ArrayList<ShapePath>(2);
		{
			final ShapePath callout = new ShapePath();
			callout.width = 21600d;
			callout.height = 21600d;
			callout.addCommand(new MoveTo(this.startX, this.startY));
			callout.addCommand(new LineTo(this.endX, this.endY));
			// The leader line is left unfilled; the square sets no fill, so it keeps whatever fill
			// a new ShapePath starts with.
			callout.fill = ShapePath.FillType.None;
			paths.add(callout);
		}
		{
			final ShapePath callout = new ShapePath();
			callout.width = 21600d;
			callout.height = 21600d;
			callout.addCommand(new MoveTo(0, 0));
			callout.addCommand(new LineTo(21600d, 0));
			callout.addCommand(new LineTo(21600d, 21600d));
			callout.addCommand(new LineTo(0, 21600d));
			callout.addCommand(new ClosePath());
			paths.add(callout);
		}
		return paths;
	}

	@Override
	public final Rect2 getBounds() {
		// Width and height are truncated to int, so a width of 100.9 gives a bound of 100.
		return new Rect2(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	protected final void computeGuides() {
		final double v1 = adj1;
		final double v2 = adj2;
		final double v3 = adj3;
		final double v4 = adj4;
		// Start takes (adj1, adj2) and end takes (adj3, adj4); with the defaults the line runs
		// from (-1800, 24300) to (-1800, 4050), a vertical line just left of the square.
		final double y1 = v2;
		final double x1 = v1;
		final double y2 = v4;
		final double x2 = v3;
		final double x0 = x1;
		final double y0 = y1;
		startX = x0;
		startY = y0;
		endX = x2;
		endY = y2;
	}
}
