/*
 * Draws bars that run horizontally: a category x is mapped to a vertical slot with xToPixel, and a
 * value is mapped to a horizontal pixel with valueToPixel. Each bar is a filled Rect between the
 * value pixel and one pixel before the axis's zero pixel, with the ends swapped when they come out
 * reversed. draw uses the series' own value and a bar thickness of scale; drawSeries stacks by
 * using the value from sumThrough, and drawLabels uses the value from percentThrough. The two
 * comparison passes fill the middle half of each slot.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.ArrayList;

final public class FlatBarRenderer extends BarChartRenderer{

	public FlatBarRenderer() { enabled = true; }

	@Override
	public  final void draw(ChartCanvas c)
	{
		// Without a series or an axis there is nothing to place, so no bars are drawn.
		if(series==null || valueSource == null) return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double value = 0;
		double valueStep = valueSource.xStep;

		float fontDims=0;
		float lineVal=0;

		Rect rect = new Rect();
		
		// draw bars
		for(double x = xBegin; x > xEnd != true; x+= valueStep)
		{
			// skipping missing values
			if( series.hasValueAt(x) == true)
			{
				value = series.getValue(x);

				// calculate position
				int left =  (int)valueSource.valueToPixel(value) ;
				
				
				// The bar is scale px thick and ends slotWidth - offset below the slot start;
				// offset and scale are inherited fields.
				float top = valueSource.xToPixel(x) + (valueSource.slotWidth - offset) - scale;
				int right = (int)(valueSource.getZeroPixel())	- 1; 
				float bottom = top + scale;
				
				rect.set(left, (int) top,  right, (int) bottom);
				// fillRect needs left <= right, and the value pixel can fall on either side of the
				// zero pixel.
				if (rect.left > rect.right)  /* make sure bar isn't negative */
				{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}
				
				c.fillRect(rect, color);
			}
			
		}// for
		 
	}// draw


	@Override
	public  final void drawSeries(ChartCanvas c, ArrayList<PlotSeries> comparisonSet)
	{
		if(series==null || valueSource == null) return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;

		float fontDims=0;
		float lineVal=0;

		Rect rect = new Rect();
		
		// A quarter of the slot is left empty on each side; a 40 px slot starting at 100 gives a
		// bar from 110 to 130.
		float slot = valueSource.slotWidth;
		float fraction = slot / 4.0F;
		
		// draw bars
		for(double x = xBegin; x > xEnd != true; x+= valueStep)
		{
			// skipping missing values
			if( series.hasValueAt(x) == true)
			{
				// The bar runs from zero to the stacked value from sumThrough instead of this
				// series' own value.
				value = sumThrough(x, comparisonSet, series);

				// calculate position
				int left =  (int)valueSource.valueToPixel(value);
				
				float top = fraction + valueSource.xToPixel(x);
				int right = (int)(valueSource.getZeroPixel())	- 1; 
				float bottom = top + slot - 2*fraction;
				
				rect.set(left, (int) top, right, (int) bottom); 
				if (rect.left > rect.right)  /* make sure bar isn't negative */
				{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}

				c.fillRect(rect, color);
			}
		}// for

	}// drawSeries

	
	@Override
	public  final void drawLabels(ChartCanvas c, ArrayList<PlotSeries> comparisonSet)
	{
		if(series==null || valueSource == null) return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;

		float fontDims=0;
		float lineVal=0;

		Rect rect = new Rect();

		float slot = valueSource.slotWidth;
		float fraction = slot / 4.0F;		
		
		// draw bars
		for(double x = xBegin; x > xEnd != true; x+= valueStep)
		{
			// skipping missing values
			if( series.hasValueAt(x) == true)
			{
				// Uses the percent from percentThrough, so bar lengths follow shares of the total
				// at this x.
				value = percentThrough(x, comparisonSet, series);

				// calculate position
				int left =  (int)valueSource.valueToPixel(value) ;
				
				float top = fraction + valueSource.xToPixel(x);
				
				int right = (int)(valueSource.getZeroPixel()) - 1 ;
				float bottom = top + slot - 2*fraction;
				
				rect.set(left, (int) top, right, (int) bottom);
				if (rect.left > rect.right)  /* make sure bar isn't negative */
				{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}

				c.fillRect(rect, color);
			}
		}// for

	}// drawLabels

	@Override
	public final float getPreferredSize() {
		// Falls back to 2 when no axis is attached; otherwise a tenth of the plot height.
		if (valueSource == null) return 2;
		return valueSource.getPlotArea().height() / 10;
	}


}
