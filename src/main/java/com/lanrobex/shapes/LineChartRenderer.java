/*
 * Draws a series as a pseudo-3D area: each pair of consecutive present indexes is filled as a
 * quadrilateral, with parallelogram "walls" shifted up and right to give depth. Each method walks
 * indexes from the value source's min to its max by step and keeps the previous present point in
 * left and top (or topwall/bottomwall). A missing value sets first again, so no face crosses a
 * gap. draw fills down to the baseline. drawSeries and drawStackedBars take their edges from the
 * inherited sumThrough/sumBefore across seriesArr, and drawLabels and drawRangeBars take them from
 * percentThrough/percentBefore. Each method needs series and valueSource and otherwise returns at
 * once.
 */
package com.lanrobex.shapes;

import android.graphics.Path;

import java.util.ArrayList;

public final class LineChartRenderer extends SeriesRenderer {

	@Override
	public void draw(ChartCanvas canvas) {
		if (series == null || valueSource == null)
			return;
		
		double index = valueSource.getMin();
		final double last = valueSource.getMax();
		double previousIndex = 0;
		
		final double step = valueSource.step;
		
		float left = 0;
		float rightwall = 0;
		float top = 0;
		float bottom = 0;
		// first stays true until a present value has been seen, so that a segment always has a
		// real left end.
		boolean first = true;
		
		canvas.setColor(this.color);
		canvas.paint.setStrokeWidth(2);
		
		Path p = new Path();
		
		// Wall faces are shaded with a lighter or darker variant of the series color.
		int light = ChartPlotArea.lighter(color);
		int dark = ChartPlotArea.darker(color);
		
		while (!(index > last)) {
			// A segment is drawn only between this index and the previous present one.
			if (!first && series.hasValueAt(index)) {
				final double value = series.getValue(index);
				final float offset = 0;
				float right = valueSource.toPixelX(index) + offset;
				float y = valueSource.toPixelY(value);
				
				float horizontalWidth = right - left;
				float verticalWidth = y - top;
				if (horizontalWidth < 0)
					horizontalWidth = -horizontalWidth;
				if (verticalWidth < 0)
					verticalWidth = -verticalWidth;
				
				// draw walls
				if (y <= top && horizontalWidth > verticalWidth || y > top) {		
					p.reset();
					p.reset();
					// The parallelogram is the line segment plus a copy shifted right and up by
					// thickness. Both are moved by spacing.
					p.moveTo(left + spacing, top - spacing);
					p.lineTo(right + spacing, y - spacing);
					p.lineTo(right + spacing + thickness, y - spacing - thickness);
					p.lineTo(left + spacing + thickness, top - spacing - thickness);
					p.lineTo(left + spacing, top - spacing);
					
					// A falling segment gets the dark shade and a rising one the light shade.
					if (y > top)
						canvas.drawPath(p, dark);
					else
						canvas.drawPath(p, light);
				}

				// This fills the front face between the segment and the baseline row at height -
				// 1.
				p.reset();
				p.moveTo(left + spacing, top - spacing);
				p.lineTo(right + spacing, y - spacing);
				p.lineTo(right + spacing, valueSource.getHeight() - 1 - spacing);
				p.lineTo(left + spacing, valueSource.getHeight() - 1 - spacing);
				p.lineTo(left + spacing, top - spacing);
				canvas.drawPath(p, color);
				
				// draw the right side wall after the last point
				if (index + step >= last) {
					p.reset();
					p.reset();
					p.moveTo(right + spacing, y - spacing);
					p.lineTo(right + spacing + thickness, y - spacing - thickness);
					p.lineTo(right + spacing + thickness, valueSource.getHeight() - 1 - spacing - thickness);
					p.lineTo(right + spacing, valueSource.getHeight() - 1 - spacing);
					p.lineTo(right + spacing, y - spacing);
					canvas.drawPath(p, dark);
				}			
			}
			
			// The current point becomes the left end of the next segment. A missing value resets
			// first, so the next present point starts a new run.
			if (!series.hasValueAt(index)) {
				first = true;
			} else {
				final double value = series.getValue(index);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				left = x + offset;
				top = y;
				first = false;
			}
			
			index += step;
		}
		
	}

	@Override
	public void drawSeries(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		
		double index = valueSource.getMin();
		final double last = valueSource.getMax();
		double previousIndex = 0;
		
		final double step = valueSource.step;
		
		float left = 0;
		float rightwall = 0;
		float topwall = 0;
		float bottomwall = 0;
		boolean first = true;
		// The bar width is used here as the depth of the end wall, added to x and taken from y.
		final float range = valueSource.getBarWidth();
		
		canvas.setColor(color);
		canvas.paint.setStrokeWidth(2);
		
		Path p = new Path();
		
		int dark = ChartPlotArea.darker(color);
		
		while (!(index > last)) {
			if (!first && series.hasValueAt(index)) {
				// The top edge is this series' stacked sum and the bottom edge is the sumBefore
				// result, so each series fills the band between them.
				final double value = sumThrough(index, seriesArr, series);
				final double bottomvalue = sumBefore(index, seriesArr, series);
				final float left2right = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				float right = x + left2right;
				float bottom = y2;
				
				// draw area
				p.reset();
				// The quad runs from the previous point's bottom and top to the current top and
				// bottom.
				p.moveTo(left, bottomwall);
				p.lineTo(left, topwall);
				p.lineTo(right, y);
				p.lineTo(right, bottom);
				p.lineTo(left, bottomwall);

				canvas.drawPath(p, this.color);
				
				// The closing side wall at the end of the range is drawn with the same
				// within-one-step test as draw.
				if (index + step >= last) {
					p.reset();
					p.reset();
					p.moveTo(right, y);
					p.lineTo(right + range, y - range);
					p.lineTo(right + range, bottom - range);
					p.lineTo(right, bottom);
					p.lineTo(right, y);
					canvas.drawPath(p, dark);
				}
			}
			
			if (!series.hasValueAt(index)) {
				first = true;
			} else {
				// Both stacked edges are stored so the next segment can start from them.
				final double value = sumThrough(index, seriesArr, series);
				final double bottomvalue = sumBefore(index, seriesArr, series);
				final float left2right = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				left = x + left2right;
				topwall = y;
				bottomwall = y2;
				first = false;
			}
			
			index += step;
		}
	}

	/**
	 * The top edge uses the stacked sum through this series while the bottom edge uses the stacked
	 * sum below it. Faces are drawn only where isTopmost holds for this index.
	 */
	public void drawStackedBars(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		
		double index = valueSource.getMin();
		final double last = valueSource.getMax();
		double previousIndex = 0;
		
		final double step = valueSource.step;
		final float range = valueSource.getBarWidth();
		
		float left = 0;
		float rightwall = 0;
		float top = 0;
		float bottom = 0;
		float topwall = 0;
		float bottomwall = 0;
		boolean first = true;
		
		canvas.setColor(this.color);
		canvas.paint.setStrokeWidth(2);
		
		Path p = new Path();
		
		int light = ChartPlotArea.lighter(color);
		int dark = ChartPlotArea.darker(color);
		
		while (!(index > last)) {
			// Faces are drawn here, but this pass never fills the band itself.
			if (!first && series.hasValueAt(index)) {
				final double value = sumThrough(index, seriesArr, series);
				final double bottomvalue = sumBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				float right = x + offset;
				top = y;
				bottom = y2;
				
				// draw top and bottom walls
				if (isTopmost(index, seriesArr, series)) {
					// The spans are measured only on the top edge, and they are reused for the
					// bottom-wall test.
					float horizontalWidth = right - left;
					float verticalWidth = y - topwall;
					if (horizontalWidth < 0)
						horizontalWidth = -horizontalWidth;
					if (verticalWidth < 0)
						verticalWidth = -verticalWidth;
					
					// draw walls
					if (y <= topwall && horizontalWidth > verticalWidth || y > topwall) {
						p.reset();
						p.moveTo(left, topwall);
						p.lineTo(right, y);
						p.lineTo(right + range, y - range);
						p.lineTo(left + range, topwall - range);
						p.lineTo(left, topwall);
						if (y > topwall)
							canvas.drawPath(p, dark);
						else
							canvas.drawPath(p, light);
					}
					
					// The bottom wall compares horizontalWidth with the signed difference bottom -
					// bottomwall, unlike the absolute difference used for the top.
					if (bottom <= bottomwall && horizontalWidth > bottom - bottomwall || bottom > bottomwall) {
						p.reset();
						p.moveTo(left, bottomwall);
						p.lineTo(right, bottom);
						p.lineTo(right + range, bottom - range);
						p.lineTo(left + range, bottomwall - range);
						p.lineTo(left, bottomwall);
						
						// A bottom edge that falls on screen is shaded dark, otherwise light.
						if (bottom > bottomwall)
							canvas.drawPath(p, dark);
						else
							canvas.drawPath(p, light);
					}
				}
			}
			
			if (!series.hasValueAt(index)) {
				first = true;
			} else {
				// Both stacked edges are stored, as in drawSeries.
				final double value = sumThrough(index, seriesArr, series);
				final double bottomvalue = sumBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				left = x + offset;
				topwall = y;
				bottomwall = y2;
				first = false;
			}
			
			index += step;
		}
	}

	@Override
	public boolean isStacked() {
		return true;
	}

	@Override
	public float getPreferredSize() {
		// This reads the bounds field directly, and the int division truncates: a width of 250
		// gives 20.
		return valueSource == null ? 2 : valueSource.bounds.width() / 12;
	}

	/**
	 * This is the same area fill as drawSeries, but with percentage edges, so stacked bands fill a
	 * 0–100 scale.
	 */
	@Override
	public void drawLabels(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		
		double index = valueSource.getMin();
		final double last = valueSource.getMax();
		double previousIndex = 0;
		
		final double step = valueSource.step;
		final float range = valueSource.getBarWidth();
		
		float left = 0;
		float rightwall = 0;
		float top = 0;
		float bottom = 0;
		float topwall = 0;
		float bottomwall = 0;
		boolean first = true;
		
		canvas.setColor(this.color);
		canvas.paint.setStrokeWidth(2);
		
		Path p = new Path();
		
		int dark = ChartPlotArea.darker(color);
		
		while (!(index > last)) {
			if (!first && series.hasValueAt(index)) {
				// The top is the cumulative percent through this series. The bottom comes from
				// percentBefore.
				final double value = percentThrough(index, seriesArr, series);
				final double bottomvalue = percentBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				float right = x + offset;
				top = y;
				bottom = y2;
				
				// draw area
				p.reset();
				p.moveTo(left, bottomwall);
				p.lineTo(left, topwall);
				p.lineTo(right, y);
				p.lineTo(right, bottom);
				p.lineTo(left, bottomwall);
				canvas.drawPath(p, color);
				
				// draw the right side wall after the last point
				if (index + step >= last) {
					p.reset();
					p.reset();
					p.moveTo(right, y);
					p.lineTo(right + range, y - range);
					p.lineTo(right + range, bottom - range);
					p.lineTo(right, bottom);
					p.lineTo(right, y);
					canvas.drawPath(p, dark);
				}			
			}
			
			if (!series.hasValueAt(index)) {
				first = true;
			} else {
				// The percent edges are stored for the next segment.
				final double value = percentThrough(index, seriesArr, series);
				final double bottomvalue = percentBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				left = x + offset;
				topwall = y;
				bottomwall = y2;
				first = false;
			}
			
			index += step;
		}
	}

	/**
	 * This is the same wall drawing as drawStackedBars, but the edges are percentages of the
	 * column total instead of raw stacked sums.
	 */
	public void drawRangeBars(ChartCanvas canvas,
			ArrayList<PlotSeries> seriesArr) {
		if (series == null || valueSource == null)
			return;
		
		double index = valueSource.getMin();
		final double last = valueSource.getMax();
		double previousIndex = 0;
		
		final double step = valueSource.step;
		final float range = valueSource.getBarWidth();
		
		float left = 0;
		float rightwall = 0;
		float top = 0;
		float bottom = 0;
		float topwall = 0;
		float bottomwall = 0;
		boolean first = true;
		
		canvas.setColor(this.color);
		canvas.paint.setStrokeWidth(2);
		
		Path p = new Path();
		
		int light = ChartPlotArea.lighter(color);
		int dark = ChartPlotArea.darker(color);
		
		while (!(index > last)) {
			if (!first && series.hasValueAt(index)) {
				// The edges come from percentThrough and percentBefore, so their pixel rows follow
				// the 0–100 range.
				final double value = percentThrough(index, seriesArr, series);
				final double bottomvalue = percentBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				float right = x + offset;
				top = y;
				bottom = y2;
				
				// draw top and bottom walls
				if (isTopmost(index, seriesArr, series)) {
					float horizontalWidth = right - left;
					float verticalWidth = y - topwall;
					if (horizontalWidth < 0)
						horizontalWidth = -horizontalWidth;
					if (verticalWidth < 0)
						verticalWidth = -verticalWidth;
					
					// draw walls
					if (y <= topwall && horizontalWidth > verticalWidth || y > topwall) {
						p.reset();
						p.moveTo(left, topwall);
						p.lineTo(right, y);
						p.lineTo(right + range, y - range);
						p.lineTo(left + range, topwall - range);
						p.lineTo(left, topwall);
						if (y > topwall)
							canvas.drawPath(p, dark);
						else
							canvas.drawPath(p, light);
					}
					
					// As in drawStackedBars, the bottom test uses the signed difference between
					// the current and previous bottom edges.
					if (bottom <= bottomwall && horizontalWidth > bottom - bottomwall || bottom > bottomwall) {
						p.reset();
						p.moveTo(left, bottomwall);
						p.lineTo(right, bottom);
						p.lineTo(right + range, bottom - range);
						p.lineTo(left + range, bottomwall - range);
						p.lineTo(left, bottomwall);
						
						if (bottom > bottomwall)
							canvas.drawPath(p, dark);
						else
							canvas.drawPath(p, light);
					}
				}
			}
			
			if (!series.hasValueAt(index)) {
				first = true;
			} else {
				// The percent edges are kept as the left end of the next segment.
				final double value = percentThrough(index, seriesArr, series);
				final double bottomvalue = percentBefore(index, seriesArr, series);
				final float offset = 0;
				float x = valueSource.toPixelX(index);
				float y = valueSource.toPixelY(value);
				float y2 = valueSource.toPixelY(bottomvalue);
				left = x + offset;
				topwall = y;
				bottomwall = y2;
				first = false;
			}
			
			index += step;
		}
	}

}
