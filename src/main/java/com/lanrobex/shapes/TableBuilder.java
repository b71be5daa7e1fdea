/*
 * Receives structure events and records them into a TextStory. writeText appends text and makes
 * its length the current position. Property sets gathered by the write*Props calls go into the
 * story's paragraph, span and section trees at the last written character, and tags and items go
 * into its property maps. finishSection pushes a pending cell onto a stack, endCell, endRun and
 * beginTable move its slots into the TableCellInfo at the current position, and beginTable pops
 * it. While a cell is open, writeText, beginRun and endParagraph skip their change notifications,
 * and beginTable on the outermost cell reports its whole range.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TableBuilder implements ElementSink {

	/**
	 * Start of the range the next beginRun reports; endParagraph keeps tableStart the same way.
	 */
	private int pendingStart;
	private PropertySet2 pendingCell;
	private PropertySet2 pendingRow;
	private PropertySet2 pendingTable;

	private int tableStart;
	TextStory document;
	/**
	 * Tags opened by writeTag, closed last-in first-out by endBlock.
	 */
	private ArrayList<Attribute> runs;
	/**
	 * Entries made by writeIndent, keyed by the id given there, until setLevel with that key
	 * replaces them at the current position.
	 */
	private SparseArray<SingleProperty> drawings;

	int position;
	/**
	 * Position where beginTable last popped a cell, or -1 before any.
	 */
	private int lastRemoved;
	
	public static interface Listener{
		void onCellAdded(int cellCount);
		void onCellRemoved(int cellCount);
		void onEnd();
	}
	
	
	
	public  Listener listener;
	
	/**
	 * One open table level: startPosition is the text position when finishSection pushed it, span
	 * is the span given to its TableCellInfo, and the property slots wait for endCell, endRun and
	 * beginTable.
	 */
	static final class PendingCell {
		int startPosition;
		WeakReference<TableBuilder> owner;
		public PendingCell(final TableBuilder owner) {
			this.startPosition = -1;
			this.span = 0;
			this.owner = new WeakReference<TableBuilder>(owner);
			this.tableProperties = null;
			this.rowProperties = null;
			this.cellProperties = null;
		}
		int span;
		PropertySet2 tableProperties;
		PropertySet2 rowProperties;
		PropertySet2 cellProperties;
	}

	@Override
	public final void writeRowProps(final PropertySet2 rowProperties) {
		// Stored in the top cell's tableProperties slot for beginTable; dropped when no cell is
		// open.
		final PendingCell cell = peekCell();
		if (cell != null) {
			cell.tableProperties = rowProperties;
		}
	}
	
	ArrayList<PendingCell> cells;
	
	
	TableBuilder(TextStory document) {
		cells = new ArrayList<PendingCell>();
		this.runs = new ArrayList<Attribute>();
		this.drawings = new SparseArray<SingleProperty>();
		this.lastRemoved = -1;
		this.document = document;
	}

	@Override
	public final void writeCellProps(
			final PropertySet2 cellProperties) {
		// Stored as the top cell's rowProperties, read by endRun or beginTable.
		final PendingCell cell = peekCell();
		if (cell != null) {
			cell.rowProperties = cellProperties;
		}
	}

	@Override
	public final void writeParagraphProps(final PropertySet2 properties) {

		final PendingCell cell = peekCell();
		if (cell != null)
			cell.cellProperties = properties;

	}

	@Override
	public final void writeTableProps(final PropertySet2 sectionProperties) {
		this.pendingRow = sectionProperties;
	}

	@Override
	public final void writeTag(Attribute attribute) {
		this.document.tablePropertyMap.insert(position, attribute);
		this.runs.add(attribute);
	}

	@Override
	public final void endParagraph() {

		if (pendingTable == null)
			pendingTable = DefaultProperties.EMPTY;

		final OffsetNodeList item = new OffsetNodeList(pendingTable, 0);
		document.spanTree.insert(item, position - 1);

		if (!hasCells()) {
			// Outside a table each paragraph reports its own range; a paragraph from 10 to 25
			// gives notifyChange(10, 15).
			document.notifyChange(tableStart, position - tableStart);
		}

		tableStart = position;

		pendingTable = null;

		if(listener != null){
			listener.onCellAdded(cells.size());
		}

	}

	@Override
	public final void endBlock() {

		// Needs a writeTag that is still open; with runs empty, get(-1) throws
		// IndexOutOfBoundsException.
		final int index = runs.size() - 1;
		final Attribute element = runs.get(index);
		runs.remove(index);

		document.tablePropertyMap.replace(position, element);

	}

	@Override
	public final void writeRunProps(
			final PropertySet2 paragraphProperties) {
		this.pendingCell = paragraphProperties;
	}

	@Override
	public final void writeSectionProps(
			final PropertySet2 paragraphProperties) {
		this.pendingTable = paragraphProperties;
	}

	private boolean hasCells() {
		return cells.size() > 0;
	}

	@Override
	public final void writeNamedItem(
			final Bookmark2 namedItem) {
		document.cellPropertyMap.insert(position, namedItem);
	}

	@Override
	public final void writeItem(
			final Bookmark2 namedItem) {
		document.cellPropertyMap.replace(position, namedItem);
	}

	@Override
	public final void endCell() {

		final PendingCell cell = peekCell();

		if (cell != null) {

			// Cells pushed by finishSection carry this builder as owner, so position is the
			// current text length. Without a tree entry starting exactly there, a new
			// TableCellInfo with the cell's span as width is made.
			final IndexedCollection tree = cell.owner.get().document
					.getTableTree();
			final int position = cell.owner.get().position;
			TableCellInfo info;
			if (position != tree.getOffset(position)) {
				info = new TableCellInfo();
				info.width = cell.span;
			} else {
				info = (TableCellInfo) tree.getAt(position);
			}
			if (cell.cellProperties == null)
				cell.cellProperties = DefaultProperties.EMPTY;
			info.cellProperties = cell.cellProperties;

			tree.insert(info, position);

			// Cleared so a later endRun or beginTable that makes a new entry falls back to
			// DefaultProperties.EMPTY.
			cell.cellProperties = null;
		}
	}

	@Override
	public final void endRun() {

		final PendingCell cell = peekCell();

		if (cell != null) {

			final IndexedCollection tree = cell.owner.get().document
					.getTableTree();
			final int position = cell.owner.get().position;
			TableCellInfo info;
			boolean created = false;
			if (position != tree.getOffset(position)) {
				info = new TableCellInfo();
				info.width = cell.span;
				created = true;
			} else {
				info = (TableCellInfo) tree.getAt(position);
			}
			// Cell properties go only onto a new entry, so an entry already filled by endCell
			// keeps its own.
			if (created) {
				if (cell.cellProperties == null)
					cell.cellProperties = DefaultProperties.EMPTY;
				info.cellProperties = cell.cellProperties;
			}
			if (cell.rowProperties == null)
				cell.rowProperties = DefaultProperties.EMPTY;
			info.rowProperties = cell.rowProperties;

			tree.insert(info, position);

			cell.rowProperties = null;

			// A cell is open here, so this fires only for the outermost one.
			if (cells.size() <= 1) {
				document.notifyListeners();
			}
		}
	}

	@Override
	public final void beginParagraph() {

		if (pendingRow == null)
			pendingRow = DefaultProperties.EMPTY;

		final OffsetNodeList item = new OffsetNodeList(pendingRow, 0);
		document.sectionTree.insert(item, position - 1);

		pendingRow = null;

		if (listener != null) {
			listener.onEnd();
		}
	}

	@Override
	public final void beginTable() {

		final PendingCell cell = peekCell();

		if (cell != null) {

			final IndexedCollection tree = cell.owner.get().document
					.getTableTree();
			final int position = cell.owner.get().position;
			TableCellInfo info;
			final int startPosition = tree.getOffset(position);
			boolean created = false;
			if (position != startPosition) {
				info = new TableCellInfo();
				info.width = cell.span;
				created = true;
			} else {
				info = (TableCellInfo) tree.getAt(position);
			}
			if (created) {
				if (cell.cellProperties == null)
					cell.cellProperties = DefaultProperties.EMPTY;
				info.cellProperties = cell.cellProperties;
			}
			// Row properties already on the entry, for example from endRun, are kept.
			if (info.hasProperties(PropertyType.tableRowProperties))
				;
			else {
				if (cell.rowProperties == null)
					cell.rowProperties = DefaultProperties.EMPTY;
				info.rowProperties = cell.rowProperties;
			}
			if (cell.tableProperties == null)
				cell.tableProperties = DefaultProperties.EMPTY;
			info.tableProperties = cell.tableProperties;

			tree.insert(info, position);

			// Only the outermost cell reports, from its startPosition to the current position.
			if (cell.owner.get().cells.size() == 1)
				cell.owner.get().document.notifyChange(cell.startPosition,
						cell.owner.get().position - cell.startPosition);
		}

		final int index = cells.size() - 1;
		if (index >= 0) {
			cells.remove(index);
			// finishSection compares this with position to detect a table opened right after one
			// closed.
			this.lastRemoved = position;
		}
		
		if(listener != null){
			listener.onCellRemoved(cells.size());
		}
	}

	@Override
	public final void writeText(final CharSequence text) {
		this.document.text.appendText(text);
		position =  this.document.text.length();
		if (!hasCells()) {
			document.notifyListeners();
		}
	}

	@Override
	public final void beginRun() {
	
		if (pendingCell == null)
			pendingCell = DefaultProperties.EMPTY;

		final OffsetNodeList item = new OffsetNodeList(pendingCell, 0);
		document.paragraphTree.insert(item, position - 1);
	
		if (!hasCells()) {
			document.notifyChange(pendingStart, position - pendingStart);
		}
		pendingStart = position;
		pendingCell = null;

	}

	private PendingCell peekCell() {
		final int index = cells.size() - 1;
		if (index >= 0)
			return cells.get(index);
		return null;
	}

	@Override
	public final void setLevel(final int level) {
		// A level not opened by writeIndent, or already closed, does nothing.
		final SingleProperty element = drawings.get(level);
		if (element != null) {
			if (element != null) {
				drawings.remove(level);
				document.spanPropertyMap.replace(position, element);
			}
		}
	}

	@Override
	public void endTable() {
		document.reader = null;
	}

	@Override
	public final void writeIndent(final int tablePropertyId) {
		final SingleProperty drawing = new SingleProperty(1300,
				IntValue.of(tablePropertyId));
		drawings.append(tablePropertyId, drawing);
		document.spanPropertyMap.insert(position, drawing);
	}

	@Override
	public final void finishSection() {

		// When the last table closed at this exact position, a newline and a paragraph end are
		// written first, so the new table starts at a fresh position.
		if (lastRemoved == position) {
			writeText("\n");
			endParagraph();
		}

		final PendingCell first = new PendingCell(this);
		first.startPosition = first.owner.get().position;
		final PendingCell cell = first;

		final IndexedCollection tree = first.owner.get().document
				.getTableTree();

		int pos;

		final boolean firstCell = cell.startPosition != tree
				.getOffset(cell.startPosition);

		TableCellInfo value;
		// A new entry's span is the story's table start value for the position plus one. An
		// existing entry's effective span rises by one, so span 0 with width 2 becomes span 3.
		if (firstCell) {
			value = new TableCellInfo();
			pos = cell.owner.get().document.getTableStart(cell.startPosition);
			pos = pos + 1;
			value.setSpan(pos);
			tree.insert(value, cell.startPosition);
		} else {
			value = (TableCellInfo) tree.getAt(cell.startPosition);

			pos = value.getEffectiveSpan();
			pos = pos + 1;
			value.setSpan(pos);
		}

		cell.span = value.span;

		cells.add(first);

	}


}
