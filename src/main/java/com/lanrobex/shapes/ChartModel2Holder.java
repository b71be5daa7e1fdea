package com.lanrobex.shapes;

/**
 * A chart base that also holds the chart's data model.
 */
public interface ChartModel2Holder extends ChartBase {

	ChartDataModel getDataModel();
}
