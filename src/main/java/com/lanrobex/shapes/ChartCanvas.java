package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Drawing helper of the spreadsheet charts: a canvas with a paint for shapes and one for text.
 * Shape calls take their colour as an argument; text uses the text colour, size and angle set
 * last.
 */
public final class ChartCanvas {

	public final Canvas canvas;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int fillColor = 0xFFFFFFFF;
	private float textAngle;

	public ChartCanvas(Canvas canvas) {
		this.canvas = canvas;
		resetPaint();
	}

	/**
	 * Black thin strokes and 12-pixel black text, no fill colour and no text angle.
	 */
	public void resetPaint() {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(0xFF000000);
		textPaint.reset();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xFF000000);
		textPaint.setTextSize(12);
		fillColor = 0;
		textAngle = 0;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
	}

	/**
	 * Degrees that text is turned about its start point.
	 */
	public void setTextAngle(float degrees) {
		textAngle = degrees;
	}

	public void fillRect(Rect rect, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	public void drawRect(Rect rect, int color) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	public void fillPath(Path path, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}

	public void drawPath(Path path, int color) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawText(String text, float x, float y) {
		if (textAngle != 0) {
			canvas.save();
			canvas.rotate(textAngle, x, y);
			canvas.drawText(text, x, y, textPaint);
			canvas.restore();
		} else {
			canvas.drawText(text, x, y, textPaint);
		}
	}

	/**
	 * Draws text tilted down by 45 degrees about its start, for labels too many to sit level.
	 */
	public void drawRotatedText(String text, float x, float y) {
		canvas.save();
		canvas.rotate(45, x, y);
		canvas.drawText(text, x, y, textPaint);
		canvas.restore();
	}

	/**
	 * Draws text at a smaller size when needed so that it is no wider than maxWidth.
	 */
	public void drawFittedText(String text, float x, float y, float maxWidth) {
		float size = textPaint.getTextSize();
		float width = measureText(text);
		if (width > maxWidth && width > 0) {
			textPaint.setTextSize(size * maxWidth / width);
		}
		drawText(text, x, y);
		textPaint.setTextSize(size);
	}

	/**
	 * Fills the box with the fill colour (when one is set), then draws the text centred
	 * vertically: align 0 puts it left, 1 centres it, 2 puts it right.
	 */
	public void drawTextInRect(String text, Rect box, int align) {
		if (fillColor != 0) {
			fillRect(box, fillColor);
		}
		float width = measureText(text);
		float x;
		if (align == 1) {
			x = box.left + (box.width() - width) / 2;
		} else if (align == 2) {
			x = box.right - width;
		} else {
			x = box.left;
		}
		float y = box.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2;
		drawText(text, x, y);
	}

	public float measureText(String text) {
		return textPaint.measureText(text);
	}

	public float getTextHeight() {
		return textPaint.descent() - textPaint.ascent();
	}

	public float getTextDescent() {
		return textPaint.descent();
	}
}
