package com.lanrobex.shapes;

/**
 * Columns drawn as boxes.
 */
public class ThreeDBarPlot extends BarPlot {

	public ThreeDBarPlot(Workbook workbook) {
		super(workbook);
	}

	/**
	 * The depth its renderers give the shapes: 1/15 of the plot width.
	 */
	@Override
	public float getTickSize() {
		return bounds.width() / 15f;
	}
}
