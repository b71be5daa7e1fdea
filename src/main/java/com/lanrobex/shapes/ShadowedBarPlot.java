package com.lanrobex.shapes;

/**
 * Columns with a shadow face.
 */
public class ShadowedBarPlot extends BarPlot {

	public ShadowedBarPlot(Workbook workbook) {
		super(workbook);
	}

	/**
	 * The depth its renderers give the shapes: 1/30 of the plot width.
	 */
	@Override
	public float getTickSize() {
		return bounds.width() / 30f;
	}
}
