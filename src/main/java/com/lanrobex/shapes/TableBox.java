/*
 * Keeps a table as one flat vector of cells plus `rowMembers`, which lists each row's cell indices
 * in order. Row widths, row lengths, the maximum width and the total length are cached, and -1
 * (or, for row lengths, any value <= 0) means "recompute on next read". `addCell` and `removeCell`
 * work at `insertIndex` and rebuild the per-row arrays. `layoutValid` decides whether the next
 * cell joins the current row or opens a new one. `TableCursor` walks the cells and keeps the
 * running text offset. `resolveMerges` reads cell properties from a `TableShape` to link cells
 * into `MergeGroup`s of sorted cell indices.
 */
package com.lanrobex.shapes;

import java.util.ListIterator;
import java.util.Vector;

public final class TableBox extends MathList {
	/**
	 * A merged region as an ascending vector of cell indices; `first` and `last` give its lowest
	 * and highest cell. The constructor seeds one entry, and the searches below rely on there
	 * being at least one.
	 */
	public final class MergeGroup {
		protected Vector<Integer> positions;

		public MergeGroup(final int startPos) {
			positions = new Vector<Integer>();
			positions.add(Integer.valueOf(startPos));
		}

		// Index at which pos belongs in the sorted positions, or -1 if it goes after the last one.
		private int findPosition(final int pos) {
			final int count = positions.size();
			int lowIndex = 0;
			int highIndex = count - 1;
			// Narrows to two adjacent entries, then picks. Example: for positions [2,5,9] and pos
			// 6, mid 1 holds 5 < 6, so low becomes 1; then 5 < 6 but 9 >= 6, so it returns 2. For
			// pos 10 it returns -1.
			do {
				if (highIndex - lowIndex <= 1) {
					if (positions.get(lowIndex).intValue() < pos) {
						if (positions.get(highIndex).intValue() < pos) {
							return -1;
						}
						return highIndex;
					}
					return lowIndex;
				}
				final int mid = (lowIndex + highIndex) / 2;
				final int midID = positions.get(mid).intValue();
				if (midID > pos) {
					highIndex = mid;
				} else if (midID < pos) {
					lowIndex = mid;
				} else {
					return mid;
				}
			} while (lowIndex < highIndex);
			if (positions.get(lowIndex).intValue() < pos) {
				return lowIndex + 1;
			}
			return lowIndex;
		}

		public final void insertPosition(final int pos) {
			// An equal value returns its own index, so a duplicate is inserted before the existing
			// entry. -1 means pos is larger than all entries, so it is appended.
			final int idx = findPosition(pos);
			if (idx != -1) {
				positions.insertElementAt(pos, idx);
			} else {
				positions.add(Integer.valueOf(pos));
			}
		}

		public final int first() {
			return positions.get(0).intValue();
		}

		public final int last() {
			return positions.get(positions.size() - 1).intValue();
		}

		protected final void shiftPositions(final int startPos,
				final int amount) {
			// Adds amount to every entry at or after startPos, which keeps the order. Example:
			// [2,5,9] with startPos 5 and amount 1 becomes [2,6,10]. When startPos is beyond the
			// last entry, nothing changes.
			final int index = findPosition(startPos);
			if (index != -1) {
				final int count = positions.size();
				for (int i = index; i < count; i++) {
					positions.set(i, positions.get(i).intValue()
							+ amount);
				}
			}
		}
	}

	/**
	 * Iterates the table's cells in order. `index` is the next cell to return. `offset` is the
	 * text position where the current cell starts. `lastCellWidth` holds the length of the cell
	 * just returned, which is added to `offset` on the next move. `state` is 0 before any move, 1
	 * after `nextCell`, and 2 after `previousCell` or `currentCell`.
	 */
	public final class TableCursor implements BlockIterator {
		protected int offset;
		protected int lastCellWidth;
		protected int cellWidth;
		protected int index;
		private int lastIndex = -1;
		private int state = 0;
		private ListIterator<TableCellBox> iterator;

		protected TableCursor(final int pos) {
			synchronized (TableBox.this) {
				this.index = pos;
				this.iterator = cells.listIterator(pos);
				// The offset of cell pos is the summed length of all earlier rows plus the cells
				// before pos in its own row. Example: rows start at cells 0 and 3, each cell has
				// length 2, pos is 4. Row 0 adds 6, then cell 3 adds 2, giving 8.
				int offset = 0;
				TableBox table = TableBox.this;
				if (table.cells != null) {
					int len = table.cells.size();
					int row;
					for (row = 1; row < table.rowCount; ++row) {
						if (table.rowMembers[row][0] > pos) {
							break;
						}
						final int prevRow = row - 1;
						Preconditions.checkArgument(prevRow >= 0);
						Preconditions.checkArgument(prevRow < table.rowCount);
						int rowLength = table.rowFlags[prevRow];
						// A cached row length <= 0 is rebuilt by summing the row's cells, from its
						// first cell up to the next row's first cell (or the end of the list), and
						// is stored back into `rowFlags`.
						if (rowLength <= 0) {
							if (prevRow >= 0 && prevRow <= table.rowCount) {
								final int start = table.rowMembers[prevRow][0];
								final int end = prevRow >= table.rowCount - 1 ? table.cells
										.size() : table.rowMembers[prevRow + 1][0];
								int sum = 0;
								for (int i = start; i < end; ++i) {
									sum += table.cells.elementAt(i).getLength();
								}
								table.rowFlags[prevRow] = sum;
							}
							rowLength = table.rowFlags[prevRow];
						}
						offset += rowLength;
					}
					// The loop stops one row past the row holding pos, or at `rowCount`, so
					// stepping back selects the row that contains pos.
					--row;
					final int rowMembersStart = table.rowMembers[row][0];
					// Clamps the sum to the cells before pos and never past the end of the list.
					if (pos < len) {
						len = pos;
					}
					for (int i = rowMembersStart; i < len; ++i) {
						offset += table.cells.get(i).getLength();
					}
				}
				this.offset = offset;
				this.state = 0;
				this.lastCellWidth = 0;
			}
		}

		@Override
		public final void adjustWidth(final int startPos, final int amount) {
			TableBox t = TableBox.this;
			int rowIndex = t.findRow(lastIndex);
			if (rowIndex >= 0) {
				if (startPos != 0) {
					// the row width is recomputed on next access
					if (rowIndex <= t.rowCount) {
						t.rowWidths[rowIndex] = -1;
						t.maxWidth = -1;
					}
				}
			}
		}

		@Override
		public final int nextIndex() {
			return this.index;
		}

		@Override
		public final int previousIndex() {
			return this.index - 1;
		}

		@Override
		public final boolean hasNext() {
			return this.iterator.hasNext();
		}

		public final MathList nextCell() {
			synchronized (TableBox.this) {
				final TableCellBox next = this.iterator.next();
				next.index = this.index;
				this.lastIndex = this.index;
				++this.index;
				// Folds in the length of the previously returned cell, so afterwards `offset` is
				// where the returned cell starts. Example: with lengths 3 and 4, the first call
				// leaves offset 0 and the second makes it 3.
				this.offset += this.lastCellWidth;
				this.cellWidth = (this.lastCellWidth = next.getLength());
				this.state = 1;
				return next;
			}
		}

		private MathList previousCell() {
			synchronized (TableBox.this) {
				final TableCellBox prev = this.iterator.previous();
				--this.index;
				prev.index = this.index;
				this.lastIndex = this.index;
				// `previous` after `next` returns the same cell. Example: offset 3 with pending 4
				// becomes 7, then minus 4 gives 3 again, the cell's start. Clearing
				// `lastCellWidth` stops the next `nextCell` from adding that length a second time.
				this.offset += this.lastCellWidth;
				this.cellWidth = (this.lastCellWidth = prev.getLength());
				this.offset -= this.lastCellWidth;
				this.lastCellWidth = 0;
				this.state = 2;
				return prev;
			}
		}

		public final MathList currentCell() {
			// Flushes the pending length and returns the cell at `index` without moving the
			// iterator.
			this.offset += this.lastCellWidth;
			this.lastCellWidth = 0;
			final TableCellBox prev = cells.get(this.index);
			prev.index = this.index;
			this.lastIndex = this.index;
			this.state = 2;
			return prev;
		}

		public final int getOffset() {
			return this.offset;
		}

		@Override
		public final boolean hasPrevious() {
			return this.iterator.hasPrevious();
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void add(final Object o) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void set(final Object o) {
			final MathList cell = (MathList) o;
			synchronized (TableBox.this) {
				// A move must come first. After `nextCell` the replaced cell is at index - 1. Its
				// length difference (old 3, new 5, gives +2) moves `offset`, and moves
				// `totalLength` only when a cached value exists. After `previousCell` or
				// `currentCell` the cell at `index` is overwritten, and no lengths change.
				Preconditions.checkState(this.state != 0);
				if (this.state == 1) {
					final TableCellBox prevCell = cells.get(this.index - 1);
					final int lengthChange = cell.getLength()
							- prevCell.getLength();
					this.offset += lengthChange;
					if (TableBox.this.totalLength >= 0) {
						TableBox.this.totalLength += lengthChange;
					}
					this.iterator.set((TableCellBox) cell);
				} else {
					cells.set(this.index, (TableCellBox) cell);
				}
			}
		}

		@Override
		public final Object next() {
			return nextCell();
		}

		@Override
		public final Object previous() {
			return previousCell();
		}
	}

	/**
	 * All cells in row order; each cell's `index` field mirrors its position here.
	 */
	protected Vector<TableCellBox> cells;
	protected Vector<MergeGroup> mergeGroups;
	/**
	 * rowMembers[r] holds the cell indices of row r. Their first entries must ascend for
	 * `findRow`'s binary search.
	 */
	private int[][] rowMembers;
	int rowCount;
	private int[] rowHeights;
	int[] rowWidths;
	// cached total length of each row; values <= 0 are recomputed
	private int[] rowFlags;
	int maxWidth = -1;
	int totalLength = -1;
	/**
	 * When false, `addCell` puts the next cell into the current row; when true, it starts a new
	 * row.
	 */
	protected boolean layoutValid = true;
	/**
	 * Position in `cells` where `addCell` inserts next; it advances by one per added cell, and
	 * `addCell` rejects -1.
	 */
	protected int insertIndex = 0;

	@Override
	public final int getWidth() {
		// The table width is the widest row, cached until some step resets it to -1.
		if (this.maxWidth == -1) {
			int w = 0;
			for (int i = 0; i < this.rowCount; ++i) {
				w = Math.max(w, this.getRowWidth(i));
			}
			this.maxWidth = w;
		}
		return this.maxWidth;
	}

	private int getRowWidth(final int rowIndex) {
		Preconditions.checkPositionIndex(rowIndex, rowCount, "index");
		int width = this.rowWidths[rowIndex];
		if (width == -1) {
			this.updateRowWidth(rowIndex);
			width = this.rowWidths[rowIndex];
		}
		return width;
	}

	/**
	 * Sums cell widths from the row's first cell up to the next row's first cell (or the list
	 * end). A merged cell contributes the width of its group's first cell.
	 */
	public final void updateRowWidth(final int rowIndex) {
		if (rowIndex >= 0 && rowIndex <= this.rowCount) {
			int width = 0;
			final int start = this.rowMembers[rowIndex][0];
			int end;
			if (rowIndex < this.rowCount - 1) {
				end = this.rowMembers[rowIndex + 1][0];
			} else {
				end = this.cells.size();
			}
			for (int i = start; i < end; ++i) {
				TableCellBox cell = this.cells.elementAt(i);
				if (cell.isMerged()) {
					cell = this.cells.elementAt(cell.merge.first());
				}
				width += cell.getWidth();
			}
			this.rowWidths[rowIndex] = width;
		}
	}

	@Override
	public final int getHeight() {
		// The table height is the sum of the row heights; it is 0 before any row exists.
		if (this.rowHeights != null) {
			int h = 0;
			for (int i = 0; i < this.rowHeights.length; ++i) {
				h += this.rowHeights[i];
			}
			return h;
		}
		return 0;
	}

	public final int getRowHeight(final int rowIndex) {
		Preconditions.checkPositionIndex(rowIndex, rowCount, "index");
		return this.rowHeights[rowIndex];
	}

	public final void setRowHeight(final int rowIndex, final int height) {
		if (rowIndex >= 0 && rowIndex <= this.rowCount) {
			// The row height becomes the tallest cell in the row. A merged cell counts only in the
			// row of its last cell, minus the rows it spans before. Example: a merged cell of
			// height 50 starting in row 1 (height 20) and ending in row 2 gives 30 to row 2. The
			// passed height then acts as a floor.
			int maxHeight = 0;
			for (int i = 0; i < this.rowMembers[rowIndex].length; ++i) {
				final int cur = this.rowMembers[rowIndex][i];
				TableCellBox cell = this.cells.get(cur);
				int h;
				if (cell.isMerged()) {
					if (cell.getMergeEnd() != cur) {
						continue;
					}
					final int start = cell.getMergeStart();
					cell = this.cells.get(start);
					h = cell.getHeight();
					for (int prevRow = this.findRow(start), j = prevRow; j < rowIndex; ++j) {
						h -= this.rowHeights[j];
					}
				} else {
					h = cell.getHeight();
				}
				if (h > maxHeight) {
					maxHeight = h;
				}
			}
			this.rowHeights[rowIndex] = maxHeight;
		}
		this.rowHeights[rowIndex] = Math.max(this.rowHeights[rowIndex], height);
	}

	@Override
	public final BlockIterator getChild(final int pos) {
		return findCursorAt(pos);
	}

	@Override
	public final int getLength() {
		if (this.totalLength < 0) {
			this.totalLength = 0;
			if (this.cells != null) {
				for (int i = 0; i < this.cells.size(); ++i) {
					this.totalLength += this.cells.get(i).getLength();
				}
			}
		}
		return this.totalLength;
	}

	public final TableCursor findCursorAt(final int index) {
		if (this.cells != null) {
			int offset = 0;
			// Returns a cursor on the first cell whose end lies past index. Example: lengths 3 and
			// 4 with index 3 give cell 1, because 3 is not > 3. It returns null when index >=
			// total length.
			for (int i = 0; i < this.cells.size(); ++i) {
				final int cellLength = this.cells.elementAt(i).getLength();
				offset += cellLength;
				if (offset > index) {
					return new TableCursor(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Takes a cell index, not a text position.
	 */
	public final TableCursor cursorAtIndex(final int index) {
		return new TableCursor(index);
	}

	public final TableCellBox getCell(final int index) {
		return this.cells.get(index);
	}

	/**
	 * Returns the last row whose first cell is <= cellIndex, or -1 when no rows exist. Example:
	 * row starts [0,3,7] with cellIndex 5 give row 1.
	 */
	public final int findRow(final int cellIndex) {
		if (this.rowMembers != null) {
			int lowIndex = 0;
			int highIndex = this.rowCount - 1;
			do {
				if (highIndex - lowIndex <= 1) {
					if (this.rowMembers[highIndex][0] <= cellIndex) {
						return highIndex;
					}
					return lowIndex;
				}
				final int mid = (lowIndex + highIndex) / 2;
				final int midID = this.rowMembers[mid][0];
				if (midID > cellIndex) {
					highIndex = mid;
				} else if (midID < cellIndex) {
					lowIndex = mid;
				} else {
					return mid;
				}
			} while (lowIndex < highIndex);
			return lowIndex;
		}
		return -1;
	}

	/**
	 * Moves every group's positions at or after startPos up by one, to match a cell inserted into
	 * `cells`.
	 */
	private void shiftMergeGroups(final int startPos, final int amount) {
		if (this.mergeGroups != null) {
			for (int count = this.mergeGroups.size(), i = 0; i < count; ++i) {
				this.mergeGroups.get(i).shiftPositions(startPos, 1);
			}
		}
	}

	public final int rowOf(final TableCursor cursor) {
		return findRow(cursor.index);
	}

	public final void resolveMerges(final int from, final int to, final TableShape s) {
		// The edge buffers hold at least 64 entries and one more than the longest row.
		int maxCells = 64;
		for (int r = 0; r < this.rowMembers.length; ++r) {
			maxCells = Math.max(maxCells, this.rowMembers[r].length + 1);
		}
		// cell edge offsets of the previous row and of the row being scanned
		int[] xPrev = new int[maxCells];
		int[] yPrev = new int[maxCells];
		int[] xCur = new int[maxCells];
		int[] yCur = new int[maxCells];
		// pos is the text position of the current cell (the summed lengths of earlier cells),
		// which is used to read its properties from s.
		int pos = 0;
		for (int row = 0; row < this.rowMembers.length; ++row) {
			int x = 0;
			int y = 0;
			int xIDCur = 0;
			int yIDCur = 0;
			for (int col = 0; col < this.rowMembers[row].length; ++col) {
				final int cellIndex = this.rowMembers[row][col];
				final TableCellBox cell = this.cells.get(cellIndex);
				final StyleBase cp = s.getProperties(pos,
						PropertyType2.TableCellProperties);
				pos += cell.getLength();
				final EnumValue e = (EnumValue) cp.getProperty(503);
				if (e != null) {
					// A SUBMERGED cell joins the group of a cell in the previous row. The column
					// comes from xIDCur when x is still tracked, otherwise from yIDCur; if neither
					// is tracked, its own column is used. This needs row > 0.
					if (e.getValue() == MergeState.SUBMERGED) {
						int mergeGroupIndex = col;
						if (xIDCur == -1) {
							if (yIDCur != -1) {
								Preconditions.checkState(yPrev[yIDCur] == y);
								mergeGroupIndex = yIDCur;
							}
						} else {
							// Skips previous-row edges that lie before x; a non-positive edge
							// stops the scan.
							while (x > xPrev[xIDCur] && xPrev[xIDCur] > 0) {
								++xIDCur;
							}
							mergeGroupIndex = xIDCur;
						}
						final int mainCellIndex = this.rowMembers[row - 1][mergeGroupIndex];
						final TableCellBox mainCell = this.cells
								.get(mainCellIndex);
						Preconditions
								.checkState(!cell.isMerged()
										|| cell.merge == mainCell.merge);
						// The cell joins the main cell's group only once, and its index is
						// inserted in sorted order.
						if (cell.merge == null) {
							cell.merge = mainCell.merge;
							cell.merge.insertPosition(cellIndex);
						}
					} else if (e.getValue() == MergeState.FIRSTMERGED
							&& cell.merge == null) {
						if (this.mergeGroups != null) {
							cell.merge = new MergeGroup(cellIndex);
							this.mergeGroups.add(cell.merge);
						} else {
							this.mergeGroups = new Vector<MergeGroup>();
							cell.merge = new MergeGroup(cellIndex);
							this.mergeGroups.add(cell.merge);
						}
					}
				}
				xCur[col] = x;
				// x accumulates property 501 only while every value has unit 2. Otherwise x and
				// xIDCur become -1 and stay so for the rest of the row.
				if (x >= 0) {
					final IntProperty currentXProp = (IntProperty) cp.getProperty(501);
					if (currentXProp == null
							|| currentXProp.getUnit() != 2) {
						x = -1;
						xIDCur = -1;
					} else {
						x += currentXProp.getValue();
						if (xIDCur != -1 && x > xPrev[xIDCur]) {
							++xIDCur;
							if (xPrev[xIDCur] == -1) {
								xIDCur = -1;
							}
						}
					}
				}
				yCur[col] = y;
				if (y >= 0) {
					// y accumulates property 504 (default 1). yIDCur advances past each
					// previous-row edge that y exceeds, and drops to -1 on an entry equal to -1.
					y += cp.getIntProperty(504, 1);
					if (yIDCur != -1 && y > yPrev[yIDCur]) {
						++yIDCur;
						if (yPrev[yIDCur] == -1) {
							yIDCur = -1;
						}
					}
				}
			}
			// Swaps the buffers, so this row's edges become the previous row's without
			// reallocating.
			int[] tmp = xPrev;
			xPrev = xCur;
			xCur = tmp;
			tmp = yPrev;
			yPrev = yCur;
			yCur = tmp;
		}
	}

	public final void addCell(final TableCellBox cell) {
		Preconditions.checkState(this.insertIndex != -1);
		// Any insertion invalidates the cached total length.
		this.totalLength = -1;
		if (this.rowMembers != null) {
			if (!this.layoutValid) {
				// Adds the cell to the row holding insertIndex and raises members at or after it
				// by one. Example: row [3,4,5] with insertIndex 4 becomes [3,4,5,6]; row [3,4]
				// with insertIndex 5 becomes [3,4,5].
				int row = 0;
				if (this.insertIndex > 0) {
					row = findRow(this.insertIndex);
				}
				this.shiftMergeGroups(this.insertIndex, 1);
				this.cells.add(this.insertIndex, cell);
				final int[] rowMember = this.rowMembers[row];
				final int count = rowMember.length;
				final int[] newRow = new int[count + 1];
				boolean done = false;
				for (int i = 0; i < count; ++i) {
					if (rowMember[i] >= this.insertIndex) {
						if (rowMember[i] == this.insertIndex) {
							newRow[i] = this.insertIndex;
							newRow[i + 1] = rowMember[i] + 1;
							done = true;
						} else {
							newRow[i + 1] = rowMember[i] + 1;
						}
					} else {
						newRow[i] = rowMember[i];
					}
				}
				if (!done) {
					newRow[count] = this.insertIndex;
				}
				cell.index = this.insertIndex;
				this.rowMembers[row] = newRow;
				++this.insertIndex;
			} else {
				// Starts a new one-cell row after the row holding insertIndex - 1 by copying each
				// per-row array into one that is one slot larger.
				final int lastRow;
				if (this.insertIndex <= 0) {
					lastRow = 0;
				} else {
					lastRow = findRow(this.insertIndex - 1) + 1;
				}
				final int[] newRow2 = { this.insertIndex };
				this.shiftMergeGroups(this.insertIndex, 1);
				this.cells.add(this.insertIndex, cell);
				final int[][] tmpRowMember = new int[this.rowCount + 1][];
				final int[] tmpRowHeights = new int[this.rowCount + 1];
				final int[] tmpRowWidths = new int[this.rowCount + 1];
				final int[] tmpRowFlags = new int[this.rowCount + 1];
				for (int i = 0; i < this.rowCount; ++i) {
					if (i < lastRow) {
						tmpRowMember[i] = this.rowMembers[i];
						tmpRowHeights[i] = this.rowHeights[i];
						tmpRowWidths[i] = this.rowWidths[i];
						tmpRowFlags[i] = -1;
					} else if (i <= lastRow) {
						tmpRowMember[lastRow] = newRow2;
						tmpRowMember[lastRow + 1] = this.rowMembers[lastRow];
						tmpRowFlags[lastRow] = -1;
						tmpRowWidths[lastRow] = -1;
						tmpRowWidths[lastRow + 1] = -1;
					} else {
						tmpRowMember[i + 1] = this.rowMembers[i];
						tmpRowHeights[i + 1] = this.rowHeights[i];
						tmpRowWidths[i + 1] = this.rowWidths[i];
						tmpRowFlags[i + 1] = -1;
					}
				}
				// When appending after the last row, the loop never reaches lastRow, so the new
				// row is placed here.
				if (lastRow == this.rowCount) {
					tmpRowMember[lastRow] = newRow2;
					tmpRowWidths[lastRow] = -1;
				}
				this.maxWidth = -1;
				++this.rowCount;
				this.rowMembers = tmpRowMember;
				this.rowHeights = tmpRowHeights;
				this.rowWidths = tmpRowWidths;
				this.rowFlags = tmpRowFlags;
				cell.index = this.insertIndex;
				++this.insertIndex;
				// Later cells join this new row until `removeCell` or another row break.
				this.layoutValid = false;
			}
		} else {
			// The first cell must go at index 0; it creates a one-row table with a stale row
			// length.
			Preconditions.checkState(this.insertIndex == 0);
			this.rowMembers = new int[1][1];
			this.rowHeights = new int[1];
			this.rowWidths = new int[1];
			this.rowFlags = new int[1];
			this.rowFlags[0] = -1;
			this.rowCount = 1;
			this.rowMembers[0][0] = 0;
			(this.cells = new Vector<TableCellBox>()).add(0, cell);
			cell.index = 0;
			++this.insertIndex;
			this.layoutValid = false;
		}
	}

	/**
	 * Splits the row holding insertIndex into cells before insertIndex and a new following row
	 * with the rest. Example: row [3,4,5,6] with insertIndex 5 becomes [3,4] and [5,6]. When
	 * insertIndex is the row's end, nothing splits and `layoutValid` becomes true, so the next
	 * `addCell` opens a row.
	 */
	public final void removeCell() {
		if (this.insertIndex >= 0) {
			final int row = findRow(this.insertIndex);
			Preconditions.checkState(row != -1);
			int start = this.rowMembers[row][0];
			int len = this.insertIndex - start;
			Preconditions.checkState(len > 0);
			if (len == this.rowMembers[row].length) {
				this.layoutValid = true;
				return;
			}
			this.layoutValid = false;
			final int[][] tmpRowMember = new int[this.rowCount + 1][];
			final int[] tmpRowHeights = new int[this.rowCount + 1];
			final int[] tmpRowWidths = new int[this.rowCount + 1];
			final int[] tmpRowFlags = new int[this.rowCount + 1];
			for (int i = 0; i < this.rowCount; ++i) {
				if (i < row) {
					tmpRowMember[i] = this.rowMembers[i];
					tmpRowHeights[i] = this.rowHeights[i];
					tmpRowWidths[i] = this.rowWidths[i];
					tmpRowFlags[i] = -1;
				} else if (i == row) {
					tmpRowFlags[row] = -1;
					int[] newRow = new int[len];
					for (int j = 0; j < len; ++j) {
						newRow[j] = this.rowMembers[row][j];
					}
					tmpRowMember[row] = newRow;
					start = len;
					len = this.rowMembers[row].length - len;
					newRow = new int[len];
					for (int j = 0; j < len; ++j) {
						newRow[j] = this.rowMembers[row][j + start];
					}
					tmpRowMember[row + 1] = newRow;
				} else {
					tmpRowMember[i + 1] = this.rowMembers[i];
					tmpRowHeights[i + 1] = this.rowHeights[i];
					tmpRowWidths[i + 1] = this.rowWidths[i];
					tmpRowFlags[i + 1] = -1;
				}
			}
			++this.rowCount;
			this.rowMembers = tmpRowMember;
			this.rowHeights = tmpRowHeights;
			this.rowWidths = tmpRowWidths;
			this.rowFlags = tmpRowFlags;
		}
	}

	/**
	 * Sets first and last to the inclusive cell-index range of the cursor's row; the last row ends
	 * at the final cell.
	 */
	public final void getRowBounds(final TableCursor pos, final CellPosition first, final CellPosition last) {
		final int row = rowOf(pos);
		final int start = this.rowMembers[row][0];
		int end;
		if (row != this.rowCount - 1) {
			end = this.rowMembers[row + 1][0] - 1;
		} else {
			end = this.cells.size() - 1;
		}
		first.index = start;
		last.index = end;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append("(childs:");
		for (int i = 0; i < this.rowCount; ++i) {
			sb.append("row ").append(i).append(" :[");
			for (int j = 0; j < this.rowMembers[i].length; ++j) {
				sb.append("{");
				sb.append(this.cells.get(this.rowMembers[i][j]).toString());
				sb.append("}");
				sb.append("\n");
			}
			sb.append("]");
			sb.append("\n");
		}
		return sb.toString();
	}
	
}
