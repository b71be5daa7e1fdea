package com.lanrobex.shapes;

/**
 * Areas with a shadow face.
 */
public class ShadowedLineAreaPlot extends AreaPlot {

	public ShadowedLineAreaPlot(Workbook workbook) {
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
