package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A gear of nine teeth filling the box. Each tooth is adj1 of the shorter side high (at most
 * 20000) and adj2 of it wide at its top (at most 2679); its sides widen by the tooth height at the
 * rim.
 */
public class Gear9Geometry extends ShapeGeometry2 {
	private static final int TEETH = 9;
	private double adj1 = 10000;
	private double adj2 = 1763;
	private final List<double[]> points = new ArrayList<double[]>();
	private double rimX, rimY;

	public Gear9Geometry() {
	}

	public Gear9Geometry(Map<String, Double> adjusts) {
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
		double ss = Math.min(width, height);
		double th = ss * Math.max(0, Math.min(20000, adj1)) / 100000;
		double topHalf = ss * Math.max(0, Math.min(2679, adj2)) / 200000;
		double hc = width / 2;
		double vc = height / 2;
		double outerX = hc;
		double outerY = vc;
		rimX = Math.max(0, hc - th);
		rimY = Math.max(0, vc - th);
		points.clear();
		for (int i = 0; i < TEETH; i++) {
			double angle = 2 * Math.PI * i / TEETH - Math.PI / 2;
			// Half angles of the tooth at its top and at the rim, seen from the centre.
			double top = outerX > 0 ? topHalf / outerX : 0;
			double base = rimX > 0 ? (topHalf + th) / rimX : 0;
			addPoint(hc, vc, rimX, rimY, angle - base);
			addPoint(hc, vc, outerX, outerY, angle - top);
			addPoint(hc, vc, outerX, outerY, angle + top);
			addPoint(hc, vc, rimX, rimY, angle + base);
		}
	}

	private void addPoint(double cx, double cy, double rx, double ry, double angle) {
		points.add(new double[] { cx + rx * Math.cos(angle), cy + ry * Math.sin(angle) });
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		for (int i = 0; i < points.size(); i++) {
			double[] p = points.get(i);
			path.addCommand(i == 0 ? new MoveTo(p[0], p[1]) : new LineTo(p[0], p[1]));
		}
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		double dx = rimX * Math.cos(Math.PI / 4);
		double dy = rimY * Math.sin(Math.PI / 4);
		return new Rect2((int) (width / 2 - dx), (int) (height / 2 - dy), (int) (width / 2 + dx),
				(int) (height / 2 + dy));
	}
}
