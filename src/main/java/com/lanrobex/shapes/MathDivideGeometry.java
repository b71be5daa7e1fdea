package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The division sign: a bar adj1 of the height thick, with a dot of radius adj3 of the height adj2
 * above and below it.
 */
public class MathDivideGeometry extends ShapeGeometry2 {
	private double adj1 = 23520;
	private double adj2 = 5880;
	private double adj3 = 11760;
	private double x1, x3, y1, y3, y4, y5, rad;

	public MathDivideGeometry() {
	}

	public MathDivideGeometry(Map<String, Double> adjusts) {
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
		double a1 = Math.max(1000, Math.min(36745, adj1));
		double ma3h = (73490 - a1) / 4;
		double ma3w = height == 0 ? 0 : 36745 * width / height;
		double a3 = Math.max(1000, Math.min(Math.min(ma3h, ma3w), adj3));
		double a2 = Math.max(0, Math.min(73490 - 4 * a3 - a1, adj2));
		double dy1 = height * a1 / 200000;
		double yg = height * a2 / 100000;
		rad = height * a3 / 100000;
		double dx1 = width * 73490 / 200000;
		y3 = height / 2 - dy1;
		y4 = height / 2 + dy1;
		double y2 = y3 - (yg + rad);
		y1 = y2 - rad;
		y5 = height - y1;
		x1 = width / 2 - dx1;
		x3 = width / 2 + dx1;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(width / 2, y1));
		path.addCommand(new ArcToCommand2(rad, rad, 16200000, 21600000));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(width / 2, y5));
		path.addCommand(new ArcToCommand2(rad, rad, 5400000, 21600000));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(x1, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) x1, (int) y3, (int) x3, (int) y4);
	}
}
