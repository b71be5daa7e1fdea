package com.lanrobex.shapes;

import java.util.Map;

/**
 * The BlockArc preset, drawn by the geometry PresetGeometries files under that name ({@link BlockArc}).
 */
public class BlockArcShape extends ShapeGeometry {
	public BlockArcShape() {
		super(PresetGeometries.createGeometry("BlockArc"));
	}

	public BlockArcShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("BlockArc", adjusts));
	}
}
