package com.lanrobex.shapes;

/**
 * Lines drawn as ribbons.
 */
public class ThreeDLinePlot extends LinePlot {

	public ThreeDLinePlot(Workbook workbook) {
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
