package com.lanrobex.shapes;

/**
 * What the parts of a 3D chart scene draw with: the unit converter, the theme's fonts and
 * formats, the colour source and the chart style.
 */
public interface ChartBase {

	ScalableUnitConverter getContext();

	FontScheme getTextFormat();

	ColorSource getPalette();

	GridGeometry getScale();
}
