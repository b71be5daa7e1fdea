package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the adjust values of a binary (Escher) shape into the named adjustments of its preset
 * geometry. Escher adjust values are in a 21600-unit coordinate space; preset adjustments are in
 * 100000ths, so each value is scaled by 100000 / 21600. A shape with one value gets "adj", one
 * with more gets "adj1", "adj2", ... by position; missing values are left to the preset default.
 */
public final class PresetAdjustCalculator {
	private static final double ESCHER_RANGE = 21600d;
	private static final double PRESET_RANGE = 100000d;

	private PresetAdjustCalculator() {
	}

	/**
	 * Returns an empty map when no value is given, so the caller uses the preset defaults.
	 */
	public static Map<String, Double> computePresetAdjustments(String shapeName, List<Double> adjusts,
			WidthValue width, WidthValue height) {
		Map<String, Double> result = new HashMap<String, Double>();
		if (adjusts == null) {
			return result;
		}
		int count = 0;
		for (Double value : adjusts) {
			if (value != null) {
				count++;
			}
		}
		for (int i = 0; i < adjusts.size(); i++) {
			Double value = adjusts.get(i);
			if (value == null) {
				continue;
			}
			String key = count == 1 && i == 0 ? "adj" : "adj" + (i + 1);
			result.put(key, Double.valueOf(Math.rint(value.doubleValue() * PRESET_RANGE / ESCHER_RANGE)));
		}
		return result;
	}
}
