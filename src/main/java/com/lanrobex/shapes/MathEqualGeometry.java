package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The equal sign: two bars, each adj1 of the height thick, adj2 of the height apart.
 */
public class MathEqualGeometry extends ShapeGeometry2 {
	private double adj1 = 23520;
	private double adj2 = 11760;
	private double x1, x2, y1, y2, y3, y4;

	public MathEqualGeometry() {
	}

	public MathEqualGeometry(Map<String, Double> adjusts) {
		Double value;
		if ((value = adjusts.get("adj1")) != null) {
			adj1 = value;
		}
		if ((value = adjusts.get("adj2")) != null) {
			adj2 = value;
		}
	}

	@Override
	public void computeGuides() {
		double a1 = Math.max(0, Math.min(36745, adj1));
		double a2 = Math.max(0, Math.min(100000 - 2 * a1, adj2));
		double dy1 = height * a1 / 100000;
		double dy2 = height * a2 / 200000;
		double dx1 = width * 73490 / 200000;
		y2 = height / 2 - dy2;
		y3 = height / 2 + dy2;
		y1 = y2 - dy1;
		y4 = y3 + dy1;
		x1 = width / 2 - dx1;
		x2 = width / 2 + dx1;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(x1, y3));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x2, y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) x1, (int) y1, (int) x2, (int) y4);
	}
}
