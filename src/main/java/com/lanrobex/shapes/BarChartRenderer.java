/*
 * Draws a series as vertical bars, one for each index from the value source's min to its max in
 * fixed steps, each reaching from the value's pixel row down to the baseline row at height - 1.
 * draw uses the series' own values, drawSeries stacks values across seriesArr through sumThrough,
 * and drawLabels uses each value's share of the column total from percentThrough. All three need
 * series and valueSource set and otherwise draw nothing.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.ArrayList;

public class BarChartRenderer extends SeriesRenderer {

	public BarChartRenderer() {
		// Each new bar renderer is enabled when it is built.
		this.enabled = true;
	}

	@Override
	public void draw(ChartCanvas canvas) {
		if (series == null || valueSource == null)
			return;
		double min = valueSource.getMin();
		final double last = valueSource.getMax();
		final double step = valueSource.step;
		
		Rect rect = new Rect();
		
		// Because the loop tests !(i > last), the max index is included.
		for (double i = min; !(i > last); i += step) {
			if (series.hasValueAt(i)) {
				double value = series.getValue(i);
				float x = valueSource.toPixelX(i) + offset;
				float y = valueSource.toPixelY(value);
				// Width comes from the inherited scale field, and the bar's foot is the bottom
				// pixel row. Rect.set truncates the float coordinates to ints.
				rect.set((int) x, (int) y, (int) (x + scale),
						valueSource.getHeight() - 1);
				// A value whose pixel row falls below the baseline gives top > bottom, so the two
				// edges are swapped to keep the Rect ordered.
				if (rect.top > rect.bottom) {
					// swap bottom and top
					int temp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = temp;
				}
				canvas.drawRect(rect, color);
			}
		}
	}

	@Override
	public void drawSeries(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		final double min = valueSource.getMin();
		final double last = valueSource.getMax();
		final double step = valueSource.step;
		
		Rect rect = new Rect();
		
		final float range = valueSource.barWidth;
		// The bar fills the middle half of its slot: with barWidth 40, the offset is 10 and the
		// bar spans x+10 to x+30.
		final float offset = range / 4;
		
		for (double i = min; !(i > last); i += step) {
			if (series.hasValueAt(i)) {
				// Bar height is this series' stacked total, not its own value.
				double value = sumThrough(i, seriesArr, series);
				float x = valueSource.toPixelX(i) + offset;
				float y = valueSource.toPixelY(value);
				rect.set((int) x, (int) y, (int) (x + range - 2 * offset),
						valueSource.getHeight() - 1);
				if (rect.top > rect.bottom) {
					// swap bottom and top
					int temp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = temp;
				}
				canvas.drawRect(rect, color);
			}
		}
	}
	
	@Override
	public void drawLabels(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		final double min = valueSource.getMin();
		final double last = valueSource.getMax();
		final double step = valueSource.step;
		
		Rect rect = new Rect();
		
		final float range = valueSource.barWidth;
		final float offset = range / 4;
		
		for (double i = min; !(i > last); i += step) {
			if (series.hasValueAt(i)) {
				// Height is a percentage of the column total, so the value axis is treated as
				// 0–100.
				final double value = percentThrough(i, seriesArr, series);
				float x = valueSource.toPixelX(i) + offset;
				float y = valueSource.toPixelY(value);
				rect.set((int) x, (int) y, (int) (x + range - 2 * offset),
						valueSource.getHeight() - 1);
				if (rect.top > rect.bottom) {
					// swap bottom and top
					int temp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = temp;
				}
				canvas.drawRect(rect, color);
			}
		}
	}
	
	@Override
	protected final double sumThrough(double i,
			ArrayList<PlotSeries> seriesArr, PlotSeries series) {
		if (seriesArr == null)
			return 0;
		double result = 0;
		double lastResult = 0;
		int seriesnum = seriesArr.size();
		PlotSeries series2 = null;
		
		boolean curValueNegative = series.getValue(i) < 0;
		
		for (int j = 0; j < seriesnum; j++) {
			series2 = seriesArr.get(j);
			if (series2 != null) {
				result = series2.getValue(i);
				if (result < 0) {
					// result is negative
					if (curValueNegative) {
						lastResult += result;
					}
				} else {
					if (!curValueNegative) {
						lastResult += result;
					} else if (result < 0 && curValueNegative) {
						lastResult += result;
					}
				}
			}
			
			// The loop stops once this series' value is counted. If the series is not in the list,
			// every same-signed value is summed.
			if (series2 == series)
				return lastResult;
		}
		return lastResult;
	}
	
	@Override
	protected final double percentThrough(double i,
			ArrayList<PlotSeries> seriesArr, PlotSeries series) {
		if (seriesArr == null)
			return 0;
		double result = 0;
		double lastResult = 0;
		double total = 0;
		int seriesnum = seriesArr.size();
		PlotSeries series2 = null;
		boolean pastcurrent = false;
		
		boolean curValueNegative = series.getValue(i) < 0;
		
		for (int j = 0; j < seriesnum; j++) {
			series2 = seriesArr.get(j);
			if (series2 != null) {
				result = series2.getValue(i);
				// pastcurrent becomes true only after the current series has been added, so its
				// own value is included in the sum.
				if (!pastcurrent)
					if (result < 0) {
						// result is negative
						if (curValueNegative) {
							lastResult += result;
						}
					} else {
						if (!curValueNegative) {
							lastResult += result;
						}
					}
				// The total uses absolute values, so negatives add to the column size.
				if (result < 0)
					result = -result;
				total += result;
			}
			
			if (series2 == series)
				pastcurrent = true;
		}
		result = 100;
		result *= lastResult;
		// A total of zero means every value is zero, so lastResult is also 0 and the method
		// returns 0 without dividing.
		if (total != 0)
			result /= total;
		return result;
	}

	@Override
	public float getPreferredSize() {
		// width() is an int, so the division truncates: a width of 250 gives 12.
		return valueSource == null ? 2 : valueSource.getBounds().width() / 20;
	}
}
