package com.lanrobex.shapes;

/**
 * A column chart on a flat value grid.
 */
public class BarPlot extends AxisGrid {

	/**
	 * Formats the numbers of this plot's series.
	 */
	public final CellFormatter formatter = new CellFormatter();

	protected int styleIndex;

	public BarPlot(Workbook workbook) {
	}

	public final void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}
}
