package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

/**
 * Draws the row and column headings of a sheet: a shaded box with its label centred, in the
 * highlight colours while the row or column is selected.
 */
public final class HeaderRenderer implements CellContent {

	private final PaintStyle style;
	private String label;
	private boolean rowHeading;
	private boolean selected;

	public HeaderRenderer(PaintStyle style) {
		this.style = style;
	}

	/**
	 * A null label draws an empty box (the corner above the row headings).
	 */
	public void setLabel(String label, boolean rowHeading, boolean selected) {
		this.label = label;
		this.rowHeading = rowHeading;
		this.selected = selected;
	}

	@Override
	public void drawCell(Canvas canvas, Paint paint, Rect bounds, TableView view) {
		if (selected) {
			style.applyOrangeFill(paint);
		} else {
			style.applyHeaderGradient(paint, bounds);
		}
		canvas.drawRect(bounds, paint);
		style.applyGrayStroke(paint);
		canvas.drawRect(bounds, paint);
		if (label != null) {
			style.applyText(paint);
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
			canvas.drawText(label, bounds.exactCenterX(), baseline, paint);
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, Rect bounds) {
	}

	@Override
	public CharSequence getText() {
		return label;
	}
}
