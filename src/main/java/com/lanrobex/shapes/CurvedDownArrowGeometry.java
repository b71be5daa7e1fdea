package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A band that rises from the bottom left, curves over the top and ends in a head pointing down at
 * the bottom right. adj1 is the band's thickness, adj2 the head's width and adj3 its length, each
 * in thousandths of a percent of the shorter side. The curves are cubic Béziers.
 */
public class CurvedDownArrowGeometry extends ShapeGeometry2 {
	private double adj1 = 25000;
	private double adj2 = 50000;
	private double adj3 = 25000;
	/** The outline in the arrow's own box: x along the band, y down toward the head. */
	private final double[] xs = new double[16];
	private final double[] ys = new double[16];
	private double textBottom;

	public CurvedDownArrowGeometry() {
	}

	public CurvedDownArrowGeometry(Map<String, Double> adjusts) {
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

	/** The width of the arrow's own box. */
	protected double boxWidth() {
		return width;
	}

	/** The height of the arrow's own box. */
	protected double boxHeight() {
		return height;
	}

	/** Maps a point of the arrow's own box into the shape. */
	protected double mapX(double x, double y) {
		return x;
	}

	protected double mapY(double x, double y) {
		return y;
	}

	@Override
	public void computeGuides() {
		double w = boxWidth();
		double h = boxHeight();
		double ss = Math.min(w, h);
		double a2 = Math.max(0, Math.min(100000, adj2));
		double a1 = Math.max(0, Math.min(a2, adj1));
		double a3 = Math.max(0, Math.min(100000, adj3));
		double th = ss * a1 / 100000;
		double aw = ss * a2 / 100000;
		double ah = Math.min(h, ss * a3 / 100000);
		double xt = w - aw / 2;
		double yb = h - ah;
		double[][] p = {
				{ 0, h }, { 0, 0 }, { xt + th / 2, 0 }, { xt + th / 2, yb },
				{ w, yb }, { xt, h }, { w - aw, yb }, { xt - th / 2, yb },
				{ xt - th / 2, 2 * th }, { th, 2 * th }, { th, h } };
		for (int i = 0; i < p.length; i++) {
			xs[i] = p[i][0];
			ys[i] = p[i][1];
		}
		textBottom = h;
	}

	private double x(int i) {
		return mapX(xs[i], ys[i]);
	}

	private double y(int i) {
		return mapY(xs[i], ys[i]);
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(x(0), y(0)));
		path.addCommand(new CubicBezToCommand2(x(1), y(1), x(2), y(2), x(3), y(3)));
		path.addCommand(new LineTo(x(4), y(4)));
		path.addCommand(new LineTo(x(5), y(5)));
		path.addCommand(new LineTo(x(6), y(6)));
		path.addCommand(new LineTo(x(7), y(7)));
		path.addCommand(new CubicBezToCommand2(x(8), y(8), x(9), y(9), x(10), y(10)));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2(0, 0, (int) width, (int) height);
	}
}
