/*
 * Draws horizontal bars with a drawn depth, reusing the stacking helpers of ShadowBarRenderer. The
 * value pixel and the zero pixel set the left and right ends, and the category slot sets the
 * vertical span. The local offset (depth/3) moves the front face left and down, and a lighter top
 * face and a darker right end face are drawn shifted up and right by shadow. In the stacked passes
 * the top face goes on every segment and the end face only on the entry isTopmost picks.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public final class ShadowHorizontalBarRenderer extends ShadowBarRenderer {

	public ShadowHorizontalBarRenderer() {

		enabled = true;

	} 

	@Override
	public final  void draw(ChartCanvas c) {
		if (series == null || valueSource == null)
			return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;

		float fontDims = 0;
		float lineVal = 0;
				
		Rect rect = new Rect();

		float depth = valueSource.getDepth();
		// depth 10 gives offset 3 and shadow 7.
		int  offset = (int) (depth / 3); 

		float  shadow = depth - offset; 

		Path p = new Path();

		// draw bars
		for (double x = xBegin; x > xEnd != true; x += valueStep) {

			// skipping missing values
			if (series.hasValueAt(x) == true) {
				value = series.getValue(x);

				// calculate position
				float left = valueSource.valueToPixel(value) - offset;
				int right = (int) valueSource.getZeroPixel() - offset;
				// this.offset is the inherited field, while the bare offset is the local depth
				// shift; the scale-thick bar ends slotWidth - this.offset below the slot start and
				// is then moved down by the depth shift.
				float top = valueSource.xToPixel(x) + (valueSource.slotWidth - this.offset) + offset - scale;
				float bottom = top + scale;
		

				rect.set((int) left, (int) top, right, (int) bottom); 
				// Keeps left <= right whichever side of zero the value lies on.
				if (rect.left > rect.right)  /* make sure bar isn't negative */{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}
				
				c.fillRect(rect, color);
				
				int  colorLight = ChartAxis.lighter(color);
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				
				int  colorDark = ChartAxis.darker(color);
				p.reset(); p.moveTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.bottom-shadow);			
				p.lineTo((float)(rect.right), rect.bottom);
				p.lineTo((float)(rect.right), rect.top);
				c.fillPath( p, colorDark); 
			}

		}// for

	}// draw


	@Override
	public final  void drawSeries(ChartCanvas c, ArrayList<PlotSeries> comparisonSet) {
		if (series == null || valueSource == null)
			return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;
				
		Rect rect = new Rect();

		float slot = valueSource.slotWidth;
		float fraction = slot / 4.0F;
		float depth = valueSource.getDepth();
		int  offset = (int) (depth / 3); 

		float  shadow = depth - offset; 

		Path p = new Path();

		// draw bars
		for (double x = xBegin; x > xEnd != true; x += valueStep) {

			// skipping missing values
			if (series.hasValueAt(x) == true) {
				value = sumThrough(x, comparisonSet, series);

				// calculate position
				float left = valueSource.valueToPixel(value) - offset;
				// The bar fills the middle half of the slot: a quarter of it is left empty on each
				// side.
				float top = fraction + valueSource.xToPixel(x) + offset;
				int right = (int) valueSource.getZeroPixel() - offset;
				float bottom = top + (slot - 2 * fraction);

				rect.set((int) left, (int) top, right, (int) bottom); 
				if (rect.left > rect.right)  /* make sure bar isn't negative */{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}

				// ~0 is all one-bits, so the mask leaves the color as it is.
				c.fillRect(rect, color & ~0);
				
				// Every segment gets the lighter top face, since stacked segments lie side by side
				// along the bar.
				int  colorLight = ChartAxis.lighter(color); 
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				
				// only the outermost bar of the stack gets an end face
				if (isTopmost(x, comparisonSet, series))
				{
				int  colorDark = ChartAxis.darker(color);
				p.reset(); p.moveTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.bottom-shadow);			
				p.lineTo((float)(rect.right), rect.bottom);
				p.lineTo((float)(rect.right), rect.top);
				c.fillPath( p, colorDark); 
				}
			}
		}// for

	}// drawSeries

	@Override
	public final  void drawLabels(ChartCanvas c, ArrayList<PlotSeries> comparisonSet) {
		if (series == null || valueSource == null)
			return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;
				
		Rect rect = new Rect();

		float slot = valueSource.slotWidth;
		float fraction = slot / 4.0F;
		float depth = valueSource.getDepth();
		int  offset = (int) (depth / 3); 

		float  shadow = depth - offset; 

		Path p = new Path();

		// draw bars
		for (double x = xBegin; x > xEnd != true; x += valueStep) {

			// skipping missing values
			if (series.hasValueAt(x) == true) {
				value = percentThrough(x, comparisonSet, series);

				// calculate position
				double left = valueSource.valueToPixel(value) - offset;
				float top = fraction + valueSource.xToPixel(x) + offset;
				int right = (int) valueSource.getZeroPixel() - offset;
				float bottom = top + slot - 2 * fraction;
		
				rect.set((int) left, (int) top, right, (int) bottom); 
				if (rect.left > rect.right)  /* make sure bar isn't negative */{	
					int var = rect.right; rect.right = rect.left; rect.left = var;
				}

				c.fillRect(rect, this.color & ~0);
				
				int  colorLight = ChartAxis.lighter(color); 
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				
				// only the outermost bar of the stack gets an end face
				if (isTopmost(x, comparisonSet, series))
				{
				int  colorDark = ChartAxis.darker(color);
				p.reset(); p.moveTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.bottom-shadow);			
				p.lineTo((float)(rect.right), rect.bottom);
				p.lineTo((float)(rect.right), rect.top);
				c.fillPath( p, colorDark);
				}
			}
		}// for

	}// drawLabels

	@Override
	public final float getPreferredSize() {
		if (valueSource == null) return 2;
		// Falls back to 2 with no axis; otherwise a ninth of the chart area height, since bars
		// stack along the vertical slots.
		return valueSource.chartArea.height() / 9;
	}


}
