/*
 * Base chart renderer whose drawing hooks do nothing; subclasses get setters for color, scale,
 * spacing and data links, plus helpers that place a series within a stack at one point key. The
 * helpers walk the series list in order and read PlotSeries.getValue, so list order decides the
 * stacking. The percent forms divide by the total of absolute values over all series.
 * PlotSeries.setRenderer calls setSeries and setColor on the renderer it receives.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

/*
 * Base class for chart renderers, with helpers for stacked series.
 */

public class SeriesRenderer {
    
    /*
     * Methods
     */
    public void draw(ChartCanvas canvas) {
    }
    
   /*
    * * This function allows the renderer to draw all series upon the screen.
    * *
    * * Parameters:
    * * - chartSeries     list of all series objects in the whole chart. this could be used to gather details for stacked graphs.
    * */
    
    public void drawSeries( ChartCanvas canvas, ArrayList<PlotSeries> chartSeries)
    {
    }
   
   /*
    * * Print labels
    * */
    public void drawLabels( ChartCanvas canvas, ArrayList<PlotSeries> chartSeries)
    {
        // default: nothing
    }
    
    /*
     * Helper methods
     */
    protected static double sumBefore(double pointKey, ArrayList<PlotSeries> dataSeries, PlotSeries curr)
    {
        // Adds the values of series listed before curr and skips nulls. For A=3, B=-1, C=2 and
        // curr C the result is 2; if curr is absent, every series is summed.
        double sum = 0;
        if (dataSeries != null) {
            int cntSeries = dataSeries.size();
            int i = 0;
            while (i < cntSeries) {
                PlotSeries cs = dataSeries.get(i);
                if (cs == curr) {
                    break;
                }
                if (cs != null) {
                    sum += cs.getValue(pointKey);
                }
                i++;
            }
        }

        return sum;
    }
    
    protected static double percentBefore(double pointKey, ArrayList<PlotSeries> dataSeries, PlotSeries curr )
    {
        // The numerator stops before curr, but the absolute total covers every series. For A=3,
        // B=-1, C=2 and curr C this is 2 of 6, about 33.33. When every value at the key is zero,
        // the result is 0.
        double sum = 0;
        
        if (dataSeries != null) {
            int cntSeries = dataSeries.size();
            double startPlus = 0;
            boolean isNegative = false;
            int i = 0;
            while (i < cntSeries) {
                PlotSeries cs = dataSeries.get(i);
                if (cs == curr) {
                    // Set before curr's own value is read, so curr falls outside the numerator.
                    isNegative = true;
                }
                if (cs != null) {
                    double y = cs.getValue(pointKey);
                    if (isNegative == false) {
                        sum += y;
                    }
                    if (y < 0) {
                        y = -y;
                    }
                    startPlus += y;
                }
                i++;
            }
            if (startPlus != 0) {
                sum = 100.0 * sum / startPlus;
            }
        }
        return sum;
    }
    
    /* determine the sum of all series *upto* and *including* the given one*/
    protected double sumThrough(double pointKey, ArrayList<PlotSeries> dataSeries, PlotSeries curr)
    {
        // Same walk as sumBefore, except curr's value is added before stopping; A=3, B=-1, C=2
        // with curr C gives 4.
        double sum = 0;
        if (dataSeries != null) {
            int cntSeries = dataSeries.size();
            int i = 0;
            while (i < cntSeries) {
                PlotSeries cs = dataSeries.get(i);
                if (cs != null) {
                    sum += cs.getValue(pointKey);
                }
                if (cs == curr) {
                    break;
                }
                i++;
            }
        }
        return sum;
    }
    
    // and now, the same as relative percentage
    protected double percentThrough(double pointKey, ArrayList<PlotSeries> dataSeries, PlotSeries curr)
    {
        double sum = 0;
        if (dataSeries != null) {
            int cntSeries = dataSeries.size();
            double startPlus = 0;
            boolean isNegative = false;
            int i = 0;
            while (i < cntSeries) {
                PlotSeries cs = dataSeries.get(i);
                if (cs != null) {
                    double y = cs.getValue(pointKey);
                    if (isNegative == false) {
                        sum += y;
                    }
                    if (y < 0) {
                        y = -y;
                    }
                    startPlus += y;
                }
                
                // Set after curr's value is added, so curr is in the numerator: the same example
                // gives 4 of 6, about 66.67.
                if (cs == curr) {
                    isNegative = true;
                }
                i++;
            }
            if (startPlus != 0) {
                sum = 100.0 * sum / startPlus;
            }
        }
        
        return sum;
    }
    
    /*
     * * This function tells whether a point in a stacked series is topmost in its stack area.
     * * It takes into account that negative area segments "point" down and positive ones point up.
     * */
    protected boolean isTopmost(double pointKey, ArrayList<PlotSeries> dataSeries, PlotSeries curr)
    {
        // Zero counts as positive. The last series in list order that has a value on curr's side
        // wins: for A=3, B=-1, C=2, C is topmost among the positives and B among the negatives,
        // while A is not. Returns false when curr has no value at the key. curr must be non-null
        // whenever dataSeries is.
        PlotSeries topPositive = null;
        PlotSeries topNegative = null;
        if (dataSeries != null) {
            int cntSeries = dataSeries.size();
            boolean curHasValue = curr.hasValueAt(pointKey);
            if (!curHasValue)
                return false;
            
            double curVal = curr.getValue(pointKey);

            int i = 0;
            while (i < cntSeries) {
                PlotSeries cs = dataSeries.get(i);
                if ((cs != null) && (cs.hasValueAt(pointKey) != false)) {
                    double v = cs.getValue(pointKey);
                    if ((curVal >= 0) && (v >= 0)) {
                        topPositive = cs;
                    }
                    if ((curVal < 0) && (v < 0)) {
                        topNegative = cs;
                    }
                }
                i++;
            }
            if (topPositive == curr) {
                return true;
            }
            if (topNegative == curr) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults for subclasses: not stacked, with a preferred size of 5.
     */
    public boolean isStacked() {
    	return false;
    }

    public float getPreferredSize()
    {
        return 5;
    }
    
    /*
     * Properties
     */
    public final void setColor(int color)
    {
        this.color = color;
    }
    
    public final void setScale(float scale)
    {
        this.scale = scale;
    }
    
    public final void setSeries( PlotSeries series)
    {
        // Called by PlotSeries.setRenderer, which also passes its series index to setColor.
        this.series = series;
    }
    
    public final void setValueSource( ChartAxis axis)
    {
        this.valueSource = axis;
    }
    
    public final void setOffset(float offset)
    {
        this.offset = offset;
    }
    
    public final void setSpacing(float spacing)
    {
        this.spacing = spacing;
    }
    
    public final void setThickness(float thickness)
    {
        this.thickness = thickness;
    }
    
    /**
     * enabled starts false, so this reports false unless a subclass sets the field.
     */
    public final boolean isEnabled() {
        return (enabled != false);
    }
    
    /*
     * Internal data
     */
    protected boolean enabled = false;
    protected int color = 0xff000000; // black- default
    protected float scale = 1.0f;
    protected PlotSeries series = null;
    protected  ChartAxis valueSource = null;
    protected float offset = 0;
    protected float spacing = 0;
    protected float thickness = 0.0f;
    
}
