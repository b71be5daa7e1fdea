package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the adjust values of a legacy (VML) preset shape into the adjust values of the matching
 * DrawingML preset. Legacy values are in the shape's 21600-unit space; DrawingML values are in
 * 100000ths of the shorter side, so each is scaled by the side it runs along.
 */
public final class AdjustValueConverter {
	private static final double LEGACY_SPACE = 21600.0;
	private static final double PRESET_SPACE = 100000.0;

	private AdjustValueConverter() {
	}

	/**
	 * adjustValues holds adj1 to adj8, null where not given. Odd slots run along the width and
	 * even slots along the height. Returns adj1..adjN (and adj for a single value), or an empty
	 * map when nothing is given or the size is unknown.
	 */
	public static Map<String, Double> convert(String presetName, List<Double> adjustValues, Double width, Double height) {
		Map<String, Double> result = new HashMap<String, Double>();
		if (adjustValues == null || width == null || height == null || width <= 0 || height <= 0) {
			return result;
		}
		double shorter = Math.min(width, height);
		int given = 0;
		for (int i = 0; i < adjustValues.size(); i++) {
			Double value = adjustValues.get(i);
			if (value == null) {
				continue;
			}
			double side = (i % 2 == 0) ? width : height;
			double converted = value / LEGACY_SPACE * side / shorter * PRESET_SPACE;
			result.put("adj" + (i + 1), (double) Math.round(converted));
			given++;
		}
		if (given == 1 && result.containsKey("adj1")) {
			result.put("adj", result.get("adj1"));
		}
		return result;
	}
}
