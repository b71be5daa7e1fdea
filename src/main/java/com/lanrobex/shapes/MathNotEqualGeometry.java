package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The not-equal sign: the two bars of the equal sign (adj1 thick, adj3 apart, as fractions of the
 * height) crossed by a slash through the centre at the angle adj2 (60000ths of a degree from the
 * positive x axis), as thick as a bar.
 */
public class MathNotEqualGeometry extends ShapeGeometry2 {
	private double adj1 = 23520;
	private double adj2 = 6600000;
	private double adj3 = 11760;
	private double x1, x2, y1, y2, y3, y4;
	private double[] slashX = new double[4];
	private double[] slashY = new double[4];

	public MathNotEqualGeometry() {
	}

	public MathNotEqualGeometry(Map<String, Double> adjusts) {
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
		double a1 = Math.max(0, Math.min(50000, adj1));
		double crAng = Math.max(4200000, Math.min(6600000, adj2));
		double a3 = Math.max(0, Math.min(100000 - 2 * a1, adj3));
		double dy1 = height * a1 / 100000;
		double dy2 = height * a3 / 200000;
		double dx1 = width * 73490 / 200000;
		double hc = width / 2;
		double vc = height / 2;
		x1 = hc - dx1;
		x2 = hc + dx1;
		y2 = vc - dy2;
		y3 = vc + dy2;
		y1 = y2 - dy1;
		y4 = y3 + dy1;
		// The slash runs from the top edge to the bottom edge through the centre.
		double angle = Math.toRadians(crAng / 60000.0);
		double slope = Math.cos(angle) / Math.sin(angle);
		double xTop = hc - slope * vc;
		double xBottom = hc + slope * vc;
		double half = dy1 / (2 * Math.sin(angle));
		slashX[0] = xTop - half;
		slashY[0] = 0;
		slashX[1] = xTop + half;
		slashY[1] = 0;
		slashX[2] = xBottom + half;
		slashY[2] = height;
		slashX[3] = xBottom - half;
		slashY[3] = height;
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
		path.addCommand(new MoveTo(slashX[0], slashY[0]));
		for (int i = 1; i < 4; i++) {
			path.addCommand(new LineTo(slashX[i], slashY[i]));
		}
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) x1, (int) y1, (int) x2, (int) y4);
	}
}
