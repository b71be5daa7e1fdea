package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The minus sign: a bar across the middle, adj1 thousandths of a percent of the height thick.
 */
public class MathMinusGeometry extends ShapeGeometry2 {
	private double adj1 = 23520;
	private double x1, x2, y1, y2;

	public MathMinusGeometry() {
	}

	public MathMinusGeometry(Map<String, Double> adjusts) {
		Double value = adjusts.get("adj1");
		if (value != null) {
			adj1 = value;
		}
	}

	@Override
	public void computeGuides() {
		double a1 = Math.max(0, Math.min(100000, adj1));
		double dy1 = height * a1 / 200000;
		double dx1 = width * 73490 / 200000;
		y1 = height / 2 - dy1;
		y2 = height / 2 + dy1;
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
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) x1, (int) y1, (int) x2, (int) y2);
	}
}
