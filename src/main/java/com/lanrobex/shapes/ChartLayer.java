package com.lanrobex.shapes;

/**
 * A chart scene node over a series collection; its host owns the axes.
 */
public abstract class ChartLayer extends GlDrawable {

	protected SeriesCollection seriesCollection;

	public ChartLayer(ChartBase chartBase, SeriesCollection seriesCollection) {
		super(chartBase);
		this.seriesCollection = seriesCollection;
	}

	protected abstract ChartHost getHost();
}
