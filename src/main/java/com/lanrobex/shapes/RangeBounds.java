/*
 * Mutable rectangle of rows and columns with inclusive bounds, an anchor cell and two flags.
 * endUnbounded marks a region spanning all rows and startUnbounded one spanning all columns;
 * setRange and setBounds set these flags. Unbounded spans run from 0 to Integer.MAX_VALUE.
 * intersects tests a CellRange against the region, and extend grows only bounded regions.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class RangeBounds implements Serializable, Cloneable {
	public boolean startUnbounded = false;
	public boolean endUnbounded = false;
	
	public int minCol = 0;
	public int minRow = 0;
	public int maxRow = 0;
	public int maxCol = 0;
	public int anchorRow = 0;
	public int anchorCol = 0;

	/**
	 * Both ends are inclusive: with minCol 2 and maxCol 5, columns 2 and 5 are inside and 6 is
	 * not.
	 */
	public final boolean containsColumn(final int col) {
		if (col < this.minCol || col > this.maxCol) {
			return false;
		} else {
			return true;
		}
	}

	public final boolean containsRow(final int row) {
		if (row > this.maxRow || row < this.minRow) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks one axis only: columns when startUnbounded is false, otherwise rows when endUnbounded
	 * is false, and true when both flags are set. For example, columns 2 to 5 against a CellRange
	 * with firstCol 7 give false whatever the rows; a null range gives false.
	 */
	public final boolean intersects(final CellRange range) {
		if (range != null) {
			if (!this.startUnbounded) {
				if (range.firstCol > this.maxCol || range.lastCol < this.minCol) {
					return false;
				}
			} else if (!this.endUnbounded) {
				if (range.firstRow > this.maxRow || range.lastRow < this.minRow) {
					return false;
				}
			} else {
				return true;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Relocate the region to (row,col)
	 */
	public final void setRange(final int row, final int col) {
		// A value of -1 means the whole axis. A column alone sets endUnbounded, a row alone sets
		// startUnbounded, and both -1 set both flags; in the single-axis cases the other flag
		// keeps its previous value.
		if (col != -1) {
			if (row != -1) {
				this.minCol = col;
				this.maxCol = col;
				this.minRow = row;
				this.maxRow = row;
				this.endUnbounded = this.startUnbounded = false;
			} else {
				this.minCol = col;
				this.maxCol = col;
				this.minRow = 0;
				this.maxRow = Integer.MAX_VALUE;
				this.anchorCol = col;
				this.anchorRow = 0;
				this.endUnbounded = true;
			}
		} else if (row != -1) {
			this.minRow = row;
			this.maxRow = row;
			this.minCol = 0;
			this.maxCol = Integer.MAX_VALUE;
			this.anchorCol = 0;
			this.anchorRow = row;
			this.startUnbounded = true;
		} else {
			this.minRow = 0;
			this.maxRow = Integer.MAX_VALUE;
			this.minCol = 0;
			this.maxCol = Integer.MAX_VALUE;
			this.anchorCol = 0;
			this.anchorRow = 0;
			this.endUnbounded = this.startUnbounded = true;
		}

		// These final assignments replace the anchors set above, so an argument of -1 is stored as
		// the anchor.
		this.anchorCol = col;
		this.anchorRow = row;
	}

	/**
	 * A -1 at either end of an axis widens it to 0..Integer.MAX_VALUE. The unbounded flags follow
	 * only the max arguments passed in, so -1 does not set them. setBounds(2, -1, 5, -1, 0, 0)
	 * spans all columns with startUnbounded false.
	 */
	public final void setBounds(final int minRow, final int minCol, final int maxRowL, final int maxColL, final int anchorRow, final int anchorCol) {
		this.minCol = minCol;
		this.maxCol = maxColL;
		this.minRow = minRow;
		this.maxRow = maxRowL;

		if (this.minRow == -1 || this.maxRow == -1) {
			this.minRow = 0;
			this.maxRow = Integer.MAX_VALUE;
		}

		if (this.minCol == -1 || this.maxCol == -1) {
			this.minCol = 0;
			this.maxCol = Integer.MAX_VALUE;
		}

		this.anchorCol = anchorCol;
		this.anchorRow = anchorRow;
		this.endUnbounded = maxRowL == Integer.MAX_VALUE;
		this.startUnbounded = maxColL == Integer.MAX_VALUE;
	}

	@Override
	public final Object clone() {
		// Copies all eight fields into a new instance.
		final RangeBounds range = new RangeBounds();

		range.startUnbounded = this.startUnbounded;
		range.endUnbounded = this.endUnbounded;
		range.maxCol = this.maxCol;
		range.minRow = this.minRow;
		range.maxRow = this.maxRow;
		range.anchorRow = this.anchorRow;
		range.anchorCol = this.anchorCol;
		range.minCol = this.minCol;

		return range;
	}

	/**
	 * Extend the region to the smallest region that also contains the given
	 * bounds; unbounded regions stay unchanged
	 */
	public final void extend(final int minRow, final int minCol, final int maxRow, final int maxCol) {
		if (this.endUnbounded || this.startUnbounded)
			return;

		if (minCol < this.minCol) {
			this.minCol = minCol;
		}

		if (minRow < this.minRow) {
			this.minRow = minRow;
		}

		if (maxCol > this.maxCol) {
			this.maxCol = maxCol;
		}

		if (maxRow > this.maxRow) {
			this.maxRow = maxRow;
		}
	}
}
