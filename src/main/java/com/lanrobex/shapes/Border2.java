package com.lanrobex.shapes;

/**
 * A line's stroke properties, kept by id: 1801 width (EMU), 1802 compound type, 1803 dash, 1804
 * fill, 1805 to 1810 head and tail end type, length and width, 1811 join, 1812 miter limit, 1813
 * cap.
 */
public class Border2 extends PropertyContainer {

	/**
	 * A thin solid black line with every id set, so a lookup that falls back to it always finds
	 * a value.
	 */
	public static final Border2 DEFAULT = createSolidLine(9525);

	/**
	 * A single solid black line of 1 pt.
	 */
	public static final Border2 SINGLE = createSolidLine(12700);

	public Border2() {
	}

	private static Border2 createSolidLine(int width) {
		Border2 line = new Border2();
		line.setProperty(1801, IntProperty.of(2, width));
		line.setProperty(1802, EnumValue.of(CompoundLineType.SINGLE_LINE));
		line.setProperty(1803, LineDash.SOLID);
		line.setProperty(1804, new ComplexValue.SolidFill(ColorChoice.BLACK));
		line.setProperty(1805, EnumValue.of(ArrowProperties.ArrowType.NONE));
		line.setProperty(1806, EnumValue.of(ArrowProperties.ArrowLengthSize.Medium));
		line.setProperty(1807, EnumValue.of(ArrowProperties.ArrowWidthSize.Medium));
		line.setProperty(1808, EnumValue.of(ArrowProperties.ArrowType.NONE));
		line.setProperty(1809, EnumValue.of(ArrowProperties.ArrowLengthSize.Medium));
		line.setProperty(1810, EnumValue.of(ArrowProperties.ArrowWidthSize.Medium));
		line.setProperty(1811, EnumValue.of(ArrowProperties.LineJoin.Round));
		line.setProperty(1812, PercentValue.DEFAULT);
		line.setProperty(1813, EnumValue.of(ArrowProperties.LineCap.Flat));
		return line;
	}
}
