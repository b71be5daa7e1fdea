package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text and strike-through lines onto the canvas in use, with the paint of the measurer
 * that laid the text out.
 */
final class TextDrawer {

	final TextMeasurer lineLayout;
	Canvas canvas;

	TextDrawer(TextMeasurer lineLayout) {
		this.lineLayout = lineLayout;
	}

	void drawText(CharSequence text, int start, int end, float x, float y) {
		canvas.drawText(text, start, end, x, y, lineLayout.getPaint());
	}

	/**
	 * A line of the given width from left at height y, in the text's colour, a twelfth of the
	 * text size thick; a double strike adds a second line one thickness and a half above.
	 */
	void drawStrikeThrough(float width, float left, float y) {
		Paint paint = lineLayout.getPaint();
		float thickness = Math.max(1f, paint.getTextSize() / 12f);
		Paint.Style style = paint.getStyle();
		float strokeWidth = paint.getStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);
		canvas.drawLine(left, y, left + width, y, paint);
		if (lineLayout.getTextTransform() == StrikeType.Double) {
			float y2 = y - 1.5f * thickness;
			canvas.drawLine(left, y2, left + width, y2, paint);
		}
		paint.setStyle(style);
		paint.setStrokeWidth(strokeWidth);
	}
}
