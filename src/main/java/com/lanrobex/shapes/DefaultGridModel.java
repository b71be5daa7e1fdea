/*
 * Adapts a Worksheet to GridModel. Size, visibility, blank and frozen-pane queries read the sheet
 * directly, while createCell turns a cell into a drawable CellContent chosen by the cell's type.
 * Built content is cached per position in a HashMap, looked up through one reused key, and kept
 * until clearCache, so sheet edits do not reach positions that are already built. renderRange
 * walks the sheet's rows and produces tab- and newline-separated text from the same cache.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * GridModel backed by a Worksheet. Built cell content is cached per row and column until
 * clearCache.
 */
public final class DefaultGridModel implements GridModel {

	/**
	 * Cache key made of a row and a column; its public fields let one instance be rewritten for
	 * each lookup.
	 */
	public static final class CellKey {
		public int column;

		public int row;

		public CellKey(final int row, final int column) {
			this.row = row;
			this.column = column;
		}

		@Override
		public final boolean equals(final Object other) {
			if (other != null && other instanceof CellKey && ((CellKey) other).row == this.row
					&& ((CellKey) other).column == this.column) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public final int hashCode() {
			// The row is shifted left eight bits and the column is added, so row 2, column 3 gives
			// 515; pairs such as (1,0) and (0,256) share a hash, and equals tells them apart.
			return (this.row << 8) + this.column;
		}
	}

	private Map<CellKey, CellContent> cellCache;

	/**
	 * Reused probe key, rewritten before every lookup; it must never be put into the map itself,
	 * because rewriting it later would change a stored key.
	 */
	private CellKey cacheKey = new CellKey(0, 0);

	private CellFormatter formatter;

	private Worksheet sheet;

	public DefaultGridModel(final Worksheet sheet) {
		this.sheet = sheet;
		this.formatter = new CellFormatter();
		this.cellCache = new HashMap<CellKey, CellContent>();
		this.sheet.prepare();
	}

	private static void appendTabs(final StringBuilder sb, final int count) {
		for (int i = 0; i < count; i++) {
			sb.append('\t');
		}
	}

	private static void appendNewlines(final StringBuilder sb, final int count) {
		for (int i = 0; i < count; i++) {
			sb.append('\n');
		}
	}

	/**
	 * Each text branch binds the cell's style, its row's style and the workbook palette before
	 * setting the text; a type value with no case returns null.
	 */
	private CellContent createCell(final Cell cell, DensityScaler scaler) {
		CellContent content = null;
		int rowNumber = cell.getRowIndex();
		Row row = this.sheet.getRow(rowNumber);
		
		CellStyle style = null;
		if (row != null) {
			style = row.getRowStyle();
		}

		int type = cell.getType();
		// type 2 is rendered by the type of its cached result
		if(type == 2)
		{
			// For example, a result type of 4 takes the TRUE/FALSE branch below.
			type = cell.getFormulaResultType();
			
		}
		
		switch (type) {
		case 4:
			CellTextDrawable boolCell = new CellTextDrawable();
			boolCell.bind(cell, cell.getCellStyle(), style, this.sheet.getWorkbook()
					.getPalette(), this.sheet);
			boolCell.setPlainText((cell.getBooleanValue()) ? "TRUE" : "FALSE", this.sheet.getWorkbook(), scaler);
			content = boolCell;
			break;
		case 1:
			CellTextDrawable stringCell = new CellTextDrawable();
			stringCell.bind(cell, cell.getCellStyle(), style, this.sheet.getWorkbook()
					.getPalette(), this.sheet);
			stringCell.setRichText(cell.getStringValue(), this.sheet.getWorkbook(), scaler);
			content = stringCell;
			break;
		case 5:
			CellTextDrawable errorCell = new CellTextDrawable();
			errorCell.bind(cell, cell.getCellStyle(), style, this.sheet.getWorkbook()
					.getPalette(), this.sheet);
			errorCell.setPlainText(FormatUtil
					.getErrorText(cell.getErrorValue()), this.sheet.getWorkbook(),
					scaler);
			content = errorCell;
			break;
		case 0:
			String str;
			if (CellTypes.isDateFormatted(cell))
				str = this.formatter.format(cell);
			else
				str = this.formatter.format(cell);
			CellTextDrawable numberCell = new CellTextDrawable();
			numberCell.bind(cell, cell.getCellStyle(), row.getRowStyle(),
					this.sheet.getWorkbook().getPalette(), this.sheet);
			numberCell.setPlainText(str, this.sheet.getWorkbook(), scaler);
			content = numberCell;
			break;
		// Only a cell with its own style gets a BorderRenderer here; isBlank treats this same type
		// as blank.
		case 3:
			BorderRenderer borderCell = null;
			if (cell.getCellStyle() != null) {
				borderCell = new BorderRenderer();
				borderCell.bind(cell, cell.getCellStyle(), style, this.sheet.getWorkbook()
						.getPalette(), this.sheet);
				content = borderCell;
			} else {
				content = null;
			}
			break;
		}

		return content;
	}

	@Override
	public final boolean isValid() {
		return (this.sheet != null);
	}

	@Override
	public final int getColumnCount() {
		// Returns the largest getLastCellNum over all rows, plus one: rows reporting 3 and 7 give
		// 8, and a sheet with no rows gives 1.
		short maxColumns = 0;
		for (int i = this.sheet.getFirstRowNum(); i <= this.sheet.getLastRowNum(); i++) {
			Row row = this.sheet.getRow(i);
			if (row != null) {
				short length = row.getLastCellNum();
				if (length > maxColumns)
					maxColumns = length;
			}
		}

		return maxColumns + 1;
	}

	@Override
	public final int getRowCount() {
		return 1 + this.sheet.getLastRowNum();
	}

	@Override
	public final Cell getCell(final int row, final int col) {
		if (this.sheet.getRow(row) != null)
			return this.sheet.getRow(row).getCell(col);
		
		return null;
	}

	@Override
	public final CellContent getCellContent(final Row row, final int rowNumber,
			final int col, final PaintStyle paint, DensityScaler scaler) {
		CellContent content = null;

		// A cached null counts as a hit and is returned as it is.
		this.cacheKey.column = col;
		this.cacheKey.row = rowNumber;
		if (this.cellCache.containsKey(this.cacheKey)) {
			content = (this.cellCache.get(this.cacheKey));
		} else {
			Cell c;
			// Only a present cell in a visible row and column is built and cached. Other positions
			// return null without caching and are retried on later calls, while content cached
			// before a row or column was hidden is still returned until clearCache.
			if (row != null && !row.isHidden() && (c = row.getCell(col)) != null
					&& !this.sheet.isColumnHidden(col)) {
				content = createCell(c, scaler);
				// A fresh key is stored because cacheKey is rewritten on the next lookup.
				this.cellCache.put(new CellKey(rowNumber, col), content);
			}
		}

		return content;
	}

	@Override
	public final int getColumnWidth(final int row, final boolean paddings) {
		return this.sheet.getColumnWidth(row);
	}

	@Override
	public final CharSequence renderRange(final RangeBounds range, final PaintStyle paint, DensityScaler scaler) {
		StringBuilder builder = new StringBuilder();

		// c1 and c2 hold the inclusive row bounds, and r1 and r2 hold the column bounds.
		int c1 = range.minRow;
		int c2 = range.maxRow;
		int r1 = range.minCol;
		int r2 = range.maxCol;

		int lastCol;
		// prevRow starts at minRow, and each row adds one newline per row step, so empty rows
		// leave empty lines: minRow 2 with rows 4 and 6 gives two newlines before row 4 and two
		// before row 6.
		int prevRow = c1;

		for (Row row : (Iterable<Row>) (Iterable) this.sheet) {
			int num = row.getRowNum();

			if (num > c2 || num < c1)
				continue;

			// Tabs restart from minCol in each row, so a cell at minCol + 2 is preceded by two
			// tabs.
			lastCol = r1;

			DefaultGridModel.appendNewlines(builder, num - prevRow);
			prevRow = num;
			Iterator<?> iterator = row.cellIterator();

			while (iterator.hasNext()) {
				int col = ((Cell) iterator.next()).getColumnIndex();

				if (col > r2 || col < r1)
					continue;

				DefaultGridModel.appendTabs(builder, col - lastCol);

				CellContent cell = null;
				this.cacheKey.column = col;
				this.cacheKey.row = num;
				if (this.cellCache.containsKey(this.cacheKey)) {
					cell = this.cellCache.get(this.cacheKey);
				} else {
					Row sheetRow = this.sheet.getRow(num);
					if (sheetRow != null) {
						Cell c = sheetRow.getCell(col);
						if (c != null) {
							cell = createCell(c, scaler);
						} else {
							// an empty cell still shows the row style
							CellStyle rowStyle = sheetRow.getRowStyle();
							if (rowStyle != null) {
								BorderRenderer emptyCell = new BorderRenderer();
								emptyCell.bind(null, null, rowStyle, this.sheet.getWorkbook().getPalette(), this.sheet);
								cell = emptyCell;
							}
						}
						// The entry is stored even when null, so a position with nothing to draw
						// is not rebuilt on later calls.
						this.cellCache.put(new CellKey(num, col), cell);
					}
				}

				CharSequence text;
				if (cell != null && (text = cell.getText()) != null) {
					builder.append(text);
				}

				// A cell with no text adds nothing but still advances lastCol, which keeps later
				// tab counts aligned.
				lastCol = col;
			}
		}

		DefaultGridModel.appendNewlines(builder, 1);
		return builder;
	}

	@Override
	public final Row getRow(final int row) {
		return this.sheet.getRow(row);
	}

	@Override
	public final int getRowHeight(int row, boolean paddings) {
		Row r = this.sheet.getRow(row);
		
		if (r == null) {
			return this.sheet.getDefaultRowHeight();
		} else if (r.isHidden()) {
			return 0;
		} else {
			return r.getHeight();
		}
	}

	@Override
	public final Worksheet getSheet() {
		return this.sheet;
	}
	
	@Override
	public final boolean isFrozen(){
		PaneInfo pi;
		if((pi = sheet.getPaneInformation()) != null && pi.frozen)
			return true;
		
		return false;
	}

	@Override
	public final void clearCache() {
		this.cellCache.clear();
	}

	@Override
	public final boolean isBlank(int row, int col) {
		Row rw;
		if((rw = this.sheet.getRow(row)) != null){
			Cell c;
			if((c = rw.getCell(col)) != null){
				// A missing row or a missing cell also counts as blank.
				return (c.getType() == 3);
			}
			else{
				return true;
			}
		}
		else{
			return true;
		}
	}

	@Override
	public final boolean isBlankCell(Row row, int col) {
		if(row != null){
			Cell c;
			if((c = row.getCell(col)) != null){
				return (c.getType() == 3);
			}
			else{
				return true;
			}
		}
		else{
			return true;
		}
	}

	@Override
	public final boolean isRowHidden(int row) {
		return sheet.isRowHidden(row);
	}
	
	@Override
	public final boolean isColumnHidden(int col) {
		return sheet.isColumnHidden(col);
	}

	@Override
	public final void setColumnWidth(int row, int height) {
		sheet.setColumnWidth(row, height);
	}

	@Override
	public final void setRowHeight(int column, int width) {
		Row row;
		// A missing row is created and fetched again before its height is set; the cast to short
		// keeps only the low 16 bits, so 40000 becomes -25536.
		if((row = sheet.getRow(column)) == null){
			sheet.createRow(column);
			row = sheet.getRow(column);
		}
		row.setHeight((short)width);
	}

	@Override
	public final int getFrozenColumns() {
		PaneInfo pi;
		if((pi = sheet.getPaneInformation()) != null && pi.frozen)
		{
			return pi.frozenColumns;
		}
		
		return 0;
	}

	@Override
	public final int getFrozenRows() {
		PaneInfo pi;
		if((pi = sheet.getPaneInformation()) != null && pi.frozen)
		{
			return pi.frozenRows;
		}
		
		return 0;
	}
}
