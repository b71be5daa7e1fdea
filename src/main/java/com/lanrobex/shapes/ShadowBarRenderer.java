/*
 * Draws vertical bars with a drawn depth: each bar is a front rectangle in the series color, a
 * lighter parallelogram on top and a darker one on the right side, both pushed up and right by
 * shadow. depth from the axis is split into offset = depth/3, which shifts the front face right
 * and up, and shadow = depth - offset for the faces; depth 12 gives offset 4 and shadow 8. draw
 * plots each series value on its own, while drawSeries and drawLabels stack with sumThrough and
 * percentThrough. Those stacked passes draw the top face only on the bar that isTopmost picks. The
 * three helpers below compute the stacking values and are inherited by the horizontal subclass.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class ShadowBarRenderer extends SeriesRenderer {


	public ShadowBarRenderer() {

		enabled = true;

	}

	@Override
	public void draw(ChartCanvas c) {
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
		// This local offset hides the inherited offset field; the field is reached as
		// super.offset.
		int  offset = (int) (depth / 3); 

		float  shadow = depth - offset; 

		Path p = new Path();

		// draw bars
		for (double x = xBegin; x > xEnd != true; x += valueStep) {

			// skipping missing values
			if (series.hasValueAt(x) == true) {
				value = series.getValue(x);

				// calculate position
				float left = valueSource.xToPixel(x) + super.offset + offset;
				float right = left + scale;
				float top = valueSource.valueToPixel(value) - offset;
				// Moving both the top and the bottom up by offset keeps the front face's height
				// equal to the value's height.
				int bottom = (int) valueSource.getZeroPixel() - offset;

				rect.set((int) left, (int) top, (int) right, bottom); 
				// Keeps top <= bottom for values whose pixel lies below the zero line.
				if (rect.top > rect.bottom)  /* make sure bar isn't negative */{	
					int var = rect.bottom; rect.bottom = rect.top; rect.top = var;
				}
				
				c.fillRect(rect, color);
				
				// The top face is a parallelogram over the front's top edge, its far edge shifted
				// right by shadow and up by shadow.
				int  colorLight = ChartAxis.lighter(color);
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				
				// The side face joins the front's right edge to the same edge shifted by shadow,
				// closing the block.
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
	public void drawSeries(ChartCanvas c, ArrayList<PlotSeries> comparisonSet) {
		if (series == null || valueSource == null)
			return;

		double xBegin = valueSource.getFirstX();
		double xEnd = valueSource.getLastX();

		double valueStep = valueSource.xStep;
		double value = 0;

		float fontDims = 0;
		float lineVal = 0;
				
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
				float left = fraction + valueSource.xToPixel(x) + offset;
				float right = left + slot - 2 * fraction;
				float top = valueSource.valueToPixel(value) - offset;
				int bottom = (int) valueSource.getZeroPixel() - offset;

				rect.set((int) left, (int) top, (int) right, bottom); 
				if (rect.top > rect.bottom)  /* make sure bar isn't negative */{	
					int var = rect.bottom; rect.bottom = rect.top; rect.top = var;
				}

				c.fillRect(rect, color);
				
				// only the topmost bar of the stack gets a top face
				if (isTopmost(x, comparisonSet, series))
				{
				int  colorLight = ChartAxis.lighter(color);
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				}
				
				// The side face is drawn for every segment, so each stacked part shows its own
				// depth.
				int  colorDark = ChartAxis.darker(color);
				p.reset(); p.moveTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.bottom-shadow);			
				p.lineTo((float)(rect.right), rect.bottom);
				p.lineTo((float)(rect.right), rect.top);
				c.fillPath( p, colorDark); 
			}

		}// for

	}// drawSeries

	@Override
	public void drawLabels(ChartCanvas c, ArrayList<PlotSeries> comparisonSet) {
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
				float left = fraction + valueSource.xToPixel(x) + offset;
				float right = left + slot - 2 * fraction;
				float top = valueSource.valueToPixel(value) - offset;
				int bottom = (int) valueSource.getZeroPixel() - offset;

				rect.set((int) left, (int) top, (int) right, bottom); 
				if (rect.top > rect.bottom)  /* make sure bar isn't negative */{	
					int var = rect.bottom; rect.bottom = rect.top; rect.top = var;
				}
				
				c.fillRect(rect, color);
				
				// only the topmost bar of the stack gets a top face
				if (isTopmost(x, comparisonSet, series))
				{
				int  colorLight = ChartAxis.lighter(color);
				p.reset(); p.moveTo((float)(rect.left), rect.top);
				p.lineTo((float)(rect.left + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);			
				p.lineTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.left), rect.top);
				c.fillPath( p, colorLight);
				}
				
				int  colorDark = ChartAxis.darker(color);
				p.reset(); p.moveTo((float)(rect.right), rect.top);
				p.lineTo((float)(rect.right + shadow), rect.top-shadow);
				p.lineTo((float)(rect.right + shadow), rect.bottom-shadow);			
				p.lineTo((float)(rect.right), rect.bottom);
				p.lineTo((float)(rect.right), rect.top);
				c.fillPath( p, colorDark); 
			}

		}// for

	}// drawLabels

	
	/**
	 * Adds the values at x of all entries that share the target's sign, walking the list in order
	 * and returning once the target is passed. Zero counts as non-negative and null entries are
	 * skipped. Values 3, -2, 5 give 8 for the third entry and -2 for the second. A target that is
	 * not in the list gets the sum over the whole list, and a null list gives 0.
	 */
	@Override
	final protected double sumThrough(double value, ArrayList<PlotSeries> comparisonSet, PlotSeries targetSeries) {

		if(comparisonSet == null) return 0.0;
		
		// sums the values of the same sign as the target, up to and including the target series
		int  compSize = comparisonSet.size();
		double sum = 0.0;
		double total = 0.0;
		int  seensingSign = 0;

		double fval = targetSeries.getValue(value);
		// seensingSign is 1 when the target value is negative and 0 otherwise; it decides which
		// sign the sum keeps.
		seensingSign = ( fval < 0.0) ? 1 : 0;

		for (int i = 0; i < compSize; i++) {
			PlotSeries compSeries = comparisonSet.get(i);

			if (compSeries != null) {
				double compVal = compSeries.getValue(value);

				if (compVal < 0) {
					if (seensingSign != 0) {
						sum += compVal;
					}
				} else {
					if (seensingSign == 0) {
						sum += compVal;
					}
				}
			}// null

			if (compSeries == targetSeries) {
				return sum;
			}

		}// for

		return sum;
	}

	/**
	 * Returns the same-sign sum through targetSeries as a percent of the absolute values summed
	 * over the whole list. Values 3, -2, 5 with the second as target give 100 * -2 / 10 = -20.
	 * All-zero values and a null list give 0.
	 */
	@Override
	final protected double percentThrough(double value, ArrayList<PlotSeries> comparisonSet, PlotSeries targetSeries) {

		if(comparisonSet == null) return 0.0;
		
		int  compSize = comparisonSet.size();
		double sum = 0.0;
		double total = 0.0;
		boolean  beyondTarget = false; 
		double totalTmp = 0.0;
		int  seensingSign = 0;

		double fval = targetSeries.getValue(value);
		seensingSign = ( fval < 0.0) ? 1 : 0;

		for (int i = 0; i < compSize; i++) {
			PlotSeries compSeries = comparisonSet.get(i);

			if (compSeries != null) {
				double compVal = compSeries.getValue(value);
				
				// Only entries up to and including the target add to sum, while every non-null
				// entry adds its absolute value to total.
				if (beyondTarget == false) {
					if (compVal < 0) {
						if (seensingSign != 0) // negative sum
							sum += compVal;
					} else {
						if (seensingSign == 0)
							sum += compVal;
					} 
				} 

				if (compVal < 0) {
					compVal = -compVal; // abs
				} 
				total += compVal; // abs
			}// null

			if (compSeries == targetSeries) {
				// The flag is set after the target's own value has been added, so the target is
				// part of its sum.
				beyondTarget = true; // reached target
			} 

		}// for

		// Avoids dividing by zero when every value at x is 0.
		return total == 0 ? 0.0 : 100.0 * sum / total;
	}

	
	/**
	 * Returns true only when the target has a value at x that is not negative and is the last such
	 * entry in the list. Values 3, -2, 5 make the third entry topmost; a negative target such as
	 * -2 always gives false, because no entry is chosen. A later zero-valued entry also counts, so
	 * it would take the top place.
	 */
	@Override
	protected final boolean  isTopmost(double value, ArrayList<PlotSeries> comparisonSet, PlotSeries targetSeries) {

		
		if (comparisonSet ==null) return false;
		
		PlotSeries topMost = null;
		Object zeroSeries = null; 
		int  compSize = comparisonSet.size();
		
		if (targetSeries.hasValueAt(value) != true)
			return false;
		double fval = targetSeries.getValue(value);
		
		double totalTmp = 0.0; 
		for (int i = 0; i < compSize; i++) {
			PlotSeries compSeries = comparisonSet.get(i);
			if (compSeries != null) {
			
				if (compSeries.hasValueAt(value) == true )
				{
					double compVal = compSeries.getValue(value);
					
					if (fval >= 0.0 && compVal >= 0.0) {
						topMost = compSeries; 
					}
				}
			}// null
		}// for
		
		if (topMost != targetSeries) {
			return false;
		}

		return true;
	}

	@Override
	public float getPreferredSize() {
		if (valueSource == null) return 2;
		// Falls back to 2 with no axis; otherwise a ninth of the chart area width.
		return valueSource.chartArea.width() / 9;
	}

	
}
