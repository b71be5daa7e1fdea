/*
 * Builds a left square bracket with rounded corners: a vertical line at x = 0 joined to the right
 * edge at the top and bottom by arcs of vertical radius adjY, which adj sets. updateGuides must
 * run before getPaths and getTextRect, which read its fields. As with the brace, the first path is
 * closed with stroke off and the second is an unclosed outline with no fill.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftBracketGeometry extends ShapeGeometry2
{
	public LeftBracketGeometry(double adj)
	{
		this();
		this.adj = adj;
	}
	
	public LeftBracketGeometry()
	{
	}

	public LeftBracketGeometry(Map<String, Double> adjustSettings)
	{
		this();

		Double tmp;
		if ((tmp = adjustSettings.get("adj")) != null) {
			adj = tmp;
		}
	}

	private double adj = 8333;

	private double adjMax;

	private double adjY;
	private double x1, y1;
	private double x2;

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
		path.addCommand(new ArcToCommand2(width, adjY, 60000 * 90, 60000 * 90));
		path.addCommand(new LineTo(0, adjY));
		path.addCommand(new ArcToCommand2(width, adjY, 180 * 60000, 60000 * 90));
		path.addCommand(new ClosePath());
		paths.add(path);

		ShapePath path1 = new ShapePath();
		path1.fill = ShapePath.FillType.None;
		path1.addCommand(new MoveTo(width, height));
		path1.addCommand(new ArcToCommand2(width, adjY, 60000 * 90, 60000 * 90));
		path1.addCommand(new LineTo(0, adjY));
		path1.addCommand(new ArcToCommand2(width, adjY, 180 * 60000, 60000 * 90));
		paths.add(path1);

		return paths;
	}

	@Override
	public final void updateGuides()
	{
		{
			// The cap keeps adjY at most half the height, so the top and bottom arcs never
			// overlap.
			adjMax = 50000 * height / Math.min(width, height);
			double lf_adj = adj;
			if (lf_adj < 0)
			{
				lf_adj = 0;
			}
			else if (lf_adj > adjMax)
			{
				lf_adj = adjMax;
			}

			adjY = Math.min(width, height) * lf_adj / 100000;

			double y2 = height;
			double dy1 = Math.sin(Math.toRadians(45)) * adjY;
			double dx1 = Math.cos(Math.toRadians(45)) * width;

			// x1 and y1 lie at 45 degrees on the top corner arc. Example: width 10, height 100 and
			// adj 8333 give adjY about 0.83, x1 about 2.93, y1 about 0.24 and x2 about 99.76.
			x1 = width - dx1 + 0;
			y1 = adjY - dy1 + 0;

			x2 = height + dy1 - adjY;

		}
	}
}
