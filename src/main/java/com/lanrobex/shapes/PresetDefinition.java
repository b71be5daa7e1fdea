package com.lanrobex.shapes;

import java.util.Collections;
import java.util.Map;

/**
 * A preset geometry by name ("rect", "roundRect" ...) with the adjust values that differ from
 * the preset's defaults, keyed by guide name ("adj", "adj1" ...).
 */
public final class PresetDefinition implements GeometrySource {

	private final String name;

	private final Map<String, Double> adjustments;

	public PresetDefinition(String name) {
		this(name, Collections.<String, Double>emptyMap());
	}

	public PresetDefinition(String name, Map<String, Double> adjustments) {
		this.name = name;
		this.adjustments = adjustments;
	}

	public final String getName() {
		return name;
	}

	public final Map<String, Double> getAdjustments() {
		return adjustments;
	}

	/**
	 * A new geometry of the preset with the adjust values; a plain rectangle when the name is not
	 * a preset's.
	 */
	@Override
	public final ShapeGeometry getGeometry() {
		ShapeGeometry geometry = name == null || name.isEmpty() ? null
				: adjustments.isEmpty() ? ShapeFactory.createShape(name) : ShapeFactory.createShape(name, adjustments);
		return geometry != null ? geometry : ShapeFactory.createShape("Rect");
	}
}
