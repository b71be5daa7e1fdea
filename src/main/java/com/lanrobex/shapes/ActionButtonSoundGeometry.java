package com.lanrobex.shapes;

import java.util.Map;

/**
 * The ActionButtonSound preset, drawn by the geometry ShapeFactory files under that name ({@link ActionButtonSoundShape}).
 */
public class ActionButtonSoundGeometry extends ShapeGeometry2 {
	public ActionButtonSoundGeometry() {
		super(ShapeFactory.createShape("ActionButtonSound"));
	}

	public ActionButtonSoundGeometry(Map<String, Double> adjusts) {
		super(ShapeFactory.createShape("ActionButtonSound", adjusts));
	}
}
