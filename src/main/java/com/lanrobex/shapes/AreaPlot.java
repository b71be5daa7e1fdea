package com.lanrobex.shapes;

/**
 * An area chart on a flat value grid.
 */
public class AreaPlot extends AxisGrid {

	/**
	 * Formats the numbers of this plot's series.
	 */
	public final CellFormatter formatter = new CellFormatter();

	protected int styleIndex;

	public AreaPlot(Workbook workbook) {
	}

	public final void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}
}
