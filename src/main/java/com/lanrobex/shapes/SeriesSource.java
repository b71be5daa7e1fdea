/*
 * Holds one chart series: a colour, a marker index, hidden and visible flags, a label, three
 * ChartRegion bounds copied from layouts, and two sparse lists of int and double values. Both
 * value setters pad their list with default entries up to the index, then append or update the
 * entry there. getIntValue returns 0 for unset or out-of-range entries, while getDoubleValue
 * returns whatever an in-range entry holds.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class SeriesSource {
	protected int color = -16777216;
	protected int markerIndex = 0;
	protected boolean hidden = false;
	protected boolean visible = true;
	protected boolean smoothEnabled = true;
	/**
	 * Starts with every field at -1, so hasValueBounds is false until setValueBounds copies a
	 * layout with all fields non-negative.
	 */
	protected ChartRegion valueBounds = new ChartRegion();
	protected ArrayList<SeriesIntValue> valueList = null;
	protected int labelColor = -16777216;
	protected String label = null;
	protected ChartRegion labelBounds = new ChartRegion();
	protected ChartRegion errorBounds = new ChartRegion();
protected ArrayList<SeriesDoubleValue> doubleValues = null;

	/**
	 * Precondition: index must be zero or more. On an empty list, index 3 adds three padding
	 * entries and then the set entry at position 3; an index below the size updates that entry and
	 * marks it set.
	 */
	public final void setIntValue(int index, int value)
	{
		if(index >= 0 && valueList == null)
			valueList = new ArrayList<SeriesIntValue>();

		int size = valueList.size();
		while(size < index){
			valueList.add(new SeriesIntValue());
			size++;
		}

		if(size == index)
		{
			SeriesIntValue item = new SeriesIntValue();
			item.value = value;
			item.isSet = true;
			valueList.add(item);
		}
		else
		if(index < size)
		{
		SeriesIntValue item = valueList.get(index);
		item.isSet = true;
		item.value = value;
		}
	}

	/**
	 * Pads and appends or updates the same way as setIntValue, with the same non-negative index
	 * precondition.
	 */
	public final void setDoubleValue(int index, double value)
	{
		if(index >= 0 && doubleValues == null)
			doubleValues = new ArrayList<SeriesDoubleValue>();
		int size = doubleValues.size();

		while(size < index){
			doubleValues.add(new SeriesDoubleValue());
			size++;
		}

		if(size == index)
		{
			SeriesDoubleValue item = new SeriesDoubleValue();
			item.value = value;
			item.isSet = true;
			doubleValues.add(item);
		}
		else
		if(index < size)
		{
			SeriesDoubleValue item = doubleValues.get(index);
			item.isSet = true;
			item.value = value;
		}
	}

	public final int getColor()
	{
		return color;
	}

	public final int getValueStartX()
	{
		return valueBounds.startX;
	}

	public final int getValueStartY()
	{
		return valueBounds.startY;
	}

	public final int getValueEndX()
	{
		return valueBounds.endX;
	}

	public final int getValueEndY()
	{
		return valueBounds.endY;
	}

	/**
	 * Returns the axisId copied into valueBounds, -1 before any layout.
	 */
	public final int getValueSpanX()
	{
		return valueBounds.axisId;
	}

	public final int getLabelColor()
	{
		return labelColor;
	}

	/**
	 * Returns 0 both for an index outside the list and for a padding entry whose isSet is false.
	 */
	public final int getIntValue(int index)
	{
		int value = 0;
		if(valueList != null
		   && index >= 0
		   && index < valueList.size())
		{
			SeriesIntValue item = valueList.get(index);
		if(item.isSet)
			value = item.value;
		}
		return value;
	}

	public final int getIntValueCount()
	{
		int count = 0;
		if(valueList != null)
			count = valueList.size();

		return count;
	}

	/**
	 * Returns 0 outside the list, but ignores isSet, so a padding entry yields whatever its
	 * default value is.
	 */
	public final double getDoubleValue(int index)
	{
		double value = 0.0D;
		SeriesDoubleValue item;
		if(doubleValues != null && index >= 0 && index < doubleValues.size())
		{
			item = doubleValues.get(index);
			if(item != null)
			{
				value = item.value;
			}
		}

		return value;
	}

	public final int getErrorStartX()
	{
		return errorBounds.startX;
	}

	public final int getErrorStartY()
	{
		return errorBounds.startY;
	}

	public final int getErrorEndX()
	{
		return errorBounds.endX;
	}

	public final int getErrorEndY()
	{
		return errorBounds.endY;
	}

	public final int getErrorSpanX()
	{
		return errorBounds.axisId;
	}

	public final int getDoubleValueCount()
	{
		int count = 0;
		if(doubleValues != null)
			count = doubleValues.size();

		return count;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final boolean hasValueBounds()
	{
		return valueBounds.isValid();
	}

	public final boolean isHidden()
	{
		return hidden;
	}

	/**
	 * False while any error-bound field is still negative, including after setErrorBounds(null),
	 * which leaves the bounds unchanged.
	 */
	public final boolean hasErrorBounds()
	{
		return errorBounds.isValid();
	}

	public final String getLabel()
	{
		return label;
	}

	public final void setColor(int color)
	{
this.color = color;
}

	public final void setMarkerIndex(int markerIndex)
	{
		this.markerIndex = markerIndex;
	}

	public final void setValueBounds(ChartLayout layout)
	{
		valueBounds.copyFrom(layout);
	}

	/**
	 * Also turns off smoothEnabled; nothing shown here turns it back on.
	 */
	public final void setLabelColor(int color)
	{
		labelColor = color;
		smoothEnabled = false;
	}

	public final void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	/**
	 * A null label clears the stored one instead of keeping the old text.
	 */
	public final void setLabel(String label)
	{
		this.label = null;

		if(label != null)
			this.label = new String(label);
	}

	public final void setLabelBounds(ChartLayout layout)
	{
		labelBounds.copyFrom(layout);
	}

	public final void setErrorBounds(ChartLayout layout)
	{
		errorBounds.copyFrom(layout);
	}


}
