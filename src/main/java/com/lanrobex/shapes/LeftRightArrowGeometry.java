/*
 * Builds a double-headed horizontal arrow, with triangular heads at both ends joined by a shaft
 * centred vertically. updateGuides clamps the shaft height adj1 to 0 through 100000 of the height
 * and the head length adj2 to adjMax, then fills the fields that getPaths and getTextRect read, so
 * it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftRightArrowGeometry extends ShapeGeometry2
{
	public LeftRightArrowGeometry(double adj1, double adj2)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}
	
	public LeftRightArrowGeometry()
	{
	}

	public LeftRightArrowGeometry(Map<String, Double> adjustSettings)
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

	private double adj1 = 50000;
	private double adj2 = 50000;

	private double adjMax;

	private double x1, x2, x3, x4;
	private double y1, y2;

	@Override
	public final Rect2 getTextRect()
	{
		return new Rect2((int) x3, (int) y1, (int) x4, (int) y2);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x1, y1));
		path.addCommand(new LineTo(x1, 0));
		path.addCommand(new LineTo(width, height / 2));
		path.addCommand(new LineTo(x1, height));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, height));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void updateGuides()
	{
		{
			// This limit keeps each head length x2 at most width / 2, so the two heads never
			// cross: width 200 and height 100 give adjMax 100000 and x2 at most 100.
			adjMax = 50000 * width / Math.min(width, height);
			double lf_adj1 = adj1;
			if (lf_adj1 < 0)
			{
				lf_adj1 = 0;
			}
			else if (lf_adj1 > 100000)
			{
				lf_adj1 = 100000;
			}

			double lf_adj2 = adj2;
			if (lf_adj2 < 0)
			{
				lf_adj2 = 0;
			}
			else if (lf_adj2 > adjMax)
			{
				lf_adj2 = adjMax;
			}

			x2 = Math.min(width, height) * lf_adj2 / 100000;
			x1 = width + 0 - x2;

			double dy1 = height * lf_adj1 / 200000;
			y1 = height / 2 + 0 - dy1;
			y2 = height / 2 + dy1 - 0;

			// x3 and x4 are where the shaft edge y1 meets the slanted head edges, so the text area
			// reaches into both heads. With the defaults at 200x100, x2 is 50, x1 is 150, y1 is
			// 25, y2 is 75 and dy2 is 25, so the text area runs from x3 = 25 to x4 = 175.
			double dy2 = y1 * x2 / (height / 2);

			x3 = x2 + 0 - dy2;
			x4 = x1 + dy2 - 0;
		}
	}
}
