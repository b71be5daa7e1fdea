/*
 * Draws a right-pointing pentagon arrow: a rectangle from x = 0 to insetX, with its right end
 * brought to a point at (width, height/2). adjust, in 100000ths of the shorter side, sets the
 * depth of the point. It is clamped to 0..maxAdjust, so the depth never exceeds width and insetX
 * never drops below 0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PentagonArrow extends ShapeGeometry {

	private double adjust = 50000.0, maxAdjust, insetX,
									midX, textRight;

	public PentagonArrow(double adjust) {

		this();
		this.adjust = adjust;
	}

	public PentagonArrow() {
	}

	public PentagonArrow(Map<String, Double> guides) {

		this();

		Double value;
		if ((value = guides.get("adj")) != null)
			this.adjust = value;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int)midX, (int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(insetX, 0.0));
		path.addCommand(new LineTo(width, height / 2.0));
		path.addCommand(new LineTo(insetX, height));
		path.addCommand(new LineTo(0.0, height));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		maxAdjust = 100000.0 * width /
							Math.min(width, height);
		// For 300 by 100, maxAdjust is 300000. The default 50000 gives a depth of 50, an insetX of
		// 250 and a midX of 275, halfway along the point.
		double adj = adjust < 0.0 ? 0.0 : adjust > maxAdjust ?
														maxAdjust : adjust;

		insetX = 0 + width -
					(Math.min(width, height) * adj / 100000.0);
		midX = (insetX + width) / 2.0;
		textRight = insetX * 1 / 2.0;
	}
}
