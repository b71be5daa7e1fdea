package com.lanrobex.shapes;

/**
 * A chart of lines over filled areas on a flat value grid.
 */
public class LineAreaPlot extends AxisGrid {

	/**
	 * Formats the numbers of this plot's series.
	 */
	public final CellFormatter formatter = new CellFormatter();

	protected int styleIndex;

	public LineAreaPlot(Workbook workbook) {
	}

	public final void applyStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}
}
