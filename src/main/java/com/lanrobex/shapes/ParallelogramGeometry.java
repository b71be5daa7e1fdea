package com.lanrobex.shapes;

import java.util.Map;

/**
 * The Parallelogram preset, drawn by the geometry ShapeFactory files under that name ({@link AdjustableParallelogram}).
 */
public class ParallelogramGeometry extends ShapeGeometry2 {
	public ParallelogramGeometry() {
		super(ShapeFactory.createShape("Parallelogram"));
	}

	public ParallelogramGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("Parallelogram", adjusts));
	}
}
