package com.lanrobex.shapes;

/**
 * The manual layout of a chart part: 3004 and 3005 tell whether the width and height values
 * (3008, 3009) give the far edge or a size (LayoutModeType), 3006 and 3007 hold x and y; all as
 * fractions of the chart. DEFAULTS answers the ids a layout leaves out: sizes as factors, origin
 * 0, the full width and height.
 */
public class ChartProperties extends PropertyContainer {

	public static final ChartProperties DEFAULTS = new ChartProperties();

	static {
		DEFAULTS.put(3004, EnumValue.of(LayoutModeType.Factor));
		DEFAULTS.put(3005, EnumValue.of(LayoutModeType.Factor));
		DEFAULTS.put(3006, DoubleProperty.ZERO);
		DEFAULTS.put(3007, DoubleProperty.ZERO);
		DEFAULTS.put(3008, DoubleProperty.valueOf(1.0));
		DEFAULTS.put(3009, DoubleProperty.valueOf(1.0));
	}
}
