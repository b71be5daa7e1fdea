package com.lanrobex.shapes;

/**
 * Areas drawn with depth.
 */
public class ThreeDLineAreaPlot extends AreaPlot {

	public ThreeDLineAreaPlot(Workbook workbook) {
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
