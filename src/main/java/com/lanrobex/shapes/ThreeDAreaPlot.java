package com.lanrobex.shapes;

/**
 * Lines over areas drawn with depth.
 */
public class ThreeDAreaPlot extends LineAreaPlot {

	public ThreeDAreaPlot(Workbook workbook) {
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
