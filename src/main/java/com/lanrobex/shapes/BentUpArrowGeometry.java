package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An arrow that runs along the bottom and bends up at the right. adj1 is the shaft's thickness,
 * adj2 half the head's width and adj3 the head's length, each in thousandths of a percent of the
 * shorter side.
 */
public class BentUpArrowGeometry extends ShapeGeometry2 {
	private double adj1 = 25000;
	private double adj2 = 25000;
	private double adj3 = 25000;
	private double x1, x2, x3, x4, y2, y3;

	public BentUpArrowGeometry() {
	}

	public BentUpArrowGeometry(Map<String, Double> adjusts) {
		Double value;
		if ((value = adjusts.get("adj1")) != null) {
			adj1 = value;
		}
		if ((value = adjusts.get("adj2")) != null) {
			adj2 = value;
		}
		if ((value = adjusts.get("adj3")) != null) {
			adj3 = value;
		}
	}

	@Override
	public void computeGuides() {
		double ss = Math.min(width, height);
		double a1 = Math.max(0, Math.min(50000, adj1));
		double a2 = Math.max(0, Math.min(50000, adj2));
		double a3 = Math.max(0, Math.min(50000, adj3));
		y3 = ss * a3 / 100000;
		x1 = width - ss * a2 / 50000;
		x3 = width - ss * a2 / 100000;
		double dx2 = ss * a1 / 200000;
		x2 = x3 - dx2;
		x4 = x3 + dx2;
		y2 = height - ss * a1 / 100000;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x2, y3));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x3, 0));
		path.addCommand(new LineTo(width, y3));
		path.addCommand(new LineTo(x4, y3));
		path.addCommand(new LineTo(x4, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2(0, (int) y2, (int) x4, (int) height);
	}
}
