package com.lanrobex.shapes;

/**
 * One solid shape of a chart scene (a bar), drawn with the scene's chart base.
 */
public abstract class ChartPrimitive extends GlDrawable {

	public ChartPrimitive(ChartBase chartBase) {
		super(chartBase);
	}
}
