/*
 * Draws an unfilled three-segment connector: across the top to splitX, down to the bottom, then
 * across to the bottom-right corner. computeGuides sets splitX from adj and must run before
 * getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector3Shape extends ShapeGeometry {

	/**
	 * Position of the vertical segment in 100000ths of the width; for example, 50000 on width 200
	 * gives splitX 100. It is not clamped.
	 */
	private double adj = 50000;

	private double splitX;

	public BentConnector3Shape(double adj1) {
		this();
		adj = adj1;
	}

	public BentConnector3Shape() {

	}

	public BentConnector3Shape(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			adj = a;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 mainPath = new Path2();
		mainPath.fill = Path2.FillMode.None;
		mainPath.addCommand(new MoveTo(0, 0));
		mainPath.addCommand(new LineTo(splitX, 0));
		mainPath.addCommand(new LineTo(splitX, height));
		mainPath.addCommand(new LineTo(width, height));
		paths.add(mainPath);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Computing additional attributes.
		splitX = ((width * adj) / 100000);
	}
}
