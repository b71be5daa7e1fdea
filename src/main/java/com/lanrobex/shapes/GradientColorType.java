package com.lanrobex.shapes;

/**
 * Where a gradient's colours come from: one colour shaded, two colours, or a preset list of stops.
 */
public enum GradientColorType {
	OneColor, TwoColors, PresetColors
}
