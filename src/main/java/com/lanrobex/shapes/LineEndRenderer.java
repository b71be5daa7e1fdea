/*
 * Draws short horizontal line segments in a numbered style (plain, double, thick, dotted and
 * dashed patterns, three wave kinds and thick dashed variants) with one shared anti-aliased
 * `Paint`. Callers fetch the single instance, call `setStyleAndColor`, then `drawLineEnd`, which
 * sets the color and sends the segment to one helper according to the style code. The helpers read
 * the paint's current stroke width, change it or its path effect for their own drawing, and put
 * the old value back. Scratch arrays (`points`, `dashCache`) are reused across calls, so only one
 * drawing can use them at a time.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

/**
 * A helper that draws horizontal lines in a plain, double, thick, dashed or
 * wavy style.
 */
public final class LineEndRenderer {

	/**
	 * Dash patterns are given in units of the stroke width and scaled in `drawDashed`; their
	 * lengths of 2, 4 and 6 match the slots in `dashCache`.
	 */
	private static final float[] SHORT_DASH = { 5, 2 };
	private static final float[] LONG_DASH = { 10, 4 };
	private static final float[] DOT = { 1, 1 };
	private static final float[] DASH_DOT = { 1, 1, 4, 1 }; // DASHDOT
	private static final float[] DASH_DOT_DOT = { 1, 1, 1, 1, 3, 1 };

	private static final LineEndRenderer INSTANCE = new LineEndRenderer();

	public static LineEndRenderer getInstance() {
		return INSTANCE;
	}

	private final Paint paint;
	/**
	 * Style code read by `drawLineEnd`: 0 draws nothing, and codes without a case, such as 1, draw
	 * a plain segment.
	 */
	private int style;
	private int color;

	/*
	 * Scratch arrays for the dash patterns scaled by the current stroke width,
	 * indexed by the pattern length (2, 4 and 6).
	 */
	private float[][] dashCache = new float[7][];
	/**
	 * Reused scratch space: the first two entries hold a unit normal, and all six hold the control
	 * points of a wave element.
	 */
	private float[] points = new float[6];

	/**
	 * Stores the line style and the color used by the next call of
	 * {@link #drawLineEnd(Canvas, int, int, int)}.
	 */
	public void setStyleAndColor(int style, int color) {
		this.style = style;
		this.color = color;
	}

	private LineEndRenderer() {
		// Only slots 2, 4 and 6 are allocated, so a dash pattern must have one of these lengths.
		dashCache[2] = new float[2];
		dashCache[4] = new float[4];
		dashCache[6] = new float[6];

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Draws a horizontal line of the given width starting at the given point,
	 * in the style set by {@link #setStyleAndColor(int, int)}.
	 */
	final void drawLineEnd(final Canvas canvas, final int x, final int y,
			final int width) {
		this.paint.setColor(this.color);

		final float startX = x;
		final float startY = y;
		// The end lies one pixel past `x + width`; x 5 and width 10 give a line from 5 to 16.
		final float endX = x + width + 1;
		final float endY = startY;

		switch (this.style) {
		case 0: // nothing to draw
			break;
		case 2:
			drawDoubleLine(canvas, startX, startY, endX, endY);
			break;
		case 3:
			drawThickLine(canvas, startX, startY, endX, endY);
			break;
		case 4:
			drawDashed(canvas, startX, startY, endX, endY, DOT);
			break;
		case 5:
			drawDashed(canvas, startX, startY, endX, endY, SHORT_DASH);
			break;
		case 6:
			drawDashed(canvas, startX, startY, endX, endY, DASH_DOT);
			break;
		case 7:
			drawDashed(canvas, startX, startY, endX, endY, DASH_DOT_DOT);
			break;
		case 8:
			drawDashed(canvas, startX, startY, endX, endY, LONG_DASH);
			break;
		case 9:
			drawWave(canvas, startX, startY, endX, endY, 1);
			break;
		case 10:
			drawWave(canvas, startX, startY, endX, endY, 2);
			break;
		case 11:
			drawWave(canvas, startX, startY, endX, endY, 3);
			break;
		case 12:
			drawThickDashed(canvas, startX, startY, endX, endY,
					DASH_DOT_DOT);
			break;
		case 13:
			drawThickDashed(canvas, startX, startY, endX, endY, DASH_DOT);
			break;
		case 14:
			drawThickDashed(canvas, startX, startY, endX, endY, SHORT_DASH);
			break;
		case 15:
			drawThickDashed(canvas, startX, startY, endX, endY, LONG_DASH);
			break;
		case 16:
			drawThickDashed(canvas, startX, startY, endX, endY, DOT);
			break;
		default:
			drawSegment(canvas, startX, startY, endX, endY);
			break;
		}
	}

	private void drawDoubleLine(final Canvas canvas, final float startX,
			final float startY, final float endX, final float endY) {
		final float strokeWidth = this.paint.getStrokeWidth();
		float lineWidth = strokeWidth * 0.66f;

		if (lineWidth < 1.f) {
			lineWidth = 1.f;
		}

		final float[] temp = this.points;
		computeUnitVector(startX, startY, endX, endY, temp);

		temp[0] *= lineWidth;
		temp[1] *= lineWidth;

		this.paint.setStrokeWidth(lineWidth);
		drawSegment(canvas, startX + temp[0], startY + temp[1], endX
				+ temp[0], endY + temp[1]);
		drawSegment(canvas, startX - temp[0], startY - temp[1], endX
				- temp[0], endY - temp[1]);
		// The caller's stroke width is restored because the paint is shared by all styles.
		this.paint.setStrokeWidth(strokeWidth);
	}

	private void drawThickLine(final Canvas canvas, final float startX,
			final float startY, final float endX, final float endY) {
		final float strokeWidth = this.paint.getStrokeWidth();
		// 1.5 times the stroke width, at least 1 and rounded up: stroke 1 gives 2, and stroke 3
		// gives 5.
		this.paint.setStrokeWidth((float) Math.ceil(1.5f * Math.max(strokeWidth, 1.f)));
		drawSegment(canvas, startX, startY, endX, endY);
		this.paint.setStrokeWidth(strokeWidth);
	}

	private void drawSegment(final Canvas canvas, final float x1,
			final float y1, final float x2, final float y2) {
		this.paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, this.paint);
	}

	private void drawDashed(final Canvas canvas, final float startX,
			final float startY, final float endX, final float endY,
			final float[] dash) {
		// The scaled pattern is written into the preallocated array of the same length instead of
		// a new one.
		final float[] temp = this.dashCache[dash.length];
		
		final float strokeWidth = this.paint.getStrokeWidth();

		int i = temp.length;
		do {
			i--;
			// Each interval is rounded up, so DASH_DOT at a stroke width of 2 becomes 2, 2, 8, 2;
			// a stroke width below 1 is treated as 1.
			temp[i] = (float) Math.ceil(Math.max(strokeWidth, 1.f) * dash[i]);
		} while (i > 0);

		final PathEffect oldEffect = this.paint.getPathEffect();
		this.paint.setPathEffect(new DashPathEffect(temp, 0));
		drawSegment(canvas, startX, startY, endX, endY);
		// The previous effect is put back so later draws with the shared paint are not dashed.
		this.paint.setPathEffect(oldEffect);
	}

	/**
	 * Draws a single wave (style 1), a double wave (style 2) or a heavy wave
	 * (style 3).
	 */
	private void drawWave(final Canvas canvas, final float startX,
			final float startY, final float endX, final float endY,
			final int style) {
		final float strokeWidth = this.paint.getStrokeWidth();

		switch (style) {
		case 1: {
			// A single wave uses the stroke width, at least 1, as its amplitude base and is drawn
			// with the paint's unchanged stroke width.
			float waveWidth = strokeWidth;
			if (waveWidth < 1.f) {
				waveWidth = 1.f;
			}

			final Path w1path = buildWavePath(startX, startY, endX, endY,
					waveWidth);

			if (w1path != null) {
				this.paint.setStyle(Paint.Style.STROKE);
				canvas.drawPath(w1path, this.paint);
			}
			break;
		}
		case 2: {
			float waveWidth = strokeWidth / 2;
			if (waveWidth < 1.f) {
				waveWidth = 1.f;
			}

			final Path w2path = buildWavePath(startX, startY, endX, endY,
					waveWidth);

			if (w2path != null) {
				final float[] temp = this.points;
				computeUnitVector(startX, startY, endX, endY, temp);
				temp[0] *= waveWidth;
				temp[1] *= waveWidth;
				this.paint.setStyle(Paint.Style.STROKE);
				this.paint.setStrokeWidth(waveWidth);
				// The path moves +normal for the first copy, then -2×normal, so the second copy
				// sits at -normal.
				w2path.offset(temp[0], temp[1]);
				canvas.drawPath(w2path, this.paint);
				w2path.offset(-2 * temp[0], -2 * temp[1]);
				canvas.drawPath(w2path, this.paint);
				this.paint.setStrokeWidth(strokeWidth);
			}
			break;
		}
		case 3: {
			final float waveWidth;
			// A heavy wave uses half the stroke width, at least 1, for its shape and is drawn 1.5
			// times thicker.
			if (strokeWidth >= 2.f) {
				waveWidth = strokeWidth / 2;
			} else {
				waveWidth = 1;
			}

			final Path w5path = buildWavePath(startX, startY, endX, endY,
					waveWidth);

			if (w5path != null) {
				this.paint.setStyle(Paint.Style.STROKE);
				this.paint.setStrokeWidth(1.5f * Math.max(strokeWidth, 1.f));
				canvas.drawPath(w5path, this.paint);
				this.paint.setStrokeWidth(strokeWidth);
			}
			break;
		}
		}
	}

	/**
	 * Builds a path of repeated cubic wave elements along the segment, or
	 * returns {@code null} if the segment has zero length.
	 */
	private Path buildWavePath(final float startX, final float startY,
			final float endX, final float endY, final float strokeWidth) {
		// The wave amplitude is 1.8 times the width; each element is 3×amplitude long, so width 1
		// over a distance of 54 gives round(54 / 5.4) = 10 elements.
		final float offset = strokeWidth * 1.8f;

		float distance;

		float dx = endX - startX;
		float dy = endY - startY;

		if (dx != 0) {
			if (dy != 0) {
				distance = (float) Math.hypot(dx, dy);
			} else {
				distance = (float) Math.abs(dx);
			}
		} else if (dy != 0) {
			distance = (float) Math.abs(dy);
		} else {
			// A zero-length segment has no direction, so no path is built and the callers draw
			// nothing.
			return null;
		}

		int repeat = Math.round(distance / (2 * (offset * 1.5f)));
		
		if (repeat == 0) {
			repeat = 1;
		}

		// Each element spans 2x along the segment and has control points at (x, amplitude) and (x,
		// -amplitude), which gives one up-and-down wave.
		float x = distance / (2 * repeat);
		float y = offset;

		float[] points = this.points;
		points[0] = x;
		points[1] = y;
		points[2] = x;
		points[3] = -y;
		points[4] = x + x;
		points[5] = 0;

		// A diagonal segment rotates the control points by the segment's angle; a horizontal one
		// keeps them as they are.
		if (dx != 0) {
			if (dy != 0) {
				dx /= distance;
				dy /= distance;
				final Matrix matrix = new Matrix();
				matrix.setSinCos(dy, dx);
				matrix.mapPoints(points);
			}
		} else {
			// vertical segment: swap the x and y coordinates
			float swap = points[0];
			points[0] = points[1];
			points[1] = swap;

			swap = points[2];
			points[2] = points[3];
			points[3] = swap;

			swap = points[4];
			points[4] = points[5];
			points[5] = swap;
		}

		// Wave element:
		final Path element = new Path();
		// A path with no `moveTo` starts at (0, 0), so the element is relative and can be placed
		// anywhere with `addPath`.
		element.cubicTo(points[0], points[1], points[2], points[3], points[4],
				points[5]);

		dx = startX;
		dy = startY;

		final Path result = new Path();
		do {
			// Each copy starts where the previous element ended, using the element's end point as
			// the step; at least one copy is always added.
			result.addPath(element, dx, dy);
			dx += points[4];
			dy += points[5];
			repeat--;
		} while (repeat > 0);

		return result;
	}

	private void drawThickDashed(final Canvas canvas, final float startX,
			final float startY, final float endX, final float endY,
			final float[] dash) {
		final float strokeWidth = this.paint.getStrokeWidth();
		this.paint.setStrokeWidth((float) Math.ceil(1.5f * Math.max(strokeWidth, 1.f)));
		drawDashed(canvas, startX, startY, endX, endY, dash);
		this.paint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Stores the unit normal of the segment in {@code out[0]} and
	 * {@code out[1]}.
	 */
	private static void computeUnitVector(float x1, float y1, float x2,
			float y2, float[] out) {
		// Rotating the direction (dx, dy) to (-dy, dx) gives a normal; a segment from (0, 5) to
		// (10, 5) gives (0, 1), pointing down the screen, and a zero-length segment gives (0, 0).
		float dx = y1 - y2;
		float dy = x2 - x1;

		if (dx != 0) {
			if (dy != 0) {
				float hypot = (float) Math.hypot(dx, dy);

				dx = dx / hypot;

				dy = dy / hypot;
			} else {
				dx = Math.signum(dx);
			}
		} else {
			dy = Math.signum(dy);
		}

		out[0] = dx;
		out[1] = dy;
	}
}
