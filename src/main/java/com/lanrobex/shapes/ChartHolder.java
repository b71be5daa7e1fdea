/*
 * Keeps a chart's data model and style model as given and forwards context, text format, palette
 * and scale lookups to the parent ChartBase, so a holder reports the same environment as its
 * parent.
 */
package com.lanrobex.shapes;

public class ChartHolder implements ChartModel2Holder{
	
	private ChartDataModel metrics;
	private ChartStyleModel styles;
	private ChartBase parent;
	
	public ChartHolder(ChartBase parent,ChartDataModel metrics,ChartStyleModel styles) {
		this.parent = parent;
		this.metrics = metrics;
		this.styles = styles;
	}
	
	@Override
	public final ScalableUnitConverter getContext() {
		return parent.getContext();
	}

	@Override
	public final FontScheme getTextFormat() {
		return parent.getTextFormat();
	}

	@Override
	public final ColorSource getPalette() {
		return parent.getPalette();
	}

	@Override
	public final GridGeometry getScale() {
		return parent.getScale();
	}

	/**
	 * Not final, so a subclass can narrow the stored model's type.
	 */
	@Override
	public ChartDataModel getDataModel() {
		return metrics;
	}

	public ChartStyleModel getStyleModel() {
		return styles;
	}
	

}
