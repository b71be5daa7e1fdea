package com.lanrobex.shapes;

import java.util.Map;

/**
 * The LightningBolt preset, drawn by the geometry PresetGeometries files under that name ({@link LightningBoltGeometry}).
 */
public class LightningBoltShape extends ShapeGeometry {
	public LightningBoltShape() {
		super(PresetGeometries.createGeometry("LightningBolt"));
	}

	public LightningBoltShape(Map<String, Double> adjusts) {
		super(PresetGeometries.createGeometry("LightningBolt", adjusts));
	}
}
