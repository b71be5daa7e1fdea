package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * A laid-out part of a story, a paragraph, table, row or cell, with its size in pixels.
 */
public abstract class BaseLayoutNode extends IntRange {
	public int width;
	public int height;
	/** Number of characters covered. */
	public int length;

	public int getExtent() {
		return height;
	}

	public void setExtent(int extent) {
		height = extent;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setAvailableWidth(int availableWidth) {
		setWidth(availableWidth);
	}

	public void setActive(int availableWidth) {
		setAvailableWidth(availableWidth);
	}

	public void setCellWidth(int width) {
		setAvailableWidth(width);
	}

	public final boolean intersects(IntRange range) {
		return overlaps(range);
	}

	public int getRowCount() {
		return 0;
	}

	public int getColumnCount() {
		return 0;
	}

	/** Nodes lay themselves out when asked and need no activation; FlowLayout does. */
	public void activate() {
	}

	/** Lays the cells of a table out again; nothing to do for other nodes. */
	public void refreshCells() {
	}

	/** Drops the measured runs of each line; nothing to do for nodes without lines. */
	public void clearSpans() {
	}

	public abstract void draw(Canvas canvas, WordTextPaint paint, TextContent text, ImageLoader loader);
}
