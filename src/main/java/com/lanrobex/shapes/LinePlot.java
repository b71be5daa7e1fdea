package com.lanrobex.shapes;

/**
 * A line chart on a flat value grid.
 */
public class LinePlot extends AxisGrid {

	/**
	 * Formats the numbers of this plot's series.
	 */
	public final CellFormatter formatter = new CellFormatter();

	protected int styleIndex;

	public LinePlot(Workbook workbook) {
	}

	public final void applyStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}
}
