/*
 * Builds a left-pointing arrow callout: a triangular head at the left edge, a narrower shaft, and
 * a rectangular box filling the right part of the shape. updateGuides clamps the four adjust
 * values in a chain, where each limit comes from a value clamped before it, and stores the
 * resulting coordinates in fields. getPaths and getTextRect only read those fields, so
 * updateGuides must run after the inherited width and height are set and before either of them is
 * called.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftArrowCalloutGeometry extends ShapeGeometry2
{
	public LeftArrowCalloutGeometry(double adj1, double adj2, double adj3, double adj4)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}
	
	public LeftArrowCalloutGeometry()
	{
	}

	public LeftArrowCalloutGeometry(Map<String, Double> adjustSettings)
	{
		this();
		
		Double tmp;
		if ((tmp = adjustSettings.get("adj1")) != null) {
			adj1 = tmp;
		}
		if ((tmp = adjustSettings.get("adj2")) != null) {
			adj2 = tmp;
		}
		if ((tmp = adjustSettings.get("adj3")) != null) {
			adj3 = tmp;
		}
		if ((tmp = adjustSettings.get("adj4")) != null) {
			adj4 = tmp;
		}
	}

	/**
	 * Java runs these initializers before any constructor body, so values set in the constructors
	 * replace these defaults; they are clamped only later, in updateGuides.
	 */
	private double adj1 = 25000;
	private double adj2 = 25000;
	private double adj3 = 25000;
	private double adj4 = 64977;

	private double adjMax1;
	private double adjMax2;
	private double adjMax3;
	private double adjMax4;

	private double x2;
	private double x3;
	private double x4;

	private double y1;
	private double y2;
	private double y3;
	private double y4;

	@Override
	public final Rect2 getTextRect()
	{
		// The text area is the box alone, from its left edge x4 to the full width and height.
		return new Rect2((int) x4, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path1 = new ShapePath();
		path1.addCommand(new MoveTo(0, height / 2.0));
		path1.addCommand(new LineTo(x2, y2));
		path1.addCommand(new LineTo(x2, y1));
		path1.addCommand(new LineTo(x4, y1));
		path1.addCommand(new LineTo(x4, 0));
		path1.addCommand(new LineTo(width, 0));
		path1.addCommand(new LineTo(width, height));
		path1.addCommand(new LineTo(x4, height));
		path1.addCommand(new LineTo(x4, y3));
		path1.addCommand(new LineTo(x2, y3));
		path1.addCommand(new LineTo(x2, y4));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void updateGuides()
	{
		{
			// This limit keeps dy1 at most half the height, so the head stays inside the shape:
			// width 200 and height 100 give adjMax2 50000 and dy1 at most 50.
			adjMax2 = 50000 * height / Math.min(width, height);
			double lf_adj2 = adj2;
			if (lf_adj2 < 0)
			{
				lf_adj2 = 0;
			}
			else if (lf_adj2 > adjMax2)
			{
				lf_adj2 = adjMax2;
			}

			// Twice the head value keeps dx1 no larger than dy1, so the shaft is never taller than
			// the head.
			adjMax1 = lf_adj2 * 2 / 1;
			double lf_adj1 = adj1;
			if (lf_adj1 < 0)
			{
				lf_adj1 = 0;
			}
			else if (lf_adj1 > adjMax1)
			{
				lf_adj1 = adjMax1;
			}

			adjMax3 = 100000 * width / Math.min(width, height);
			double lf_adj3 = adj3;
			if (lf_adj3 < 0)
			{
				lf_adj3 = 0;
			}
			else if (lf_adj3 > adjMax3)
			{
				lf_adj3 = adjMax3;
			}

			// This limit keeps dx2 at most width minus x2, so the box edge x4 never falls left of
			// the head base x2. Example at 200x100 with the defaults: adjMax4 = 100000 - 25000 *
			// 100 / 200 = 87500, y2, y1, y3 and y4 become 25, 37.5, 62.5 and 75, x2 = 25, and x4
			// is about 70.05.
			adjMax4 = 100000 - lf_adj3 * Math.min(width, height) / width;
			double lf_adj4 = adj4;
			if (lf_adj4 < 0)
			{
				lf_adj4 = 0;
			}
			else if (lf_adj4 > adjMax4)
			{
				lf_adj4 = adjMax4;
			}

			double dy1 = Math.min(width, height) * lf_adj2 / 100000;
			double dx1 = Math.min(width, height) * lf_adj1 / 200000;

			y2 = height / 2 + 0 - dy1;
			y1 = height / 2 + 0 - dx1;
			y3 = height / 2 + dx1 - 0;
			y4 = height / 2 + dy1 - 0;

			x2 = Math.min(width, height) * lf_adj3 / 100000;
			double dx2 = width * lf_adj4 / 100000;

			x4 = width + 0 - dx2;
			x3 = (x4 + width) / 2;
		}
	}
}
