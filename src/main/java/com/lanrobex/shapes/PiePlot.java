package com.lanrobex.shapes;

/**
 * A pie chart: the renderers draw the slices in the plot area, with no value grid or labels.
 */
public class PiePlot extends ChartAxis {

	/**
	 * Formats the numbers of this plot's series.
	 */
	public final CellFormatter formatter = new CellFormatter();

	protected int styleIndex;

	public PiePlot(Workbook workbook) {
	}

	public final void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}

	@Override
	public void drawGridLines(ChartCanvas canvas) {
	}

	@Override
	public void drawValueLabels(ChartCanvas canvas) {
	}
}
