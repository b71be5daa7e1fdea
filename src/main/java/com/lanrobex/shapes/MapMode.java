package com.lanrobex.shapes;

import java.util.HashMap;

/**
 * Mapping modes, looked up by their numeric value.
 */
public enum MapMode {
    // Pixels.
    MM_TEXT(1),
    // 0.1 mm.
    MM_LOMETRIC(2),
    // 1/100 mm.
    MM_HIMETRIC(3),
    // 0.01 inch.
    MM_LOENGLISH(4),
    // 0.001 inch.
    MM_HIENGLISH(5),
    // 1/20 points.
    MM_TWIPS(6),
    // Arbitrary units with equally scaled axes.
    MM_ISOTROPIC(7),
    // Arbitrary units.
    MM_ANISOTROPIC(8);

    private int value;

    private MapMode(int value) {
        this.value = value;
    }

    /**
     * This map must be declared above the static block that fills it. fromValue returns null for
     * any value outside 1 to 8.
     */
    private static HashMap<Integer, MapMode> modesByValue = new HashMap<Integer, MapMode>();
    static {
        for (MapMode m : MapMode.values()) {
            modesByValue.put(m.value, m);
        }
    }

    public static MapMode fromValue(int value) {
        return modesByValue.get(value);
    }
}
