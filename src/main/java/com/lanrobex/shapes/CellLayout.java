/*
 * Lays out, draws and hit-tests one table cell. RowLayout sets its width, padding and content, and
 * the row's extent sets its height; draw and collectBounds then place the content inside the
 * padding, moved down by the vertical alignment. Start, end and shifts come from the wrapped
 * TableCell, so text offsets stay in step with it. A cell whose content is null draws nothing.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public final class CellLayout extends BaseLayoutNode {

	private final boolean wrapContent = false;
	private final boolean fillWidth = false;

	/**
	 * Set to true once setAvailableWidth() was called.
	 */
	boolean widthSet = false;
	Rect padding;
	final TableCell item;
	public BaseLayout content;
	int contentHeight;
	int xOffset;

	public CellLayout(TableCell item) {
		this.padding = new Rect();
		this.item = item;
	}

	/**
	 * Adds this cell's rects for the range in cell coordinates. When the range encloses the whole
	 * cell, that is one rect for the cell box; otherwise it is the content's rects moved by the
	 * left padding and the vertical offset. The offset loop moves every rect in out, so RowLayout
	 * hands in an emptied list for each cell.
	 */
	final void collectBounds(IntRange range, List<Rect> out, TextContent textContent,
							 ImageLoader imageLoader) {
		if (!intersects(range)) {
			return;
		}
		if (range.encloses(this.item.getStart(), this.item.getEnd())) {
			out.add(new Rect(0, 0, this.width, this.height));
		} else {
			this.content.getRects(range, out, textContent, imageLoader);
			for (Rect rect : out) {
				rect.offset(padding.left, getVerticalOffset());
			}
		}
	}

	@Override
	public final int getStart() {
		return this.item.getStart();
	}

	@Override
	public final int getEnd() {
		return this.item.getEnd();
	}

	@Override
	public final void shift(int offset) {
		this.item.shift(offset);
		if (this.content != null) {
			this.content.shift(offset);
		}
	}

	@Override
	public final void draw(Canvas canvas, WordTextPaint textPaint, TextContent textContent,
						   ImageLoader imageLoader) {

		int width = this.width;
		int height = this.height;

		if (this.content != null) {
			textPaint.setAntiAlias(false);
			if (!textPaint.skipBackground) {
				textPaint.setColor(item.lineColor);
				canvas.drawRect(0f, 0f, width, height, textPaint);
				final int lineStyle = item.lineStyle;
				// A positive style draws a second fill over the cell, colored from lineWidth with
				// its alpha taken from the table below; a style at or past the table's end skips
				// it.
				if (lineStyle > 0) {
					final float[] DOUBLE_LINE_ALPHAS = {
							0f, 1f, 0.05f, 0.1f, 0.2f, 0.25f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.75f,
							0.8f, 0.9f, 0.3f, 0.3f, 0.3f, 0.3f, 0.3f, 0.75f, 0.15f, 0.15f, 0.15f,
							0.15f, 0.4f, 0.15f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.25f, 0.75f, 0.125f,
							0.15f, 0.175f, 0.225f, 0.275f, 0.325f, 0.35f, 0.375f, 0.425f, 0.45f,
							0.475f, 0.525f, 0.55f, 0.575f, 0.625f, 0.65f, 0.675f, 0.725f, 0.775f,
							0.825f, 0.85f, 0.875f, 0.925f, 0.95f, 0.975f
					};
					if (lineStyle < DOUBLE_LINE_ALPHAS.length) {
						textPaint.setColor(item.lineWidth);
						textPaint.setAlpha((int) (255f * DOUBLE_LINE_ALPHAS[lineStyle]));
						canvas.drawRect(0f, 0f, width, height, textPaint);
					}
				}
			}
			textPaint.setAntiAlias(true);

			canvas.save();
			canvas.translate(this.padding.left, getVerticalOffset());
			canvas.save();

			this.content.draw(canvas, textPaint, textContent, imageLoader, item.getStyle(),
					this.item);
			canvas.restore();
			canvas.restore();
		}
	}

	/**
	 * Top padding plus the alignment's share of the free space. For example, height 100, padding
	 * 10/10 and content 50 leave 80 free, which gives CENTER 25, BOTTOM 40 and anything else 10.
	 * Content taller than the free space pulls CENTER and BOTTOM above the top padding.
	 */
	int getVerticalOffset() {
		int offset = this.padding.top;
		final int contentHeight = this.content.getHeight();
		final int availableHeight = this.height - this.padding.top - this.padding.bottom;
		if (this.item.verticalAlign == TableCell.VerticalAlign.CENTER) {
			offset += (availableHeight - contentHeight) / 2;
		} else if (this.item.verticalAlign == TableCell.VerticalAlign.BOTTOM) {
			offset += availableHeight - contentHeight;
		}
		return offset;
	}

	@Override
	public final void setAvailableWidth(int availableWidth) {
		super.setAvailableWidth(availableWidth);
		// layout checks this flag after setting the width.
		widthSet = true;
	}

}
