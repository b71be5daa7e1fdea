/*
 * Collects the parsed state of one chart: POI records for title, axes, frame and data, lists of
 * pending and trailing records, style colours and flags, a sparse list of category points and a
 * list of series. The point setters pad pointList with default ChartPoint entries up to the index,
 * so skipped positions stay unset. Series setters act on currentSeries, which addSeries creates
 * and appends and setSeriesPointValue reselects by index. getPointLabel turns a point into text.
 * markBaseOffset and markRange record positions in trailingRecords, and markRange(1) reads
 * baseOffset, so markBaseOffset must run before it.
 */
package com.lanrobex.shapes;

import org.apache.poi.hssf.record.Record;

import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class ChartSeriesGroup{
protected Record titleRecord = null;

protected Record xAxisRecord = null;
protected Record yAxisRecord = null;
protected Record legendRecord = null;
AxisIndexRange axisScale = null;
protected int typeIndex = -1;
protected Record frameRecord = null;
protected Record dataRecord = null;
/**
 * Filled by addPendingRecord, which skips null records.
 */
protected ArrayList<Record> pendingRecords = new ArrayList<Record>();
	protected int firstIndex = -1;
	protected int lastIndex = -1;
	/**
	 * markBaseOffset and markRange store positions in this list, so they depend on how many
	 * records have been added so far.
	 */
	protected ArrayList<Record> trailingRecords = new ArrayList<Record>();
	protected int markStart = -1;
	protected int markEnd = -1;
	protected int baseOffset = 0;
	protected int prevIndex = -1;
	protected int axisIndex = -1;
	protected int reservedIndex = -1;
	protected int seriesMarkIndex = -1;
	protected boolean visibleFlag = false;
	protected int markerSize = -1;
	protected int defaultFillColor = -1579033;
	protected boolean fillOverride = false;
	protected int borderColor = -16777216;
	protected int labelColor = -16777216;
	protected int textColor = -16777216;
	protected int overrideColor = -1;
	/**
	 * Stays null until a point setter gets a non-negative index; positions below the highest index
	 * set are padding entries built with the default ChartPoint constructor.
	 */
	protected ArrayList<ChartPoint> pointList = null;
	protected ArrayList<SeriesSource> seriesList = null;
	protected boolean overrideFlag = false;
	public float plotX = 164.25F;
	public float plotY = 0.0F;
	public float plotWidth = 310.5F;
	public float plotHeight = 0.0F;
	/**
	 * Target of every setCurrentSeries* call and of setSeriesPointIndex; while it is null those
	 * calls do nothing.
	 */
	protected SeriesSource currentSeries = null;
	protected boolean showValues = false;
	protected boolean showLeaderLines = false;
	protected String titleText = new String("");
	protected String xAxisTitle = new String("");
	protected String yAxisTitle = new String("");
	protected short symbolType = 0;
	protected int maxValue = 65535;//0xFFFF
	protected boolean smooth = true;
	protected int transparency = 65535;//0xFFFF
public ChartContext chartContext;

/**
 * Precondition: index must be zero or more, since a negative index reaches pointList.size() on a
 * null list or pointList.get(-1). On an empty list, index 2 adds two padding points and then the
 * set point at position 2; an index below the size updates that point in place.
 */
public final void setValueAt(int index, double value)
{
	if(index >= 0 && pointList == null)
		pointList = new ArrayList<ChartPoint>();

	int size = pointList.size();
	while(size < index){
		pointList.add(new ChartPoint());
		size++;
	}

	if(size == index)
	{
		ChartPoint point = new ChartPoint();
		point.value = value;
		point.isSet = true;
		pointList.add(point);
	}
	else
	if(index < size)
	{
	ChartPoint point = pointList.get(index);
	point.isSet = true;
	point.value = value;
	}
}

/**
 * Pads and appends or updates exactly as setValueAt does, but stores text through setText, which
 * getPointLabel checks before the numeric value.
 */
public final void setLabelAt(int index, String text)
{
	if(index >= 0 && pointList == null)
		pointList = new ArrayList<ChartPoint>();

	int size = pointList.size();
	while(size < index){
		pointList.add(new ChartPoint());
		size++;
	}

	if(size == index)
	{
		ChartPoint point = new ChartPoint();
		point.setText(text);
		point.isSet = true;
		pointList.add(point);
	}
	else
	if(index < size)
	{
	ChartPoint point = pointList.get(index);
	point.isSet = true;
	point.setText(text);
	}
}

/**
 * Stores a string-table index rather than a value; getPointLabel resolves it through the workbook
 * when the point has no text.
 */
public final void setPointIndex(int index, int value)
{
	if(index >= 0 && pointList == null)
		pointList = new ArrayList<ChartPoint>();
	int size = pointList.size();

	while(size < index){
		pointList.add(new ChartPoint());
		size++;
	}

	if(size == index)
	{
		ChartPoint point = new ChartPoint();
		point.stringIndex = value;
		point.isSet = true;
		pointList.add(point);
	}
	else
	if(index < size)
	{
		ChartPoint point = pointList.get(index);
		point.isSet = true;
		point.stringIndex = value;
	}
}

public final void setSeriesPointIndex(int seriesIndex, int value)
{
  if(currentSeries != null)
    currentSeries.setIntValue(seriesIndex, value);
}

public final void setFrameRecord(Record record)
{
	frameRecord = record;
}

public final void setDataRecord(Record record)
{
	dataRecord = record;
}

public final void addPendingRecord(Record record)
{
	if(record != null)
		pendingRecords.add(record);
}

public final void addSeries()
{
	currentSeries = new SeriesSource();
	if(seriesList == null)
		seriesList = new ArrayList<SeriesSource>();
	seriesList.add(currentSeries);
	}

public final void setTitleRecord(Record record)
{
	titleRecord = record;
}

public final void addTrailingRecord(Record record)
{
	if(record != null)
		trailingRecords.add(record);
}

/**
 * Makes the chosen series current as a side effect, so later setCurrentSeries* calls also act on
 * it; an index outside seriesList leaves currentSeries unchanged and stores nothing.
 */
public final void setSeriesPointValue(int seriesIndex, int pointIndex, double value)
{
	if(seriesIndex >= 0 && seriesList != null && seriesIndex < seriesList.size())
	{
		currentSeries = seriesList.get(seriesIndex);
	if(currentSeries != null)
	{
		currentSeries.setDoubleValue(pointIndex, value);
	}
	}
}

public final void setXAxisRecord(Record record)
{
	xAxisRecord = record;
}

public final void setYAxisRecord(Record record)
{
	yAxisRecord = record;
}

/**
 * Keeps the range only when lastIndex is non-negative and past startIndex. For example, startIndex
 * 5 and lastIndex 9 set endIndex to 9, while lastIndex 5 drops axisScale to null.
 */
public final void adjustAxisScale(int lastIndex)
{
	if(axisScale != null)
	{
			if(axisScale.startIndex < lastIndex && lastIndex >= 0)
				axisScale.endIndex = lastIndex;
	else
		axisScale = null;
	}
}

/**
 * Type 1 keeps baseOffset in markEnd and the index of the last trailing record in markStart; types
 * 2 and 3 leave that last-record index in seriesMarkIndex or axisIndex. With no trailing records
 * that index is -1, and any other type changes nothing.
 */
public final void markRange(int type)
{
	switch(type)
	{
	case 1:
	markEnd = baseOffset;
        markStart = trailingRecords.size() - 1;
	break;
	case 2:
        seriesMarkIndex = baseOffset;
        seriesMarkIndex = trailingRecords.size() - 1;
	break;
	case 3:
        axisIndex = baseOffset;
        axisIndex = trailingRecords.size() - 1;
		break;
	}
}

/**
 * With no point list the label is the 1-based number, so index 0 gives "1". For a set point the
 * order is its text, then its number when stringIndex is negative, then the workbook string, else
 * the null text. An unset point in range gives index + 1, and an index out of range gives the
 * index itself.
 */
public final String getPointLabel(int index, Workbook workbook)
{
if(pointList == null)
	return Integer.toString(index+1);

int size = pointList.size();
if(index >= 0 && index < size)
{
ChartPoint point = pointList.get(index);

if(point.isSet)
{
if(point.text != null)
	return point.text;

if(point.stringIndex < 0)
{
	return Double.toString(point.value);
}

if(workbook != null)
	return workbook.getString(point.stringIndex);

	return point.text;
}
}
else
{
return Integer.toString(index);
}

return Integer.toString(index + 1);
}

public final int getLineWidth()
{
	return markerSize;
}

/**
 * Returns markerSize while setDefaultFillColor has not been called and markerSize is not -1; after
 * setDefaultFillColor(c) it always returns c.
 */
public final int getFillColor()
{
	return !fillOverride && markerSize != -1
     ? markerSize : defaultFillColor;
}

public final int getBorderColor()
{
	return borderColor;
}

public final SeriesSource getSeries(int index)
{
	SeriesSource series = null;
	if(seriesList != null && index >= 0 && index < seriesList.size())
		series = seriesList.get(index);

	return series;
}

public final int getLastSeriesIndex()
{
	int index = -1;
	if(seriesList != null)
		index = seriesList.size() - 1;

	return index;
}

public final int getSeriesCount()
{
	int	count = 0;

	if(seriesList != null)
		count = seriesList.size();

	return count;
}

public final int getLabelColor()
{
	return labelColor;
}

public final int getTextColor()
{
	return textColor;
}

/**
 * Switches to overrideColor for good once setOverrideColor has been called.
 */
public final int getEffectiveMarkerSize()
{
	return !overrideFlag ? markerSize : overrideColor;
}

public final short getSymbolType()
{
	return symbolType;
}

public final int getTransparency()
{
	return transparency;
}

public final boolean isVisible()
{
	return visibleFlag;
}

public final boolean isShowValues()
{
	return showValues;
}

/**
 * True only when showValues and showLeaderLines are both set.
 */
public final boolean hasLeaderLines()
{
	if(showValues)
	{
		if(showLeaderLines)
			return true;
	}else{

	return false;
	}
	return false;
}

public final boolean isSmooth()
{
	return smooth;
}

/**
 * The stored size is the index that the next trailing record will get.
 */
public final void markBaseOffset()
{
  	baseOffset = trailingRecords.size();
}

/**
 * The file is only checked for null and is not stored; the range starts at maxIndex, and
 * adjustAxisScale later sets its end or drops it.
 */
public final void initDataFile(RandomAccessFile f, int maxIndex)
{
if(f != null && maxIndex >= 0)
{
axisScale = new AxisIndexRange();

axisScale.startIndex = maxIndex;
}
}

public final String getTitleText()
{
	return titleText != null ? titleText : "";
}

public final String getXAxisTitle()
{
	return xAxisTitle;
}

public final String getYAxisTitle()
{
	return yAxisTitle;
}

public final void setCurrentSeriesText(String text)
{
	if(currentSeries != null)
	{
		currentSeries.setLabel(text);
	}
}

public final void setVisible(boolean flag)
{
	visibleFlag = flag;
}

public final void applyLayout(ChartLayout layout)
{
if(currentSeries != null)
{
currentSeries.setValueBounds(layout);
}
}

public final void setCurrentSeriesFlag(boolean flag)
{
if(currentSeries != null)
{
 currentSeries.setHidden(flag);
}
}

public final void setCurrentSeriesOffset(ChartLayout layout)
{
if(currentSeries != null)
{
 currentSeries.setLabelBounds(layout);
}
}

public final void setCurrentSeriesBounds(ChartLayout bounds)
{
if(currentSeries != null)
{
 currentSeries.setErrorBounds(bounds);
}
}

public final void setShowValues(boolean flag)
{
	showValues = flag;
}

public final void setXAxisTitle(String title)
{
	if(title != null)
		xAxisTitle = new String(title);
	else
		xAxisTitle = new String("");
}

public final void setYAxisTitle(String title)
{
	if(title != null)
		yAxisTitle = new String(title);
	else
		yAxisTitle = new String("");
}

public final void setShowLeaderLines(boolean flag)
{
	showLeaderLines = flag;
}

public final void setLineWidth(int width)
{
	markerSize = width;
}

public final void setSmooth(boolean smth)
{
	smooth = smth;
}

public final void setDefaultFillColor(int color)
{
	defaultFillColor = color;
	fillOverride = true;
}

public final void setBorderColor(int color)
{
	borderColor = color;
}

/**
 * Only detaches currentSeries; the index check below has no effect, so seriesList is left as it
 * is.
 */
public final void clearCurrentSeries(int value)
{
	currentSeries = null;
if(seriesList != null)
	if(value < seriesList.size() && value >= 0)
		;
}

public final void setCurrentSeriesTypeIndex(int typeIndex)
{
	if(currentSeries != null)
	{
		currentSeries.setColor(typeIndex);
	}
}

/**
 * Goes through SeriesSource.setLabelColor, which also turns off smoothEnabled on that series.
 */
public final void setCurrentSeriesFill(int color)
{
	if(currentSeries != null)
	{
		currentSeries.setLabelColor(color);
	}
}

public final void setLabelColor(int color)
{
	labelColor = color;
}

public final void setTextColor(int color)
{
	textColor = color;
}

public final void setOverrideColor(int color)
{
	overrideColor = color;
	overrideFlag = true;
}

public final void setMaxValue(int maxValue)
{
	this.maxValue = maxValue;
}

public final void setTransparency(int transparency)
{
	this.transparency = transparency;
}

public final void setCurrentSeriesMarker(int markerIndex)
{
	if(currentSeries != null)
	{
		currentSeries.setMarkerIndex(markerIndex);
	}
}

/**
 * Stores the type index and the first and last indices as given, without checking their order.
 */
public final void setOrigin(int typeIdx, int first, int last)
{
	typeIndex = typeIdx;
	firstIndex = first;
	lastIndex = last;
}

public final void setTitleText(String titleText)
{
	if(titleText != null)
		this.titleText = new String(titleText);
	else
		this.titleText = new String("");
}

public final void setSymbolType(short symbolType)
{
	this.symbolType = symbolType;
}
}
