/*
 * Builds a left curly brace spanning the full height, with its middle point at a fraction of the
 * height set by adj2 and arcs whose vertical radius adjY is set by adj1. updateGuides must run
 * first, since getPaths and getTextRect read only the fields it fills. getPaths returns the same
 * outline twice: first as a closed shape with stroke and extrusion turned off, then as an open
 * outline with fill set to None.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftBraceGeometry extends ShapeGeometry2
{
	public LeftBraceGeometry(double adj1, double adj2)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}
	
	public LeftBraceGeometry()
	{
	}

	public LeftBraceGeometry(Map<String, Double> adjustSettings)
	{
		this();

		Double tmp;
		if ((tmp = adjustSettings.get("adj1")) != null) {
			adj1 = tmp;
		}
		if ((tmp = adjustSettings.get("adj2")) != null) {
			adj2 = tmp;
		}
	}

	private double adj1 = 8333;
	private double adj2 = 50000;

	private double adjMax;

	private double adjY;
	private double yMid;
	private double x1, y1;
	private double x2, y2;

	@Override
	public final Rect2 getTextRect()
	{
		return new Rect2((int) x1, (int) y1, (int) width, (int) x2);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(width, height));
		// Each arc gets the radii width / 2 and adjY, and its angles are multiples of 60000, so
		// 60000 * 90 stands for 90 degrees.
		path.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 90, 60000 * 90));
		path.addCommand(new LineTo(width / 2, y2));
		path.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 0, 60000 * -90));
		path.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 90, 60000 * -90));
		path.addCommand(new LineTo(width / 2, adjY));
		path.addCommand(new ArcToCommand2(width / 2, adjY, 180 * 60000, 60000 * 90));
		path.addCommand(new ClosePath());
		paths.add(path);

		ShapePath path1 = new ShapePath();
		path1.fill = ShapePath.FillType.None;
		path1.addCommand(new MoveTo(width, height));
		path1.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 90, 60000 * 90));
		path1.addCommand(new LineTo(width / 2, y2));
		path1.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 0, 60000 * -90));
		path1.addCommand(new ArcToCommand2(width / 2, adjY, 60000 * 90, 60000 * -90));
		path1.addCommand(new LineTo(width / 2, adjY));
		path1.addCommand(new ArcToCommand2(width / 2, adjY, 180 * 60000, 60000 * 90));
		paths.add(path1);

		return paths;
	}

	@Override
	public final void updateGuides()
	{
		{
			double lf_adj2 = adj2;
			if (lf_adj2 < 0)
			{
				lf_adj2 = 0;
			}
			else if (lf_adj2 > 100000)
			{
				lf_adj2 = 100000;
			}

			// minSpan is the distance, on the same 100000 scale, from the middle point to the
			// nearer end of the brace; adj2 is clamped before this line because the limit for adj1
			// depends on it.
			double minSpan = Math.min(100000 - lf_adj2, lf_adj2);

			// This limit keeps 2 * adjY within that distance, so the two arcs on each side of the
			// middle point fit. Example: width 20, height 100 and the defaults give adjMax 125000,
			// adjY about 1.67, yMid 50 and y2 about 51.67.
			adjMax = minSpan * 1 / 2 * height / Math.min(width, height);
			double lf_adj1 = adj1;
			if (lf_adj1 < 0)
			{
				lf_adj1 = 0;
			}
			else if (lf_adj1 > adjMax)
			{
				lf_adj1 = adjMax;
			}

			adjY = Math.min(width, height) * lf_adj1 / 100000;

			yMid = height * lf_adj2 / 100000;
			y2 = yMid + adjY - 0;

			double dy1 = Math.sin(Math.toRadians(45)) * adjY;
			double dx1 = Math.cos(Math.toRadians(45)) * width / 2;

			x1 = width - dx1 + 0;
			y1 = adjY - dy1 + 0;

			x2 = height + dy1 - adjY;

		}
	}
}
