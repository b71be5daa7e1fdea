package com.lanrobex.shapes;

/**
 * Draws a chart of a kind with no plot of its own here: the chart area, title and legend that
 * every chart has.
 */
public final class PolygonRenderer extends ChartRenderer {

	public PolygonRenderer(ScalableUnitConverter converter, StyledBase frame, ChartNode chart, ChartOptions options) {
		super(converter, frame, chart, options);
	}
}
