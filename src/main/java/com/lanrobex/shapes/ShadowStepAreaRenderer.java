package com.lanrobex.shapes;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * Fills the area under its series as steps, one level per category, with a darker copy behind
 * it shifted up and right by the plot's depth.
 */
public final class ShadowStepAreaRenderer extends SeriesRenderer {

	@Override
	public void drawSeries(ChartCanvas canvas, ArrayList<PlotSeries> allSeries) {
		draw(canvas);
	}

	@Override
	public void draw(ChartCanvas canvas) {
		if (series == null || valueSource == null) {
			return;
		}
		float depth = Math.max(2, valueSource.getDepth());
		Path area = new Path();
		float bottom = valueSource.getBottomY();
		for (double x = valueSource.getStartX(); !(x > valueSource.getEndX()); x += valueSource.stepX) {
			if (!series.hasValueAt(x)) {
				continue;
			}
			float left = valueSource.toScreenX(x);
			float right = left + valueSource.slotWidth;
			float top = valueSource.toScreenY(series.getValue(x));
			area.reset();
			area.moveTo(left + depth, top - depth);
			area.lineTo(right + depth, top - depth);
			area.lineTo(right + depth, bottom - depth);
			area.lineTo(left + depth, bottom - depth);
			area.close();
			canvas.fillPath(area, ChartPlotArea.darker(color));
			area.reset();
			area.moveTo(left, top);
			area.lineTo(right, top);
			area.lineTo(right, bottom);
			area.lineTo(left, bottom);
			area.close();
			canvas.fillPath(area, color);
		}
	}
}
