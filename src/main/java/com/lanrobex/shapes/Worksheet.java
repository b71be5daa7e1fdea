package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One sheet of a workbook: rows by number, column widths in 1/256 of a character, row heights
 * in twentieths of a point, merged regions, frozen panes, and the charts and drawing shapes
 * placed on it.
 */
public final class Worksheet implements SheetRef, Iterable<Row> {

	/**
	 * The default row height, 12.75 points.
	 */
	private static final short DEFAULT_ROW_HEIGHT = 255;
	private static final int DEFAULT_COLUMN_WIDTH = 8;

	private final Workbook workbook;
	private final String name;
	private final TreeMap<Integer, Row> rows = new TreeMap<Integer, Row>();
	private final Map<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
	private final Set<Integer> hiddenColumns = new HashSet<Integer>();
	private final ArrayList<CellRange> mergedRegions = new ArrayList<CellRange>();
	private final ArrayList<ChartSeriesGroup> charts = new ArrayList<ChartSeriesGroup>();
	private String relationshipId;
	private int defaultColumnWidth = DEFAULT_COLUMN_WIDTH;
	private short defaultRowHeight = DEFAULT_ROW_HEIGHT;
	private boolean showGridLines = true;
	private boolean chartSheet;
	private boolean loading;
	private PaneInfo pane;
	private ShapeList shapes;

	Worksheet(Workbook workbook, String name) {
		this.workbook = workbook;
		this.name = name;
	}

	@Override
	public Workbook getWorkbook() {
		return workbook;
	}

	public String getName() {
		return name;
	}

	public void setRelationshipId(String id) {
		this.relationshipId = id;
	}

	public String getRelationshipId() {
		return relationshipId;
	}

	/**
	 * The row, or null when the sheet has none there.
	 */
	public Row getRow(int index) {
		return rows.get(index);
	}

	/**
	 * The row, made empty when the sheet has none there.
	 */
	public Row createRow(int index) {
		Row row = rows.get(index);
		if (row == null) {
			row = new Row(this, index);
			rows.put(index, row);
		}
		return row;
	}

	/**
	 * The rows in row order.
	 */
	@Override
	public Iterator<Row> iterator() {
		return rows.values().iterator();
	}

	public int getFirstRowNum() {
		return rows.isEmpty() ? 0 : rows.firstKey();
	}

	public int getLastRowNum() {
		return rows.isEmpty() ? 0 : rows.lastKey();
	}

	/**
	 * The last row that holds a cell, or -1 when none does.
	 */
	public int getLastRow() {
		for (Row row : rows.descendingMap().values()) {
			if (row.getLastCellNum() >= 0) {
				return row.getRowNum();
			}
		}
		return -1;
	}

	/**
	 * The last column that holds a cell in any row, or -1 when none does.
	 */
	public int getLastColumn() {
		int last = -1;
		for (Row row : rows.values()) {
			last = Math.max(last, row.getLastCellNum());
		}
		return last;
	}

	public boolean isRowHidden(int index) {
		Row row = rows.get(index);
		return row != null && row.isHidden();
	}

	public boolean isColumnHidden(int column) {
		return hiddenColumns.contains(column);
	}

	public void setColumnHidden(int column, boolean hidden) {
		if (hidden) {
			hiddenColumns.add(column);
		} else {
			hiddenColumns.remove(column);
		}
	}

	/**
	 * In 1/256 of a character; columns without their own width take the default.
	 */
	public int getColumnWidth(int column) {
		Integer width = columnWidths.get(column);
		return width != null ? width : defaultColumnWidth * 256;
	}

	public void setColumnWidth(int column, int width) {
		columnWidths.put(column, width);
	}

	/**
	 * In characters.
	 */
	public void setDefaultColumnWidth(int width) {
		this.defaultColumnWidth = width;
	}

	/**
	 * In twentieths of a point.
	 */
	public short getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public void setDefaultRowHeight(short twips) {
		this.defaultRowHeight = twips;
	}

	/**
	 * In points.
	 */
	public void setDefaultRowHeight(float points) {
		this.defaultRowHeight = (short) Math.round(points * 20);
	}

	public boolean isShowGridLines() {
		return showGridLines;
	}

	public void setShowGridLines(boolean show) {
		this.showGridLines = show;
	}

	public void addMergedRegion(CellRange region) {
		mergedRegions.add(region);
	}

	/**
	 * The merged region that covers the cell, or null.
	 */
	public CellRange findMergedRegion(int row, int column) {
		for (CellRange region : mergedRegions) {
			if (row >= region.firstRow && row <= region.lastRow && column >= region.firstCol
					&& column <= region.lastCol) {
				return region;
			}
		}
		return null;
	}

	/**
	 * Freezes the columns left of xSplit and the rows above ySplit; leftColumn and topRow are the
	 * first shown beside them.
	 */
	public void setFrozenPanes(int xSplit, int ySplit, int leftColumn, int topRow) {
		this.pane = new PaneInfo(xSplit, ySplit, leftColumn, topRow);
	}

	public PaneInfo getPaneInformation() {
		return pane;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isLoading() {
		return loading;
	}

	public void finishLoading() {
		loading = false;
	}

	/**
	 * Readies the sheet for display: each cell of a merged region gets a cell, so that drawing
	 * finds the region from any of them.
	 */
	public void prepare() {
		for (CellRange region : mergedRegions) {
			for (int r = region.firstRow; r <= region.lastRow; r++) {
				Row row = createRow(r);
				for (int c = region.firstCol; c <= region.lastCol; c++) {
					row.createCell(c);
				}
			}
		}
	}

	/**
	 * A chart sheet holds one chart and no cells.
	 */
	public void setChartSheet(boolean chartSheet) {
		this.chartSheet = chartSheet;
	}

	public boolean isStandalone() {
		return chartSheet;
	}

	public void addChart(ChartSeriesGroup chart) {
		charts.add(chart);
	}

	public int getChartCount() {
		return charts.size();
	}

	public ArrayList<ChartSeriesGroup> getCharts() {
		return charts;
	}

	public ChartSeriesGroup getChartGroup(int index) {
		return charts.get(index);
	}

	public ShapeList getShapes() {
		return shapes;
	}

	public void setShapes(ShapeList shapes) {
		this.shapes = shapes;
	}
}
