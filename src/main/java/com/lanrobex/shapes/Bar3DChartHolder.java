package com.lanrobex.shapes;

/**
 * Holds references to the chart's data model and its style model.
 */
public final class Bar3DChartHolder extends ChartHolder implements ChartData {

	public Bar3DChartHolder(ChartBase source, BarMetrics metrics, BarChartStyle style) {
		super(source, metrics, style);
	}

	/**
	 * Both getters return the constructor's BarMetrics and BarChartStyle narrowed again. Bar3DChartHolder
	 * is final and the fields are never reassigned, so the casts hold.
	 */
	@Override
	public final ChartDataModel getDataModel( ) {

		return (BarMetrics) super.getDataModel();
	}

	@Override
	public final ChartStyleModel getStyleModel( ) {

		return (BarChartStyle) super.getStyleModel();
	}

	@Override
	public final BarMetrics getChartData( ) {

		return (BarMetrics) super.getDataModel();
	}

	@Override
	public final BarChartStyle getChartStyle( ) {

		return (BarChartStyle) super.getStyleModel();
	}




}
