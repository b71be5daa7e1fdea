/*
 * Base for parts that write a run stream with nested tables as WordprocessingML elements.
 * writeRows walks the positions in a range: it opens a table for each nesting level the model
 * reports, lets runWriter write the content, and closes cells, rows and tables when the position
 * reaches their recorded ends. Each open table keeps a TableGridState on tableStack, holding its
 * end positions and a grid of column edges built from cell widths. nestingLevel and tableStack are
 * fields, so they carry over between writeRows calls.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeSet;

public abstract class TableWriterBase extends AbstractPart {
	protected HeaderFooterPart tableModel;
	protected PartStream options;
	protected RunContentWriter runWriter;
	protected int nestingLevel;
	/**
	 * The top is the innermost open table; a state is pushed each time nestingLevel goes up and
	 * popped each time it goes down.
	 */
	protected Stack<TableGridState> tableStack;

	/**
	 * cellEnd, rowEnd and tableEnd are absolute end positions of the current cell, row and table.
	 * gridColumns holds sorted column edges from 0, or is null when the widths could not be used.
	 * currentColumn is the left edge of the current cell, and gridIterator walks the edges along
	 * the current row.
	 */
	static final class TableGridState {
		int cellEnd;
		int rowEnd;
		int tableEnd;
		TreeSet<Integer> gridColumns;
		int currentColumn;
		Iterator<Integer> gridIterator;
	}

	public TableWriterBase(PartStream options, byte[] name) {
		super(name);
		this.options = options;
		// A PartStream that is not complete gets the default prefixes declared here, with w as the
		// main namespace; a complete one supplies its own list and current namespace.
		if (!this.options.isComplete()) {
			this.namespaces = new LinkedList<XmlNamespace>();
			this.namespaces.add(new XmlNamespace("ve",
					"http://schemas.openxmlformats.org/markup-compatibility/2006"));
			this.namespaces.add(new XmlNamespace("o",
					"urn:schemas-microsoft-com:office:office"));
			this.namespaces.add(new XmlNamespace("r",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
			this.namespaces.add(new XmlNamespace("m",
					"http://schemas.openxmlformats.org/officeDocument/2006/math"));
			this.namespaces.add(new XmlNamespace("v", "urn:schemas-microsoft-com:vml"));
			this.namespaces.add(new XmlNamespace("wp",
					"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
			this.namespaces.add(new XmlNamespace("w10",
					"urn:schemas-microsoft-com:office:word"));
			this.namespaces.add(new XmlNamespace("wne",
					"http://schemas.microsoft.com/office/word/2006/wordml"));
			this.namespace = new XmlNamespace("w",
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
			this.namespaces.add(this.namespace);
		} else {
			this.namespaces = this.options.getItems();
			this.namespace = this.options.getCurrent();
		}
		this.runWriter = new RunContentWriter(this.options, null);
		this.tableStack = new Stack<TableGridState>();
	}

	/**
	 * Opens TC and writes the cell properties. Without a grid or cell properties, it uses
	 * writeTableGrid. Otherwise it advances gridIterator to the edge equal to currentColumn plus
	 * the width in property 503, and the number of edges read becomes the span. With edges
	 * {0,50,100,250} and a first cell of width 100, it reads 50 and then 100, so the span is 2 and
	 * currentColumn becomes 100. When no edge matches, the span stays 1 and currentColumn is
	 * unchanged. When 503 is absent, only TC is opened.
	 */
	private static void writeCellGridSpan(final XmlWriter xmlWriter,
			final PropertySet2 cp, final TableGridState grid)
			throws IOException, XmlParseException {
		xmlWriter.writeOpenTag(XmlNames.TC);
		if (grid.gridColumns == null || cp == null) {
			((WordmlWriter) xmlWriter).writeTableGrid(cp);
			return;
		}
		final WidthValue val = (WidthValue) cp.get(503);
		if (val != null) {
			final int width = (int) val.getValue();
			// number of grid columns up to the cell's right edge; 1 when the edge is no grid line
			int span = 1;
			if (grid.gridColumns != null) {
				final int columnEdge = width + grid.currentColumn;
				int count = 1;
				while (grid.gridIterator.hasNext()) {
					final int intValue = grid.gridIterator.next();
					if (intValue == columnEdge) {
						grid.currentColumn = columnEdge;
						span = count;
						break;
					}
					++count;
				}
			}
			if (span > 0) {
				((WordmlWriter) xmlWriter).writeTableGridColumns(cp, span);
			}
		}
	}

	/**
	 * Opens TR, writes the row properties through writeCellMargins, and restarts gridIterator for
	 * the row, taking the first, smallest edge as currentColumn so that the first cell's span
	 * counts from the left edge.
	 */
	private static void writeRowStart(final XmlWriter xmlWriter,
			final PropertySet2 trp, final TableGridState grid)
			throws IOException, XmlParseException {
		xmlWriter.writeOpenTag(XmlNames.TR);
		((WordmlWriter) xmlWriter).writeCellMargins(trp);
		if (grid.gridColumns != null) {
			grid.gridIterator = grid.gridColumns.iterator();
			if (grid.gridIterator.hasNext()) {
				grid.currentColumn = grid.gridIterator.next();
			}
		}
	}

	/**
	 * Opens TBL and writes the table properties through writeFrame, then one GRID_COL per gap
	 * between consecutive edges, so {0,50,100,250} gives 50, 50 and 150. A null or empty grid
	 * writes no TBL_GRID.
	 */
	private static void writeGridColumns(final XmlWriter xmlWriter,
			final PropertySet2 tp, final TreeSet<Integer> gridColumnList)
			throws IOException, XmlParseException {
		xmlWriter.writeOpenTag(XmlNames.TBL);
		((WordmlWriter) xmlWriter).writeFrame(tp);
		if (gridColumnList != null && gridColumnList.size() > 0) {
			xmlWriter.writeOpenTag(XmlNames.TBL_GRID);
			final Iterator<Integer> iterator = gridColumnList.iterator();
			int previous = iterator.next();
			while (iterator.hasNext()) {
				final Integer edge = iterator.next();
				final int intValue = edge - previous;
				xmlWriter.writeStartTag(XmlNames.GRID_COL);
				xmlWriter.writeIntAttribute(XmlNames.W, intValue);
				xmlWriter.writeSelfClose();
				previous = edge;
			}
			xmlWriter.writeEndTag(XmlNames.TBL_GRID);
		}
	}

	/**
	 * Writes positions from position up to end. After each step of runWriter it checks only the
	 * innermost open table and closes or opens a cell, row or table when the position reaches one
	 * of that table's ends.
	 */
	protected final void writeRows(final XmlWriter xmlWriter, int position,
			final int end) throws IOException, XmlParseException {
		final int total = end - position;
		final int start = position;
		while (position < end) {
			// The value from getEnd serves as the table depth at this position, so every level
			// between nestingLevel and it is opened.
			final int depth = this.tableModel.getEnd(position);
			// open every table that begins at this position
			while (this.nestingLevel < depth) {
				++this.nestingLevel;
				// The nesting level is passed as the second argument of each range query, so
				// property sets and lengths are taken for the table at that depth.
				final PropertySet2 tableProperties = this.tableModel.getPropertiesRange(position,
						this.nestingLevel, PropertyType.tableProperties);
				final TableGridState grid = new TableGridState();
				// The ends are absolute: a table starting at 10 with a first cell of length 4 and
				// a first row of length 12 gets cellEnd 14 and rowEnd 22.
				grid.cellEnd = position
						+ this.tableModel.getLengthRange(position, this.nestingLevel,
								PropertyType.cellProperties);
				grid.rowEnd = position
						+ this.tableModel.getLengthRange(position, this.nestingLevel,
								PropertyType.tableRowProperties);
				grid.tableEnd = position
						+ this.tableModel.getLengthRange(position, this.nestingLevel,
								PropertyType.tableProperties);
				final int nestingLevel = this.nestingLevel;
				final HeaderFooterPart tableModel = this.tableModel;
				int cellStart = position;
				final int tableEnd = tableModel.getLengthRange(cellStart, nestingLevel,
						PropertyType.tableProperties) + cellStart;
				// grid lines are the summed cell widths of each row; a cell without
				// a usable width leaves the grid unset
				final TreeSet<Integer> gridColumns = new TreeSet<Integer>();
				gridColumns.add(0);
				// The labelled loop walks rows and the inner loop walks cells. continue rows moves
				// to the next row with columnEdge back at 0, and the grid is stored only when
				// cellStart reaches tableEnd. For example, rows of widths 100+150 and 50+200 give
				// edges {0,50,100,250}.
				rows: while (true) {
					if (cellStart >= tableEnd) {
						grid.gridColumns = gridColumns;
						break;
					}
					final int rowEnd = cellStart
							+ tableModel
									.getLengthRange(cellStart, nestingLevel, PropertyType.tableRowProperties);
					int columnEdge = 0;
					while (true) {
						if (cellStart >= rowEnd) {
							continue rows;
						}
						final int nextCell = cellStart
								+ tableModel.getLengthRange(cellStart, nestingLevel,
										PropertyType.cellProperties);
						final WidthValue widthValue = (WidthValue) tableModel
								.getPropertiesRange(cellStart, nestingLevel, PropertyType.cellProperties)
								.get(503);
						if (widthValue == null
								|| widthValue.getType() == 3) {
							break;
						}
						columnEdge = (int) (columnEdge + widthValue.getValue());
						gridColumns.add(columnEdge);
						cellStart = nextCell;
					}
					break;
				}

				// TBL, TR and TC nest, so the table, its first row and its first cell are opened
				// in that order. The state is pushed afterwards, making the new table the stack
				// top.
				TreeSet<Integer> gridColumns2 = grid.gridColumns;
				writeGridColumns(xmlWriter, tableProperties, gridColumns2);
				writeRowStart(
						xmlWriter,
						this.tableModel.getPropertiesRange(position, this.nestingLevel,
								PropertyType.tableRowProperties), grid);
				writeCellGridSpan(
						xmlWriter,
						this.tableModel.getPropertiesRange(position, this.nestingLevel,
								PropertyType.cellProperties), grid);
				this.tableStack.push(grid);
			}
			// The position returned by runWriter becomes the new position, which is then checked
			// against the innermost table's ends.
			position = this.runWriter.write(position, xmlWriter);
			// Progress is the distance covered over the whole range, for example 30 of 120
			// positions.
			this.options.setRange((long) (position - start), (long) total);
			this.options.open();
			if (!this.tableStack.isEmpty()) {
				final TableGridState current = this.tableStack.peek();
				// At tableEnd, the last cell, the row and the table close together and one level
				// is popped.
				if (position == current.tableEnd) {
					xmlWriter.writeEndTag(XmlNames.TC);
					xmlWriter.writeEndTag(XmlNames.TR);
					xmlWriter.writeEndTag(XmlNames.TBL);
					--this.nestingLevel;
					this.tableStack.pop();
				} else {
					// At a row end, the next row's cell and row ends are computed from this
					// position before the new TR and its first TC are written on the same grid;
					// continue skips the cell-end check for this position.
					if (position == current.rowEnd) {
						xmlWriter.writeEndTag(XmlNames.TC);
						xmlWriter.writeEndTag(XmlNames.TR);
						current.cellEnd = position
								+ this.tableModel.getLengthRange(position, this.nestingLevel,
										PropertyType.cellProperties);
						current.rowEnd = position
								+ this.tableModel.getLengthRange(position, this.nestingLevel,
										PropertyType.tableRowProperties);
						writeRowStart(
								xmlWriter,
								this.tableModel.getPropertiesRange(position, this.nestingLevel,
										PropertyType.tableRowProperties), current);
						writeCellGridSpan(
								xmlWriter,
								this.tableModel.getPropertiesRange(position, this.nestingLevel,
										PropertyType.cellProperties), current);
						continue;
					}
					// At a cell end inside a row, only TC closes; the next cell opens and its span
					// is counted from the currentColumn left by the previous cell.
					if (position == current.cellEnd) {
						xmlWriter.writeEndTag(XmlNames.TC);
						current.cellEnd = position
								+ this.tableModel.getLengthRange(position, this.nestingLevel,
										PropertyType.cellProperties);
						writeCellGridSpan(
								xmlWriter,
								this.tableModel.getPropertiesRange(position, this.nestingLevel,
										PropertyType.cellProperties), current);
					}
				}
			}
		}
	}
}
