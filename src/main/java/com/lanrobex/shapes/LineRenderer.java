/*
 * Draws a line series across valueSource's x range in steps of stepX, joining each valued point to
 * the previous valued one. A gap breaks the line, and a square is drawn at the point just before
 * it. draw plots each point's own value. drawSeries and drawLabels run the same walk but take y
 * from sumThrough or percentThrough over all series, and draw markers only when showMarkers is
 * set.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.ArrayList;

public final class LineRenderer extends SeriesRenderer{
	/**
	 * When true, each valued point gets a filled square of the series colour.
	 */
	protected boolean showMarkers = false;

	public final void setShowMarkers(boolean show)
	{
		showMarkers = show;
	}

	/**
	 * Walks x from startX up to and including endX. When the previous step had a value, a present
	 * value draws a segment to it and a missing one draws a square on the previous point. The
	 * current point then sets or clears hasPrevious and becomes the start of the next segment.
	 */
	@Override
	public final void draw(ChartCanvas canvas)
	{
		if(series == null || valueSource == null)
			return;
		double startX = valueSource.getStartX();
		double endX = valueSource.getEndX();
		double step = valueSource.stepX;
		boolean hasPrevious = false;
		float prevX = 0.0F;
		float prevY = 0.0F;
		canvas.setColor(color);
		canvas.paint.setStrokeWidth(2.0F);
		// Integer division of the plot width, so 600 px and 650 px both give a half-size of 5,
		// i.e. squares 10 px wide.
		float markerHalf = valueSource.plotRect.width() / 120;
		Rect markerRect = new Rect();
		// Every point is shifted right by half of scale on screen.
		float offset = scale / 2.0F;
		boolean drawMarkers = showMarkers;
		// a single category has no line, so it always gets a marker
		if(startX + step > endX)
			drawMarkers = true;

		for(double x = startX; !(x > endX); x += step)
		{
			if(hasPrevious)
			{
				if(!series.hasValueAt(x))
				{
					markerRect.set((int)(prevX - markerHalf), (int)(prevY - markerHalf), (int)(prevX + markerHalf), (int)(prevY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				else
				{
					double value = series.getValue(x);
					canvas.drawLine(prevX, prevY, valueSource.toScreenX(x) + offset, valueSource.toScreenY(value));
				}
			}
			if(!series.hasValueAt(x))
			{
				hasPrevious = false;
			}
			else
			{
				double value = series.getValue(x);
				float pointX = valueSource.toScreenX(x) + offset;
				float pointY = valueSource.toScreenY(value);
				hasPrevious = true;
				if(drawMarkers)
				{
					markerRect.set((int)(pointX - markerHalf), (int)(pointY - markerHalf), (int)(pointX + markerHalf), (int)(pointY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				prevX = pointX;
				prevY = pointY;
			}
		}
	}

	/**
	 * Same walk as draw, but y comes from sumThrough over allSeries, and markers follow only
	 * showMarkers, with no forced marker for a single category.
	 */
	@Override
	public final void drawSeries(ChartCanvas canvas, ArrayList<PlotSeries> allSeries)
	{
		if(allSeries == null || series == null || valueSource == null)
			return;
		double startX = valueSource.getStartX();
		double endX = valueSource.getEndX();
		double step = valueSource.stepX;
		boolean hasPrevious = false;
		float prevX = 0.0F;
		float prevY = 0.0F;
		canvas.setColor(color);
		canvas.paint.setStrokeWidth(2.0F);
		float markerHalf = valueSource.plotRect.width() / 120;
		Rect markerRect = new Rect();
		float offset = scale / 2.0F;

		for(double x = startX; !(x > endX); x += step)
		{
			if(hasPrevious)
			{
				if(!series.hasValueAt(x))
				{
					markerRect.set((int)(prevX - markerHalf), (int)(prevY - markerHalf), (int)(prevX + markerHalf), (int)(prevY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				else
				{
					double value = sumThrough(x, allSeries, series);
					canvas.drawLine(prevX, prevY, valueSource.toScreenX(x) + offset, valueSource.toScreenY(value));
				}
			}
			if(!series.hasValueAt(x))
			{
				hasPrevious = false;
			}
			else
			{
				double value = sumThrough(x, allSeries, series);
				float pointX = valueSource.toScreenX(x) + offset;
				float pointY = valueSource.toScreenY(value);
				hasPrevious = true;
				if(showMarkers)
				{
					markerRect.set((int)(pointX - markerHalf), (int)(pointY - markerHalf), (int)(pointX + markerHalf), (int)(pointY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				prevX = pointX;
				prevY = pointY;
			}
		}
	}

	/**
	 * Same walk as drawSeries with y taken from percentThrough instead of sumThrough.
	 */
	@Override
	public final void drawLabels(ChartCanvas canvas, ArrayList<PlotSeries> allSeries)
	{
		if(allSeries == null || series == null || valueSource == null)
			return;
		double startX = valueSource.getStartX();
		double endX = valueSource.getEndX();
		double step = valueSource.stepX;
		boolean hasPrevious = false;
		float prevX = 0.0F;
		float prevY = 0.0F;
		canvas.setColor(color);
		canvas.paint.setStrokeWidth(2.0F);
		float markerHalf = valueSource.plotRect.width() / 120;
		Rect markerRect = new Rect();
		float offset = scale / 2.0F;

		for(double x = startX; !(x > endX); x += step)
		{
			if(hasPrevious)
			{
				if(!series.hasValueAt(x))
				{
					markerRect.set((int)(prevX - markerHalf), (int)(prevY - markerHalf), (int)(prevX + markerHalf), (int)(prevY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				else
				{
					double value = percentThrough(x, allSeries, series);
					canvas.drawLine(prevX, prevY, valueSource.toScreenX(x) + offset, valueSource.toScreenY(value));
				}
			}
			if(!series.hasValueAt(x))
			{
				hasPrevious = false;
			}
			else
			{
				double value = percentThrough(x, allSeries, series);
				float pointX = valueSource.toScreenX(x) + offset;
				float pointY = valueSource.toScreenY(value);
				hasPrevious = true;
				if(showMarkers)
				{
					markerRect.set((int)(pointX - markerHalf), (int)(pointY - markerHalf), (int)(pointX + markerHalf), (int)(pointY + markerHalf));
					canvas.drawRect(markerRect, color);
				}
				prevX = pointX;
				prevY = pointY;
			}
		}
	}

	/**
	 * Falls back to 2 when there is no valueSource; otherwise returns a twentieth of the bounds
	 * width.
	 */
	@Override
	public final float getPreferredSize()
	{
      float size;
      if(valueSource == null) {
         size = 2.0F;
      } else {
         size = valueSource.getBounds().width() / 20;
      }

      return size;
	}
}
