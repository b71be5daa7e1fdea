package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The plot of a spreadsheet chart: its series, the category range along x (one unit per
 * category) and the value range along y split into ticks, the mapping of both to pixels inside
 * bounds, and the drawing of frame, grid, series, labels and legend. Axis subclasses draw the
 * frame and grid their own way.
 */
public class ChartAxis extends ChartPlotArea {

	/**
	 * The plot area; plotRect, chartRect and chartArea are the same rectangle under the names
	 * renderers read.
	 */
	public final Rect bounds = new Rect();
	public final Rect plotRect = bounds;
	public final Rect chartRect = bounds;
	public final Rect chartArea = bounds;
	/**
	 * Where value labels go, left of the plot.
	 */
	protected final Rect labelArea = new Rect();

	protected final ArrayList<PlotSeries> seriesList = new ArrayList<PlotSeries>();

	public boolean landscape;

	/**
	 * Category range and the step between categories, in data units.
	 */
	protected double minX;
	protected double maxX;
	public double step = 1;
	public double stepX = 1;
	public double xStep = 1;
	/**
	 * Pixels per category, and the bar width inside it.
	 */
	public float slotWidth;
	public float barWidth;

	/**
	 * Value range of the data, and the rounded range, step and tick interval of the axis.
	 */
	protected double minBound;
	protected double maxBound;
	protected double startValue;
	protected double endValue = 1;
	protected double stepValue = 1;
	protected double tickInterval = 1;
	protected double rangeStart;
	protected double rangeEnd = 1;
	/**
	 * Pixels per tick; labelOffset shifts the first tick.
	 */
	protected float tickSpacing;
	protected float labelOffset;
	protected float labelAngle;
	protected boolean labelsVertical;
	protected boolean includeEnd;
	protected int extraTicks;
	protected boolean columnMode;
	protected boolean fixedWidth;
	protected boolean widthAdjusted;

	protected int gridColor = 0xFF808080;
	protected int edge = 0xFFFFFFFF;
	protected int borderColor = 0xFF000000;
	protected int labelColor = 0xFF000000;

	protected boolean stacked;
	protected int grouping;
	protected boolean showValues;
	protected boolean showLeaderLines;

	private static final ThemeColors ACCENTS = new ThemeColors();

	private final DecimalFormat valueFormat = new DecimalFormat("0.##");

	public void setBounds(Rect rect) {
		updateBounds(rect);
	}

	public void updateBounds(Rect rect) {
		bounds.set(rect);
		labelArea.set(rect.left - rect.width() / 8, rect.top, rect.left, rect.bottom);
	}

	public final Rect getBounds() {
		return bounds;
	}

	public final Rect getPlotArea() {
		return bounds;
	}

	public final int getHeight() {
		return bounds.bottom;
	}

	public void setFillColor(int color) {
		edge = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setLabelColor(int color) {
		labelColor = color;
		gridColor = color;
	}

	public void setStacked(boolean stacked) {
		this.stacked = stacked;
	}

	public void setGrouping(int grouping) {
		this.grouping = grouping;
	}

	public void setShowValues(boolean show) {
		showValues = show;
	}

	public void setShowLeaderLines(boolean show) {
		showLeaderLines = show;
	}

	/**
	 * The order of the i-th series added.
	 */
	public int seriesIndexAt(int i) {
		return i;
	}

	/**
	 * Adds a series; its renderer draws in the next accent colour.
	 */
	public void addSeries(CellValues series) {
		SeriesRenderer renderer = series.getRenderer();
		if (renderer != null) {
			renderer.setColor(ACCENTS.accentAt(seriesList.size()));
		}
		seriesList.add(series);
	}

	/**
	 * All series are in: measure the ranges.
	 */
	public void finish() {
		measure();
	}

	/**
	 * Works out the category and value ranges from the series, the ticks from the value range
	 * and the pixel sizes from the bounds.
	 */
	public void measure() {
		boolean any = false;
		double low = 0;
		double high = 0;
		minX = 0;
		maxX = 0;
		for (PlotSeries series : seriesList) {
			if (series == null) {
				continue;
			}
			if (!any) {
				minX = series.getMinX();
				maxX = series.getMaxX();
			} else {
				minX = Math.min(minX, series.getMinX());
				maxX = Math.max(maxX, series.getMaxX());
			}
			low = Math.min(low, series.getMinValue());
			high = Math.max(high, series.getMaxValue());
			any = true;
		}
		minBound = low;
		maxBound = high;
		stepValue = niceStep((high - low) / 5);
		tickInterval = stepValue;
		startValue = Math.floor(low / stepValue) * stepValue;
		endValue = Math.ceil(high / stepValue) * stepValue;
		if (endValue <= startValue) {
			endValue = startValue + stepValue;
		}
		rangeStart = startValue;
		rangeEnd = endValue;
		double ticks = (endValue - startValue) / tickInterval;
		tickSpacing = (float) (getOuterLength() / (ticks + 1));
		double categories = Math.max(1, maxX - minX);
		slotWidth = (float) (bounds.width() / categories);
		barWidth = slotWidth * 3 / 4;
		layoutEntries();
	}

	/**
	 * 1, 2 or 5 times a power of ten, at least the given raw step.
	 */
	private static double niceStep(double raw) {
		if (!(raw > 0)) {
			return 1;
		}
		double power = Math.pow(10, Math.floor(Math.log10(raw)));
		double fraction = raw / power;
		double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
		return nice * power;
	}

	protected void layoutEntries() {
	}

	public final double getMin() {
		return minX;
	}

	public final double getMax() {
		return maxX;
	}

	public final double getFirstX() {
		return minX;
	}

	public final double getLastX() {
		return maxX;
	}

	public final double getStartX() {
		return minX;
	}

	public final double getEndX() {
		return maxX;
	}

	public final float getBarWidth() {
		return barWidth;
	}

	/**
	 * The depth of a 3D plot, 0 for a flat one.
	 */
	public final float getDepth() {
		return getTickSize();
	}

	public float getTickSize() {
		return 0;
	}

	/**
	 * The category at index i.
	 */
	public final int valueAt(int i) {
		return (int) (minX + i);
	}

	public final float toPixelX(double x) {
		return (float) (bounds.left + (x - minX) * slotWidth);
	}

	public float xToPixel(double x) {
		return toPixelX(x);
	}

	public final float toScreenX(double x) {
		return toPixelX(x);
	}

	public final float toPixelY(double value) {
		return valueToY(value);
	}

	public float valueToPixel(double value) {
		return valueToY(value);
	}

	public final float toScreenY(double value) {
		return valueToY(value);
	}

	/**
	 * The y of value 0, kept inside the plot.
	 */
	public final float getZeroPixel() {
		return valueToY(Math.max(startValue, Math.min(endValue, 0)));
	}

	public final float getBottomY() {
		return getZeroPixel();
	}

	public float valueToY(double value) {
		return (float) (bounds.bottom - (value - startValue) / (endValue - startValue) * getInnerLength());
	}

	public float valueToX(double value) {
		return (float) (bounds.left + (value - rangeStart) / (rangeEnd - rangeStart) * bounds.width());
	}

	public float getOriginX() {
		return bounds.left;
	}

	public double getStartValue() {
		return startValue;
	}

	public double getEndValue() {
		return endValue;
	}

	protected float getInnerLength() {
		return bounds.height();
	}

	protected float getOuterLength() {
		return bounds.width();
	}

	/**
	 * The width the value labels need.
	 */
	protected float measureLabels() {
		return 0;
	}

	protected final float getFontSize() {
		return Math.max(8, Math.min(bounds.width(), bounds.height()) / 25f);
	}

	protected final String formatValue(double value) {
		return valueFormat.format(value);
	}

	/**
	 * The label of a tick value.
	 */
	protected String labelAt(double value) {
		return formatValue(value);
	}

	public void draw(Canvas canvas) {
		ChartCanvas c = new ChartCanvas(canvas);
		drawFrame(c);
		drawGridLines(c);
		drawColumnGrid(c);
		for (PlotSeries series : seriesList) {
			SeriesRenderer renderer = series.getRenderer();
			if (renderer != null) {
				renderer.setSeries(series);
				renderer.drawSeries(c, seriesList);
			}
		}
		if (showValues) {
			for (PlotSeries series : seriesList) {
				SeriesRenderer renderer = series.getRenderer();
				if (renderer != null) {
					renderer.setSeries(series);
					renderer.drawLabels(c, seriesList);
				}
			}
		}
		drawMinorTicks(c);
		drawLabels(c);
		drawValueLabels(c);
		drawColumnLabels(c);
		drawBorder(c);
	}

	public void drawFrame(ChartCanvas canvas) {
		canvas.fillRect(bounds, edge);
	}

	public void drawGridLines(ChartCanvas canvas) {
		canvas.setColor(gridColor);
		for (double v = startValue; v <= endValue; v += tickInterval) {
			float y = valueToY(v);
			canvas.drawLine(bounds.left, y, bounds.right, y);
		}
	}

	public void drawMinorTicks(ChartCanvas canvas) {
	}

	public void drawLabels(ChartCanvas canvas) {
	}

	public void drawValueLabels(ChartCanvas canvas) {
		canvas.resetPaint();
		canvas.setTextSize(getFontSize());
		canvas.setTextColor(labelColor);
		for (double v = startValue; v <= endValue; v += tickInterval) {
			String label = labelAt(v);
			canvas.drawText(label, bounds.left - canvas.measureText(label) - 2, valueToY(v));
		}
	}

	public void drawColumnGrid(ChartCanvas canvas) {
	}

	public void drawColumnLabels(ChartCanvas canvas) {
	}

	public void drawBorder(ChartCanvas canvas) {
		canvas.drawRect(bounds, borderColor);
	}

	/**
	 * The side face of a 3D frame: the frame colour shaded.
	 */
	protected final int getSideColor(int color) {
		return darker(color);
	}

	/**
	 * The floor of a 3D frame: the frame colour lit.
	 */
	protected final int getBaseColor(int color) {
		return lighter(color);
	}

	/**
	 * One line per series: a box in its colour and its name, down the area.
	 */
	public void drawLegend(Canvas canvas, Rect area, int columns) {
		ChartCanvas c = new ChartCanvas(canvas);
		c.setTextSize(getFontSize());
		c.setTextColor(labelColor);
		float line = c.getTextHeight() * 1.5f;
		float y = area.top + line;
		for (PlotSeries series : seriesList) {
			SeriesRenderer renderer = series.getRenderer();
			int size = (int) (line / 2);
			Rect box = new Rect(area.left, (int) (y - size), area.left + size, (int) y);
			c.fillRect(box, renderer != null ? renderer.color : 0xFF000000);
			String name = series.name != null ? series.name : "Series " + (series.getIndex() + 1);
			c.drawText(name, box.right + size / 2f, y);
			y += line;
			if (y > area.bottom) {
				break;
			}
		}
	}
}
