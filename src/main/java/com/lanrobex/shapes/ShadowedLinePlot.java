package com.lanrobex.shapes;

/**
 * Lines with a shadow face.
 */
public class ShadowedLinePlot extends LinePlot {

	public ShadowedLinePlot(Workbook workbook) {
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
