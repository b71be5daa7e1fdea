package com.lanrobex.shapes;

/**
 * A 3D bar chart's base with its bar metrics and its plot area.
 */
public interface ChartData extends ChartModel2Holder {

	ChartStyleModel getStyleModel();

	BarMetrics getChartData();

	BarChartStyle getChartStyle();
}
