package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Draws each value of its series as a plain column from the zero line, centred in its slot.
 */
public final class BasicRenderer extends SeriesRenderer {

	@Override
	public void drawSeries(ChartCanvas canvas, ArrayList<PlotSeries> allSeries) {
		draw(canvas);
	}

	@Override
	public void draw(ChartCanvas canvas) {
		if (series == null || valueSource == null) {
			return;
		}
		float width = valueSource.getBarWidth();
		float zero = valueSource.getZeroPixel();
		Rect rect = new Rect();
		for (double x = valueSource.getMin(); !(x > valueSource.getMax()); x += valueSource.step) {
			if (series.hasValueAt(x)) {
				float left = valueSource.toPixelX(x) + (valueSource.slotWidth - width) / 2;
				float y = valueSource.toPixelY(series.getValue(x));
				rect.set((int) left, (int) Math.min(y, zero), (int) (left + width), (int) Math.max(y, zero));
				canvas.fillRect(rect, color);
			}
		}
	}
}
