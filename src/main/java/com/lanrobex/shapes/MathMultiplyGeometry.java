package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The multiplication sign: two bars along the diagonals, adj1 of the shorter side thick, each
 * 51965/100000 of the diagonal shorter than it.
 */
public class MathMultiplyGeometry extends ShapeGeometry2 {
	private double adj1 = 23520;
	private double xA, yA, xB, yB, yC, xD, xE, xF, xL, yG, yH, yI;

	public MathMultiplyGeometry() {
	}

	public MathMultiplyGeometry(Map<String, Double> adjusts) {
		Double value = adjusts.get("adj1");
		if (value != null) {
			adj1 = value;
		}
	}

	@Override
	public void computeGuides() {
		double a1 = Math.max(0, Math.min(51965, adj1));
		double th = Math.min(width, height) * a1 / 100000;
		double a = Math.atan2(height, width);
		double sa = Math.sin(a);
		double ca = Math.cos(a);
		double ta = Math.tan(a);
		double dl = Math.sqrt(width * width + height * height);
		double lM = dl - dl * 51965 / 100000;
		double xM = ca * lM / 2;
		double yM = sa * lM / 2;
		double dxAM = sa * th / 2;
		double dyAM = ca * th / 2;
		xA = xM - dxAM;
		yA = yM + dyAM;
		xB = xM + dxAM;
		yB = yM - dyAM;
		yC = (width / 2 - xB) * ta + yB;
		xD = width - xB;
		xE = width - xA;
		double xFE = ta == 0 ? 0 : (height / 2 - yA) / ta;
		xF = xE - xFE;
		xL = xA + xFE;
		yG = height - yA;
		yH = height - yB;
		yI = height - yC;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		double hc = width / 2;
		double vc = height / 2;
		path.addCommand(new MoveTo(xA, yA));
		path.addCommand(new LineTo(xB, yB));
		path.addCommand(new LineTo(hc, yC));
		path.addCommand(new LineTo(xD, yB));
		path.addCommand(new LineTo(xE, yA));
		path.addCommand(new LineTo(xF, vc));
		path.addCommand(new LineTo(xE, yG));
		path.addCommand(new LineTo(xD, yH));
		path.addCommand(new LineTo(hc, yI));
		path.addCommand(new LineTo(xB, yH));
		path.addCommand(new LineTo(xA, yG));
		path.addCommand(new LineTo(xL, vc));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public Rect2 getTextRect() {
		return new Rect2((int) xA, (int) yB, (int) xE, (int) yH);
	}
}
