package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a laid-out table row, covering the range of its text.
 */
public final class TableCell extends BaseRange {

	public enum VerticalAlign {
		TOP, CENTER, BOTTOM
	}

	/**
	 * One border line: its width (the border's size, in eighths of a point) and colour.
	 * NULL_BORDER stands for a border that is not set and NONE_BORDER for one that is taken away.
	 */
	public static final class BorderStyle {
		public static final BorderStyle NULL_BORDER = new BorderStyle(0, 0xFFC0C0C0);
		public static final BorderStyle NONE_BORDER = new BorderStyle(0, 0);

		public final int width;
		public final int color;

		public BorderStyle(int width, int color) {
			this.width = width;
			this.color = color;
		}

		/**
		 * Draws the line in this style's colour; a width of 0 draws a hairline. NONE_BORDER draws
		 * nothing.
		 */
		public final void drawLine(Canvas canvas, float x0, float y0, float x1, float y1, Paint paint) {
			if (this == NONE_BORDER) {
				return;
			}
			int oldColor = paint.getColor();
			float oldWidth = paint.getStrokeWidth();
			paint.setColor(color);
			paint.setStrokeWidth(width);
			canvas.drawLine(x0, y0, x1, y1, paint);
			paint.setColor(oldColor);
			paint.setStrokeWidth(oldWidth);
		}

		/**
		 * The border property this style stands for, the inverse of TableProperties' reading:
		 * NULL_BORDER is NIL, NONE_BORDER is NONE, and any other is a single line of this width.
		 */
		public final BorderProperty toDescriptor() {
			if (this == NULL_BORDER) {
				return BorderProperty.NIL;
			}
			if (this == NONE_BORDER) {
				return BorderProperty.NONE;
			}
			return BorderProperty.create(1, width, ColorProperty.of(color));
		}
	}

	public final TableRow row;
	public final CellLayout cellHelper;
	public BorderStyle[] borders = new BorderStyle[0];
	public VerticalAlign verticalAlign = VerticalAlign.TOP;
	/** Cell margins in twips. */
	public final Rect margins = new Rect();
	/** Number of grid columns the cell spans. */
	public int span = 1;
	/** Merged into the cell on its left. */
	public boolean hMerge;
	/** Merged with the cell below. */
	public boolean mergesDown;
	/** First cell of a vertical merge. */
	public boolean mergeHead;
	/** Last cell of a vertical merge. */
	public boolean mergeEnd;
	/** The cells of its vertical merge, top first. */
	public List<TableCell> mergeGroup = new ArrayList<TableCell>();
	/** Fill colour, and the shading pattern drawn over it in the colour lineWidth. */
	public int lineColor;
	public int lineStyle;
	public int lineWidth;
	private int columnIndex;
	/** Table nesting level of the cell's text. */
	private final int level;

	public TableCell(TableRow row, int start, int end, int level) {
		super(start, end);
		this.row = row;
		this.level = level;
		this.cellHelper = new CellLayout(this);
	}

	public final int getStyle() {
		return level;
	}

	public final void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public final int getGridIndex() {
		return columnIndex;
	}

	/**
	 * True when the cell is one of two or more cells merged vertically.
	 */
	public final boolean isMerged() {
		return mergeGroup.size() > 1;
	}
}
