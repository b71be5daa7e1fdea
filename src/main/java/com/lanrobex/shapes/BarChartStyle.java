package com.lanrobex.shapes;

/**
 * Counts and gap ratios of a 3D bar chart's plot area.
 */
public interface BarChartStyle extends ChartStyleModel {

	int getCategoryCount();

	int getSeriesCount();

	float getGapWidthRatio();

	float getGapDepthRatio();
}
