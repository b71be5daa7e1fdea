package com.lanrobex.shapes;

/**
 * A table style: the properties of the whole table and of its conditional regions (first and last
 * rows and columns, horizontal and vertical bands, the four corner cells).
 */
public class TableStyle extends Style2 {

	/**
	 * The formatting one region of a table style applies.
	 */
	public static final class Region2 implements java.io.Serializable {
		private PropertySet2 paragraphProperties;
		private PropertySet2 runProperties;
		private PropertySet2 tableProperties;
		private PropertySet2 cellProperties;
		private PropertySet2 borderProperties;
		private Property shading;

		public final PropertySet2 getParagraphProperties() {
			return paragraphProperties;
		}

		public final void setParagraphProperties(PropertySet2 properties) {
			paragraphProperties = properties;
		}

		public final PropertySet2 getRunProperties() {
			return runProperties;
		}

		public final void setRunProperties(PropertySet2 properties) {
			runProperties = properties;
		}

		public final PropertySet2 getTableProperties() {
			return tableProperties;
		}

		public final void setTableProperties(PropertySet2 properties) {
			tableProperties = properties;
		}

		public final PropertySet2 getCellProperties() {
			return cellProperties;
		}

		public final void setCellProperties(PropertySet2 properties) {
			cellProperties = properties;
		}

		public final PropertySet2 getBorderProperties() {
			return borderProperties;
		}

		public final void setBorderProperties(PropertySet2 properties) {
			borderProperties = properties;
		}

		public final Property getShading() {
			return shading;
		}

		public final void setShading(Property shading) {
			this.shading = shading;
		}
	}

	protected Region2 wholeTable;
	protected Region2 topLeftCell;
	protected Region2 firstRow;
	protected Region2 lastRow;
	protected Region2 firstColumn;
	protected Region2 lastColumn;
	protected Region2 band1Horizontal;
	protected Region2 band2Horizontal;
	protected Region2 band1Vertical;
	protected Region2 band2Vertical;
	private final Region2[] cornerCells = new Region2[4];

	@Override
	public int getType() {
		return 2;
	}

	public final Region2 getWholeTable() {
		return wholeTable;
	}

	public final void setWholeTable(Region2 region) {
		wholeTable = region;
	}

	public final Region2 getTopLeftCell() {
		return topLeftCell;
	}

	public final void setTopLeftCell(Region2 region) {
		topLeftCell = region;
	}

	public final Region2 getFirstRow() {
		return firstRow;
	}

	public final void setFirstRow(Region2 region) {
		firstRow = region;
	}

	public final Region2 getLastRow() {
		return lastRow;
	}

	public final void setLastRow(Region2 region) {
		lastRow = region;
	}

	public final Region2 getFirstColumn() {
		return firstColumn;
	}

	public final void setFirstColumn(Region2 region) {
		firstColumn = region;
	}

	public final Region2 getLastColumn() {
		return lastColumn;
	}

	public final void setLastColumn(Region2 region) {
		lastColumn = region;
	}

	public final Region2 getBand1Horizontal() {
		return band1Horizontal;
	}

	public final void setBand1Horizontal(Region2 region) {
		band1Horizontal = region;
	}

	public final Region2 getBand2Horizontal() {
		return band2Horizontal;
	}

	public final void setBand2Horizontal(Region2 region) {
		band2Horizontal = region;
	}

	public final Region2 getBand1Vertical() {
		return band1Vertical;
	}

	public final void setBand1Vertical(Region2 region) {
		band1Vertical = region;
	}

	public final Region2 getBand2Vertical() {
		return band2Vertical;
	}

	public final void setBand2Vertical(Region2 region) {
		band2Vertical = region;
	}

	/**
	 * Corner cells: 0 north-east, 1 north-west, 2 south-east, 3 south-west.
	 */
	public final Region2 getCornerCell(int corner) {
		return cornerCells[corner];
	}

	public final void setCornerCell(int corner, Region2 region) {
		cornerCells[corner] = region;
	}
}
