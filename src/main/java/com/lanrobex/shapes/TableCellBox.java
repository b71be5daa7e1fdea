/*
 * Represents one table cell as a block sequence with padding on each side, optional size caches,
 * and an optional `MergeGroup` shared by every cell of its merged region.
 */
package com.lanrobex.shapes;

import java.util.ListIterator;

public final class TableCellBox extends BlockSequence {
	/**
	 * Shared by all cells of one merged region; null when the cell is unmerged.
	 */
	protected TableBox.MergeGroup merge;
	public int cachedWidth;
	int cachedHeight;
	/**
	 * Set by TableBox and its cursor to this cell's position in the table's cell list.
	 */
	int index;
	private int leftScale;
	public int leftPad;
	private int rightScale;
	public int rightPad;
	private int topScale;
	public int topPad;
	private int bottomScale;
	public int bottomPad;

	public TableCellBox() {
		this.merge = null;
		this.cachedWidth = -1;
		this.cachedHeight = -1;
		this.leftScale = 1;
		this.leftPad = 0;
		this.rightScale = 1;
		this.rightPad = 0;
		this.topScale = 1;
		this.topPad = 0;
		this.bottomScale = 1;
		this.bottomPad = 0;
	}

	@Override
	protected final BlockCursor createCursor(final ListIterator iterator, final Chunk chunk, final ListIterator blockIterator, final int index, final int counter) {
		return new CellIterator(iterator, chunk, blockIterator, index, counter);
	}

	@Override
	public final int getWidth() {
		// A cache of 0 or less means the size is computed each time: content width plus both pads.
		// Example: 40 + 2 + 3 = 45. The result is not stored.
		if (this.cachedWidth <= 0) {
			return super.getWidth() + this.leftPad + this.rightPad;
		}
		return this.cachedWidth;
	}

	@Override
	public final int getHeight() {
		if (this.cachedHeight <= 0) {
			return super.getHeight() + this.topPad + this.bottomPad;
		}
		return this.cachedHeight;
	}

	public final boolean isMerged() {
		return this.merge != null;
	}

	public final int getMergeStart() {
		// Returns the lowest cell index of the region, or -1 when the cell is unmerged;
		// `getMergeEnd` gives the highest.
		if (this.merge == null) {
			return -1;
		}
		return this.merge.first();
	}

	public final int getMergeEnd() {
		if (this.merge == null) {
			return -1;
		}
		return this.merge.last();
	}

	/**
	 * The cursor type that `createCursor` returns for this cell's blocks; it only passes its
	 * arguments to `BlockCursor`.
	 */
	public final class CellIterator extends BlockCursor {
		public CellIterator(final ListIterator<Chunk> chunkIterator,
				final Chunk blockChunk,
				final ListIterator<MathList> blockIterator, final int count,
				final int encodingType) {
			super(chunkIterator, blockChunk, blockIterator, count, encodingType);
		}
	}
}
