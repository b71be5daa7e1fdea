package com.lanrobex.shapes;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * Sets up a paint to stroke a line with the properties a resolver gives: its fill (1804), width
 * (1801, EMU), dash (1803), join (1811), miter limit (1812) and cap (1813).
 */
final class BorderPainter {

	void applyBorder(Paint paint, LineStyleResolver line, ColorSource colors, float width, float height,
			ScalableUnitConverter converter, DocumentContext2 context) {
		ShaderPainter.INSTANCE.applyFill(paint, line.getShading(), colors, width, height, context, converter);
		paint.setStyle(Paint.Style.STROKE);
		float strokeWidth = converter.emuToPixels(line.getFlagValue());
		// A zero width is drawn as the thinnest line the device shows.
		paint.setStrokeWidth(strokeWidth);

		int[] pattern = line.getBorder().getPattern();
		if (pattern != null) {
			float unit = Math.max(strokeWidth, 1f);
			float[] intervals = new float[pattern.length % 2 == 0 ? pattern.length : pattern.length * 2];
			for (int i = 0; i < intervals.length; i++) {
				intervals[i] = pattern[i % pattern.length] * unit;
			}
			paint.setPathEffect(new DashPathEffect(intervals, 0));
		} else {
			paint.setPathEffect(null);
		}

		switch (line.getBreakType()) {
		case Round:
			paint.setStrokeJoin(Paint.Join.ROUND);
			break;
		case Bevel:
			paint.setStrokeJoin(Paint.Join.BEVEL);
			break;
		default:
			paint.setStrokeJoin(Paint.Join.MITER);
			// The limit is kept in thousandths of a percent: 800000 is 8.
			paint.setStrokeMiter(line.getWidth() / 100000f);
			break;
		}

		switch (line.getHorizontalAlign()) {
		case Round:
			paint.setStrokeCap(Paint.Cap.ROUND);
			break;
		case Square:
			paint.setStrokeCap(Paint.Cap.SQUARE);
			break;
		default:
			paint.setStrokeCap(Paint.Cap.BUTT);
			break;
		}
	}
}
