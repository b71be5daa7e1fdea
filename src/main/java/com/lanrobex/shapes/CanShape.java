/*
 * Builds a can outline: a body with elliptical arcs at top and bottom, a lightened top ellipse,
 * and an unfilled outline. One adjust value sets the arc height; it defaults to 25000 and is
 * overridden by the "adj" map key or the double constructor. calculate clamps it and derives midY,
 * rightX and bottomY, which getPaths and getTextRect read, so calculate must run after the size is
 * set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CanShape extends ShapeGeometry {

	private double adjust = 25000;
	private double rightX, bottomY, midY;
	private double maxAdjust;

	public CanShape(Map<String, Double> adjustments) {
		this();
		Double val;
		if ((val = adjustments.get("adj")) != null)
			adjust = val;
	}

	public CanShape(double a) {
		this();
		adjust = a;
	}

	public CanShape() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) rightX, (int) width, (int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		path1.extrusionOk = false;
		path1.stroke = false;
		path1.addCommand(new MoveTo(0, midY));
		path1.addCommand(new ArcToCommand(width / 2, midY, 10800000, -10800000));
		path1.addCommand(new LineTo(width, bottomY));
		path1.addCommand(new ArcToCommand(width / 2, midY, 0, 10800000));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.extrusionOk = false;
		path2.fill = Path2.FillMode.Lighten;
		path2.stroke = false;
		path2.addCommand(new MoveTo(0, midY));
		path2.addCommand(new ArcToCommand(width / 2, midY, 10800000, 10800000));
		path2.addCommand(new ArcToCommand(width / 2, midY, 0, 10800000));
		path2.addCommand(new ClosePath());
		paths.add(path2);

		Path2 path3 = new Path2();
		path3.extrusionOk = false;
		path3.fill = Path2.FillMode.None;
		path3.addCommand(new MoveTo(width, midY));
		path3.addCommand(new ArcToCommand(width / 2, midY, 0, 10800000));
		path3.addCommand(new ArcToCommand(width / 2, midY, 10800000, 10800000));
		path3.addCommand(new LineTo(width, bottomY));
		path3.addCommand(new ArcToCommand(width / 2, midY, 0, 10800000));
		path3.addCommand(new LineTo(0, midY));
		paths.add(path3);
		return paths;
	}

	@Override
	public final void calculate() {
		// The upper clamp limits midY to height / 4: with width 100 and height 200, maxAdjust is
		// 100000 and midY can reach 50.
		maxAdjust = 50000 * height / Math.min(width, height);
		double clampedAdjust = adjust < 0 ? 0 : adjust > maxAdjust ? maxAdjust : adjust;
		// Default example: adjust 25000 with width 100 and height 200 gives midY 12.5, rightX 25
		// and bottomY 187.5.
		midY = Math.min(width, height) * clampedAdjust / 200000;
		rightX = 0 + midY + midY - 0;
		bottomY = 0 + height - midY;
	}
}
