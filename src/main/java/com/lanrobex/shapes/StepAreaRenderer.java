/*
 * Fills chart areas by walking x from getStartX to getEndX in steps of stepX. For every two
 * consecutive steps that both have a value, it fills a four-sided path between the previous and
 * current screen points. draw fills down to just above the plot bottom; drawSeries fills between
 * values from sumBefore and sumThrough; drawLabels does the same with percentBefore and
 * percentThrough. A step without a value ends the run, so gaps stay empty, and nothing is drawn
 * while series or valueSource is null.
 */
package com.lanrobex.shapes;

import android.graphics.Path;

import java.util.ArrayList;

public final class StepAreaRenderer extends SeriesRenderer {
	/**
	 * One Path is reset and reused for every segment, and shift stays 0, so x comes straight from
	 * toScreenX.
	 */
	@Override
	public final void draw(ChartCanvas canvas) {
		if (this.series != null && this.valueSource != null) {
			double start = this.valueSource.getStartX();
			double end = this.valueSource.getEndX();
			float shift = 0.0F;
			double increment = this.valueSource.stepX;
			double index = start;
			boolean seenValue = false;

			float prevX = 0.0F;
			float prevY = 0.0F;
			float x = 0.0F;
			float y = 0.0F;
			
			canvas.setColor(this.color);
			canvas.paint.setStrokeWidth(2);
			
			Path irregularPath = new Path();
			
			// stepX must be positive for this loop to end.
			for (; index <= end; index += increment) {
				// Segment from the previous valued step to this one: its top edge runs from
				// (prevX, prevY) to (x, y), its bottom edge sits at getBottomY() - 1, and it
				// closes back at the start.
				if (seenValue && this.series.hasValueAt(index)) {
					double value;
					x = shift + this.valueSource.toScreenX(index);
					y = this.valueSource.toScreenY(value = this.series
							.getValue(index));
					// 以当前位置为上坐标
					// 以下位置为下坐标
					irregularPath.reset();
					irregularPath.moveTo(prevX, prevY);
					irregularPath.lineTo(x, y);
					
					irregularPath.lineTo(x, this.valueSource.getBottomY() - 1.0F);
					irregularPath.lineTo(prevX, this.valueSource.getBottomY() - 1.0F);
					irregularPath.lineTo(prevX, prevY);
							
					canvas.drawPath(irregularPath, this.color);

				}

				// Runs after the segment is drawn, so prevX and prevY still held the earlier step
				// while drawing; a missing value ends the run.
				if (!this.series.hasValueAt(index)) {
					seenValue = false;
				} else {
					double value;
					x = shift + this.valueSource.toScreenX(index);
					y = this.valueSource.toScreenY(value = this.series
							.getValue(index));
					seenValue = true;
					prevX = x;
					prevY = y;
				}
			}

			return;
		}

		return;
	}

	/**
	 * Fills this series' band in a stack: at each valued step the lower edge comes from sumBefore
	 * and the upper edge from sumThrough over stepAreaSeries.
	 */
	@Override
	public final void drawSeries(ChartCanvas canvas,
			ArrayList<PlotSeries> stepAreaSeries) {
		if (this.series != null && this.valueSource != null) {
			double start = this.valueSource.getStartX();
			double end = this.valueSource.getEndX();
			float shift = 0.0F;
			double increment = this.valueSource.stepX;
			double index = start;
			boolean seenValue = false;

			float topPrevY = 0.0F;
			float topY = 0.0F;
			float bottomPrevY = 0.0F;
			float bottomY = 0.0F;
			float prevX = 0.0F;
			float x = 0.0F;
			
			canvas.setColor(this.color);
			canvas.paint.setStrokeWidth(2);

			Path irregularPath = new Path();
			for (; index <= end; index += increment) {
			     if (seenValue && this.series.hasValueAt(index)) {
			        double topValue;
			        topValue = sumThrough(index, stepAreaSeries, this.series);
			        double bottomValue = sumBefore(index, stepAreaSeries, this.series);
                    x = shift + this.valueSource.toScreenX(index);
			        topY = this.valueSource.toScreenY(topValue);
			        bottomY = this.valueSource.toScreenY(bottomValue);
			        
			        // 绘制新的图形
			        irregularPath.reset();
			        // Path goes previous bottom, previous top, current top, current bottom and
			        // back, so the band can widen or narrow between steps.
			        irregularPath.moveTo(prevX, bottomPrevY);
			        irregularPath.lineTo(prevX, topPrevY);
			        irregularPath.lineTo(x, topY);
			        irregularPath.lineTo(x, bottomY);
			        irregularPath.lineTo(prevX, bottomPrevY);
			        canvas.drawPath(irregularPath, this.color);
			     }
				// Both edges of this step are kept as the previous edges for the next segment.
				if (!this.series.hasValueAt(index)) {
					seenValue = false;
				} else {
                    double topValue = sumThrough(index, stepAreaSeries, this.series);
                    double bottomValue = sumBefore(index, stepAreaSeries, this.series);
                    x = shift + this.valueSource.toScreenX(index);
                    topPrevY = this.valueSource.toScreenY(topValue);
                    bottomPrevY = this.valueSource.toScreenY(bottomValue);
					seenValue = true;
					prevX = x;
				}
			}

			return;
		}

		return;
	}

	/**
	 * Same band shape as drawSeries, with lower and upper edges from percentBefore and
	 * percentThrough over percentAreaSeries instead of sums.
	 */
	@Override
	public final void drawLabels(ChartCanvas canvas,
			ArrayList<PlotSeries> percentAreaSeries) {
		if (this.series != null && this.valueSource != null) {
			double start = this.valueSource.getStartX();
			double end = this.valueSource.getEndX();
			float shift = 0.0F;
			double increment = this.valueSource.stepX;
			double index = start;
			boolean seenValue = false;

			float topPrevY = 0.0F;
			float topY = 0.0F;
			float bottomPrevY = 0.0F;
			float bottomY = 0.0F;
			float prevX = 0.0F;
			float x = 0.0F;
			
			canvas.setColor(this.color);
			canvas.paint.setStrokeWidth(2);

			Path irregularPath = new Path();
			for (; index <= end; index += increment) {
                if (seenValue && this.series.hasValueAt(index)) {
                    double topValue;    
                    double bottomValue;
                    
                 // 绘制新的图形
                    topValue = percentThrough(index, percentAreaSeries, this.series);
                    bottomValue = percentBefore(index, percentAreaSeries,this.series);
                    x = shift + this.valueSource.toScreenX(index);
                    topY = this.valueSource.toScreenY(topValue);
                    bottomY = this.valueSource.toScreenY(bottomValue);
                    irregularPath.reset();
                    irregularPath.moveTo(prevX, bottomPrevY);
                    irregularPath.lineTo(prevX, topPrevY);
                    irregularPath.lineTo(x, topY);
                    irregularPath.lineTo(x, bottomY);
                    irregularPath.lineTo(prevX, bottomPrevY);
                    canvas.drawPath(irregularPath, this.color);
                }
                if (!this.series.hasValueAt(index)) {
                    seenValue = false;
                } else {
                    double topValue = percentThrough(index, percentAreaSeries, this.series);
                    double bottomValue = percentBefore(index, percentAreaSeries,this.series);
                    x = shift + this.valueSource.toScreenX(index);
                    topPrevY = this.valueSource.toScreenY(topValue);
                    bottomPrevY = this.valueSource.toScreenY(bottomValue);
                    seenValue = true;
                    prevX = x;
                }
			}

			return;
		}

		return;
	}

	/**
	 * One twentieth of the plot width, e.g. 20 for a width of 400, or 2 without a value source.
	 */
	@Override
	public final float getPreferredSize() {
		float size;
		if (this.valueSource != null) {
			size = this.valueSource.getBounds().width() / 20;
		} else {
			size = 2.0F;
		}

		return size;
	}
}
