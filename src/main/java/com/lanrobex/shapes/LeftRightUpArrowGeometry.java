package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A T-shaped arrow with heads pointing left, right and up. adj1 is the shaft's thickness, adj2
 * half a head's width and adj3 a head's length, each in thousandths of a percent of the shorter
 * side.
 */
public class LeftRightUpArrowGeometry extends ShapeGeometry2 {
	private double adj1 = 25000;
	private double adj2 = 25000;
	private double adj3 = 25000;
	private double x1, x2, x3, x4, x5, x6, y2, y3, y4, y5, il, ir;

	public LeftRightUpArrowGeometry() {
	}

	public LeftRightUpArrowGeometry(Map<String, Double> adjusts) {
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
		double hc = width / 2;
		double a2 = Math.max(0, Math.min(50000, adj2));
		double a1 = Math.max(0, Math.min(a2 * 2, adj1));
		double a3 = Math.max(0, Math.min((100000 - a2 * 2) / 2, adj3));
		x1 = ss * a3 / 100000;
		double dx2 = ss * a2 / 100000;
		x2 = hc - dx2;
		x5 = hc + dx2;
		double dx3 = ss * a1 / 200000;
		x3 = hc - dx3;
		x4 = hc + dx3;
		x6 = width - x1;
		y2 = height - ss * a2 / 50000;
		y4 = height - dx2;
		y3 = y4 - dx3;
		y5 = y4 + dx3;
		il = dx2 == 0 ? 0 : dx3 * x1 / dx2;
		ir = width - il;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		double hc = width / 2;
		path.addCommand(new MoveTo(0, y4));
		path.addCommand(new LineTo(x1, y2));
		path.addCommand(new LineTo(x1, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, x1));
		path.addCommand(new LineTo(x2, x1));
		path.addCommand(new LineTo(hc, 0));
		path.addCommand(new LineTo(x5, x1));
		path.addCommand(new LineTo(x4, x1));
		path.addCommand(new LineTo(x4, y3));
		path.addCommand(new LineTo(x6, y3));
		path.addCommand(new LineTo(x6, y2));
		path.addCommand(new LineTo(width, y4));
		path.addCommand(new LineTo(x6, height));
		path.addCommand(new LineTo(x6, y5));
		path.addCommand(new LineTo(x1, y5));
		path.addCommand(new LineTo(x1, height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) il, (int) y3, (int) ir, (int) y5);
	}
}
