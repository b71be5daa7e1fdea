package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A star of 32 points filling the box; its inner points lie at adj of the outer radius (in
 * thousandths of a percent of the half size, at most 50000).
 */
public class Star32Geometry extends ShapeGeometry2 {
	private static final int POINTS = 32;
	private double adj = 37500;
	private double innerX, innerY;

	public Star32Geometry() {
	}

	public Star32Geometry(Map<String, Double> adjusts) {
		Double value = adjusts.get("adj");
		if (value != null) {
			adj = value;
		}
	}

	@Override
	public void computeGuides() {
		double a = Math.max(0, Math.min(50000, adj));
		innerX = width / 2 * a / 50000;
		innerY = height / 2 * a / 50000;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		double hc = width / 2;
		double vc = height / 2;
		for (int i = 0; i < 2 * POINTS; i++) {
			// Points go clockwise from the top, outer and inner in turn.
			double angle = Math.PI * i / POINTS - Math.PI / 2;
			double rx = i % 2 == 0 ? hc : innerX;
			double ry = i % 2 == 0 ? vc : innerY;
			double x = hc + rx * Math.cos(angle);
			double y = vc + ry * Math.sin(angle);
			path.addCommand(i == 0 ? new MoveTo(x, y) : new LineTo(x, y));
		}
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		double dx = innerX * Math.cos(Math.PI / 4);
		double dy = innerY * Math.sin(Math.PI / 4);
		return new Rect2((int) (width / 2 - dx), (int) (height / 2 - dy), (int) (width / 2 + dx),
				(int) (height / 2 + dy));
	}
}
