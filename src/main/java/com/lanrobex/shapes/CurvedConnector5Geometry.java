package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A connector from the top left to the bottom right made of two S-bends: it turns at adj1 and
 * adj3 of the width and crosses at adj2 of the height (thousandths of a percent). It is not filled.
 */
public class CurvedConnector5Geometry extends ShapeGeometry2 {
	private double adj1 = 50000;
	private double adj2 = 50000;
	private double adj3 = 50000;
	private double x1, x2, x3, y4;

	public CurvedConnector5Geometry() {
	}

	public CurvedConnector5Geometry(Map<String, Double> adjusts) {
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
		x1 = width * adj1 / 100000;
		x3 = width * adj3 / 100000;
		x2 = (x1 + x3) / 2;
		y4 = height * adj2 / 100000;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.fill = ShapePath.FillType.None;
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new CubicBezToCommand2(x1, 0, x1, y4, x2, y4));
		path.addCommand(new CubicBezToCommand2(x3, y4, x3, height, width, height));
		paths.add(path);
		return paths;
	}
}
