/*
 * Fills one chart series from a workbook. `loadRange` first fills numeric values, from the cell
 * range given by the series' error bounds or from the series' stored doubles. It then replaces the
 * labels with text from the value-bounds range or with the group's point labels. Last, it copies
 * the series' integer values into `cachedValues`. `index`, `minX`, `maxX` and `cachedValues` are
 * fields of `PlotSeries`. `setFormatter` and `setResolveRefs` take effect only if called before
 * `loadRange`.
 */
package com.lanrobex.shapes;

public final class CellValues extends PlotSeries
{
    protected CellFormatter formatter;
    protected boolean resolveRefs;
    
    /**
     * Starts with no formatter, so type-0 cells give null labels until `setFormatter` is called.
     * Sheet references are resolved through the workbook by default.
     */
    public CellValues() {
        this.formatter = null;
        this.resolveRefs = true;
    }
    
    /**
     * Turns a cell into label text and returns null for a null cell or an unhandled type. Type 1
     * gives the rich string's text, type 4 gives "TRUE" or "FALSE", and type 0 is handed to the
     * formatter.
     */
    private String formatValue(final Cell cell) {
        String format = null;
        if (cell != null) {
            int type;
            // A type-2 cell is handled by its formula result type, so it is formatted like a plain
            // cell of that result type.
            if ((type = cell.getType()) == 2) {
                type = cell.getFormulaResultType();
            }
            switch (type) {
                case 0: {
                    // With no formatter set, a type-0 cell yields null rather than a raw number.
                    if (this.formatter != null) {
                        if (CellTypes.isFormula(cell)) {
                            format = this.formatter.format(cell);
                            break;
                        }
                        format = this.formatter.format(cell);
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 1: {
                    final RichString richString = cell.getStringValue();
                    if (richString != null) {
                        format = richString.getText();
                    }
                    break;
                }
                case 4: {
                    format = "FALSE";
                    if (cell.getBooleanValue()) {
                        format = "TRUE";
                        break;
                    }
                    break;
                }
            }
        }
        return format;
    }
    
    /**
     * Any step is skipped when `workbook` or `series` is null. `chartSeriesGroup` is used only
     * when the series has no value bounds, and must then be non-null.
     */
    public final void loadRange(final Workbook workbook, final ChartSeriesGroup chartSeriesGroup, final SeriesSource series, final int sheetIndex) {
        if (workbook != null && series != null) {
            if (series.hasErrorBounds()) {
                // The values sheet defaults to `sheetIndex`. A non-negative error span replaces
                // it, after mapping through `resolveSheetIndex` when `resolveRefs` is set and the
                // mapped result is non-negative.
                int valuesSheet = sheetIndex;
                int index = series.getErrorSpanX();
                if (index >= 0) {
                    int resolved;
                    if (this.resolveRefs && (resolved = workbook.resolveSheetIndex(index)) >= 0) {
                        index = resolved;
                    }
                    if (index >= 0) {
                        valuesSheet = index;
                    }
                }
                Worksheet sheet = null;
                try {
                    sheet = workbook.getSheet(valuesSheet);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    this.loadArrayValues(series);
                }
                // `isValidRange` rejects reversed, unbounded or oversized ranges before `total` is
                // used to allocate storage.
                if (sheet != null && isValidRange(series.getErrorStartY(), series.getErrorEndY(), series.getErrorStartX(), series.getErrorEndX())) {
                    final int firstRow = series.getErrorStartY();
                    final int firstColumn = series.getErrorStartX();
                    final int lastColumn = series.getErrorEndX();
                    final int lastRow = series.getErrorEndY();
                    final int rowCount = lastRow - firstRow + 1;
                    final int columnCount = lastColumn - firstColumn + 1;
                    final int total = rowCount * columnCount;
                    this.allocValues(total);
                    // Index and name are set here only on the range path; `loadArrayValues` sets
                    // them on the other paths.
                    this.index = series.getColor();
                    this.setName(series.getLabel());
                    // In a single-row range `offset` grows by 1 per column, so the slot is `column
                    // - firstColumn`. For example, columns 1 to 4 fill slots 0 to 3.
                    if (rowCount <= 1) {
                        // single row: walk the columns, offsetting by the row count
                        int offset = 0;
                        for (int column = firstColumn; column <= lastColumn; ++column) {
                            for (int rowIndex = firstRow; rowIndex <= lastRow; ++rowIndex) {
                                final Row row = sheet.getRow(rowIndex);
                                if (row != null) {
                                    final Cell cell = row.getCell(column);
                                    // Missing rows, missing cells and type-3 cells leave their
                                    // slot as `allocValues` left it.
                                    if (cell != null && cell.getType() != 3) {
                                        try {
                                            this.setValueAt(rowIndex - firstRow + offset, cell.getNumber());
                                        }
                                        catch (Throwable t) {
                                            t.printStackTrace();
                                            this.setValueAt(rowIndex - firstRow + offset, 0.0);
                                        }
                                    }
                                }
                            }
                            offset += rowCount;
                        }
                        // For columns 1 to 4 this gives `minX` = 1 and `maxX` = 1 + 4 = 5.
                        this.minX = firstColumn;
                        this.maxX = this.minX + total;
                    }
                    else {
                        // Multi-row ranges are read row by row, giving slot `(rowIndex - firstRow)
                        // * columnCount + (column - firstColumn)`. For example, in a 3-row by
                        // 2-column range, the cell one row and one column in goes to slot 1 * 2 +
                        // 1 = 3.
                        int offset = 0;
                        for (int rowIndex = firstRow; rowIndex <= lastRow; ++rowIndex) {
                            for (int column = firstColumn; column <= lastColumn; ++column) {
                                final Row row = sheet.getRow(rowIndex);
                                if (row != null) {
                                    final Cell cell = row.getCell(column);
                                    if (cell != null && cell.getType() != 3) {
                                        try {
                                            this.setValueAt(column - firstColumn + offset, cell.getNumber());
                                        }
                                        catch (Throwable t) {
                                            t.printStackTrace();
                                            this.setValueAt(column - firstColumn + offset, 0.0);
                                        }
                                    }
                                }
                            }
                            offset += columnCount;
                        }
                        // With several rows the x span starts at the first row, and `maxX` is that
                        // row plus the full cell count.
                        this.minX = firstRow;
                        this.maxX = this.minX + total;
                    }
                }
            }
            else {
                this.loadArrayValues(series);
            }
        }
        if (workbook != null && series != null) {
            if (series.hasValueBounds()) {
                // Labels come from the value-bounds range and replace any labels `loadArrayValues`
                // set above.
                int categoriesSheet = sheetIndex;
                if (series.getValueSpanX() >= 0) {
                    int index = series.getValueSpanX();
                    if (this.resolveRefs) {
                        index = workbook.resolveSheetIndex(index);
                    }
                    // A negative resolved index falls back to `sheetIndex`.
                    if (index >= 0) {
                        categoriesSheet = index;
                    }
                }
                final Worksheet sheet = workbook.getSheet(categoriesSheet);
                if (sheet != null && isValidRange(series.getValueStartY(), series.getValueEndY(), series.getValueStartX(), series.getValueEndX())) {
                    final int firstRow = series.getValueStartY();
                    final int firstColumn = series.getValueStartX();
                    final int lastColumn = series.getValueEndX();
                    final int lastRow = series.getValueEndY();
                    final int columnCount = lastColumn - firstColumn + 1;
                    final int rowCount = lastRow - firstRow + 1;
                    // Labels use the same two slot layouts as the values, so label i pairs with
                    // value i when both ranges have the same shape.
                    this.allocLabels(columnCount * rowCount);
                    if (rowCount <= 1) {
                        int offset = 0;
                        for (int column = firstColumn; column <= lastColumn; ++column) {
                            for (int rowIndex = firstRow; rowIndex <= lastRow; ++rowIndex) {
                                final Row row = sheet.getRow(rowIndex);
                                if (row != null) {
                                    final Cell cell = row.getCell(column);
                                    // Unlike the values loop, type-3 cells are passed on here, and
                                    // `formatValue` returns null for them.
                                    if (cell != null) {
                                        this.setLabelAt(rowIndex - firstRow + offset, this.formatValue(cell));
                                    }
                                }
                            }
                            offset += rowCount;
                        }
                    }
                    else {
                        int offset = 0;
                        for (int rowIndex = firstRow; rowIndex <= lastRow; ++rowIndex) {
                            for (int column = firstColumn; column <= lastColumn; ++column) {
                                final Row row = sheet.getRow(rowIndex);
                                if (row != null) {
                                    final Cell cell = row.getCell(column);
                                    if (cell != null) {
                                        this.setLabelAt(column - firstColumn + offset, this.formatValue(cell));
                                    }
                                }
                            }
                            offset += columnCount;
                        }
                    }
                }
            }
            else {
                // Without value bounds there is one label per stored double, taken from the group.
                final int count = series.getDoubleValueCount();
                this.allocLabels(count);
                for (int i = 0; i < count; ++i) {
                    this.setLabelAt(i, chartSeriesGroup.getPointLabel(i, workbook));
                }
            }
        }
        if (series != null) {
            // The integer cache is cleared on each load and stays null when the series has no
            // integer values.
            this.cachedValues = null;
            final int cachedCount = series.getIntValueCount();
            if (cachedCount > 0) {
                this.cachedValues = new int[cachedCount];
            }
            for (int k = 0; k < cachedCount; ++k) {
                this.cachedValues[k] = series.getIntValue(k);
            }
        }
    }
    
    /**
     * Accepts a range only when both dimensions are positive and their product fits in an int.
     * Ends equal to `Integer.MAX_VALUE` are refused outright.
     */
    private static boolean isValidRange(final int firstRow, final int lastRow, final int firstColumn, final int lastColumn) {
        if (lastRow == Integer.MAX_VALUE || lastColumn == Integer.MAX_VALUE) {
            return false;
        }
        // The sizes are computed in long so that a large span cannot overflow. For example, 70000
        // rows by 40000 columns fails, because 2147483647 / 40000 = 53687 < 70000.
        final long rows = (long)lastRow - firstRow + 1L;
        final long columns = (long)lastColumn - firstColumn + 1L;
        return rows > 0L && columns > 0L && rows <= Integer.MAX_VALUE / columns;
    }
    
    /**
     * Loads the series' stored doubles with labels "0", "1", and so on. With a null series the
     * count stays 0, nothing is allocated, and only `minX` and `maxX` are reset.
     */
    private void loadArrayValues(final SeriesSource series) {
        int count = 0;
        if (series != null) {
            count = series.getDoubleValueCount();
            this.allocValues(count);
            this.allocLabels(count);
            this.index = series.getColor();
            this.setName(series.getLabel());
        }
        for (int i = 0; i < count; ++i) {
            this.setValueAt(i, series.getDoubleValue(i));
            this.setLabelAt(i, new StringBuilder().append(i).toString());
        }
        // The x span becomes 0 to the count; for 5 doubles `minX` = 0 and `maxX` = 5.
        this.maxX = (this.minX = 0.0) + count;
    }
    
    public final void setFormatter(final CellFormatter formatter) {
        this.formatter = formatter;
    }
    
    /**
     * Decides whether span indexes in `loadRange` go through `Workbook.resolveSheetIndex`.
     * `SheetChartComponent` sets it from the group's `isSmooth` flag.
     */
    public final void setResolveRefs(final boolean resolveRefs) {
        this.resolveRefs = resolveRefs;
    }
}
