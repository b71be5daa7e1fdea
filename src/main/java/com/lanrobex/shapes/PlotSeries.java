/*
 * Stores one chart series as slot lists of labels and NumericCell values, where a point key maps
 * to a slot by its offset from minX and must lie within minX..maxX. setValueAt and setLabelAt
 * write only into existing slots, and each value stored widens the running minValue/maxValue.
 * lookupValue prefers a nonzero cached integer and otherwise asks the ChartAxis. setRenderer links
 * a SeriesRenderer back to this series, which the stacking helpers then read through getValue and
 * hasValueAt.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public class PlotSeries {

	/**
	 * Seeds five placeholder values 1 to 5 without touching minValue or maxValue; allocValues
	 * replaces the list.
	 */
	public PlotSeries() {
		values.add(new NumericCell(1));
		values.add(new NumericCell(2));
		values.add(new NumericCell(3));
		values.add(new NumericCell(4));
		values.add(new NumericCell(5));
	}

	protected ArrayList<String> labels = null;

	protected int index = -1;

	// cached values, consulted before asking the axis
	protected int[] cachedValues = null;

	protected SeriesRenderer renderer;

	/**
	 * With minX and maxX both at their default of 0, key lookups succeed only for key 0 until
	 * these change.
	 */
	protected double maxX = 0.0;
	protected double maxValue = 0.0;
	protected double minX = 0.0;
	protected double minValue = 0.0;
	String name = null;

	protected boolean hasData = false;

	protected ArrayList<NumericCell> values = new ArrayList<NumericCell>();


	/*
	 * Context methods
	 */

	protected final void allocLabels(int count) {
		// Labels start as null slots, and setLabelAt writes only into slots created here.
		labels = new ArrayList<String>();
		for (int i = 0; i < count; ++i) {
			labels.add(null);
		}
	}

	protected final void allocValues(int count) {
		values = new ArrayList<NumericCell>();
		for (int i = 0; i < count; ++i) {
			NumericCell nc = new NumericCell();
			values.add(nc);
		}
	}

	/*
	 * Content methods
	 */

	public final SeriesRenderer getRenderer()
	{
		return renderer;
	}

	/**
	 * Rounds the key offset to the nearest slot: with minX 0, key 2.6 gives slot 3, whereas
	 * getValue truncates it to slot 2. Returns null outside minX..maxX or past the list.
	 */
	public final String getLabel(double pointKey)
	{
		String label = null;
		if ((pointKey >= minX) && (pointKey <= maxX) && (labels != null)) {
			int localx = (int)(0.5 + (pointKey - minX));
			if (localx < labels.size()) {
				label = labels.get(localx);
			}
		}
		return label;
	}

	public final int getIndex()
	{
		return index;
	}

	/**
	 * Returns 0 without an axis. A cached entry is used only when a real value exists at the key
	 * and the entry is nonzero. The cache is indexed by the key itself truncated, while the axis
	 * receives the key minus minX.
	 */
	public final int lookupValue(double pointKey, ChartAxis axis)
	{
		// match arguments
		if (axis == null) {
			return 0;
		}
		final double localx = (pointKey - minX);
		if (cachedValues != null) {
			if (hasValueAt(pointKey)) {
				// if we have a real value at this position, we can use a cache
				int localxAsInt = (int)(pointKey);
				if ((localxAsInt >= 0) && (localxAsInt < cachedValues.length)) {
					int cacheVal = cachedValues[localxAsInt];
					if (cacheVal != 0) {
						return cacheVal;
					} else {
						// get the value from the axis
						return axis.valueAt((int)(localx));
					}
				} else {
					// get the value from the axis
					return axis.valueAt((int)(localx));
				}
			} else {
				// get the value from the axis
				return axis.valueAt((int)(localx));
			}
		} else {
			// get the value from the axis
			return axis.valueAt((int)(localx));
		}
	}

    public final double getValue(double pointKey)
   {
        // Returns 0 both for keys out of range and for unset cells; hasValueAt tells them apart.
        double wert = 0;
        if ((pointKey >= minX) && (pointKey <= maxX) && (values != null)) {
            int localx = (int)(pointKey - minX);
            if (localx < values.size()) {
            	NumericCell nc = values.get(localx);
                if (nc != null) {
                    wert = nc.value;
                }
            }
        }
        return wert;
    }

    public final boolean hasValueAt(double pointKey)
    {
        boolean ret=false;
        if ((pointKey >= minX) && (pointKey <= maxX) && (values != null)) {
            int localx = (int)(pointKey - minX);

            if (localx < values.size()) {
            	NumericCell nc = values.get(localx);
                if ((nc != null) && nc.hasValue ) {
                    ret=true;
                }
            }
        }
        return ret;
    }

	public final double getMaxX()
	{
		return maxX;
	}

	public final double getMaxValue()
	{
		return maxValue;
	}
	public final double getMinX()
	{
		return minX;
	}

	public final double getMinValue()
	{
		return minValue;
	}
	/*
	 * Internal manipulators
	 */

	protected final void setLabelAt(int pointIndex, String label)
	{
		// Indices outside the allocated slots are ignored.
		if ((pointIndex >= 0) && (labels != null) && (pointIndex < labels.size())) {
			String l = null;
			if (label != null) {
				l = new String(label);
			}
			labels.set(pointIndex, l);
		}
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public final void setRenderer( SeriesRenderer renderer )
	{
		// Links both ways, and the series index becomes the renderer's color, so setIndex must
		// come first for that color to apply. A null renderer throws AssertionError.
		if(renderer != null){
			this.renderer = renderer;
			this.renderer.setSeries(this);
			this.renderer.setColor(index);
		}else{
			 throw new AssertionError();
		}
	}

	public final void setName(String name)
	{
		if (name != null) {
			this.name = name;
		}
	}

	protected final void setValueAt(int pointIndex, double val)
	{
		// The first value stored sets both bounds, and later values only widen them: 5 and then -2
		// give min -2 and max 5. Overwriting a slot never shrinks the bounds.
		if ((pointIndex >= 0) && (values != null) && (pointIndex < values.size())) {
			NumericCell nc = values.get(pointIndex);
			nc.value = val;
			nc.hasValue=true;
			if (hasData) {
				if (val < minValue) {
					minValue = val;
				}
				if (val > maxValue) {
					maxValue = val;
				}
			} else {
                hasData = true;
                maxValue = val;
                minValue = val;
			}
		}
	}

}
