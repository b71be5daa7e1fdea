/*
 * Lays out and paints a bar or column chart on an Android Canvas. The constructor and refresh run
 * the same steps in the same order: label bounds, then legend bounds, then plot bounds. Then, for
 * each of the primary and secondary groups that is present, fillData places the value-axis ticks
 * and sizes the bar arrays. After it, fillCoordinates places the category ticks and the bar bases
 * and tips, and fillBarPositions sets the bar side edges. Each group's results are kept in its own
 * PlotData, which draw reads after the background, plot area, legend and label. It paints every
 * group's grid, tick marks and axis labels first and every group's bars last, so bars cover the
 * grid. The inherited bounds and legendBounds rectangles form the shared coordinate frame, and
 * each fill and draw helper that takes a group returns at once while bounds is null.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.shapes.AxisScaling.ScaleMode;
import com.lanrobex.shapes.AxisScaling.TickMarkPosition;
import com.lanrobex.shapes.AxisScale.AxisScaleData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Renders a chart whose shape is cast to BarChartModel everywhere, so it relies on the base class
 * holding a BarChartModel in shape.
 */
public final class BarChartView extends ChartRenderer {
	/**
	 * Computed coordinates for the primary group; created only by the constructor when that group
	 * exists, and then refilled in place by refresh.
	 */
	private PlotData primaryData;
	/**
	 * Computed coordinates for the secondary group, with the same lifecycle as primaryData.
	 */
	private PlotData secondaryData;

	@Override
	public final void refresh() {
		super.refresh();
		this.computeLabelBounds();
		this.computeLegendBounds();
		this.computeBounds();
		
		// fillData must precede fillCoordinates for a group because fillData allocates the
		// per-point arrays that fillCoordinates and fillBarPositions write into.
		if (((BarChartModel) shape).getPrimaryGroup() !=null) {
			fillData(((BarChartModel) shape).getPrimaryGroup(), primaryData);
			fillCoordinates(((BarChartModel) shape).getPrimaryGroup(), primaryData);
		}
		if (((BarChartModel) shape).getSecondaryGroup() != null) {
			fillData(((BarChartModel) shape).getSecondaryGroup(), secondaryData);
			fillCoordinates(((BarChartModel) shape).getSecondaryGroup(), secondaryData);
		}
	}// refresh

	@Override
	public final void computeBounds() {
		ChartProperties manualLayout = shape.getPlotLayout();
		if (manualLayout != null){
			super.computeBounds();
		}
		else {
			// Scaled sizes in drawing units; the fractions below are all taken against these.
			float w = getScaledWidth();
			float h = getScaledHeight();
	
			ChartProperties.DEFAULTS.getProperty(3001);
			ChartProperties.DEFAULTS.getProperty(3002);
			ChartProperties.DEFAULTS.getProperty(3003);
			// Without a manual layout, mode and position come from the shared
			// ChartProperties.DEFAULTS entries.
			EnumValue xMode = (EnumValue) ChartProperties.DEFAULTS.getProperty(3004);
			EnumValue yMode = (EnumValue) ChartProperties.DEFAULTS.getProperty(3005);
			// Read as fractions of width and height, interpreted by the Edge and Factor modes
			// below.
			DoubleProperty x = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3008);
			DoubleProperty y = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3009);
			
			// Cast once for the label-width measurements that follow.
			BarChartModel baChart = (BarChartModel) shape;
			AxisSpec axis = shape.getAxisSpec();
			
			// With no axis spec there is no legend to avoid, so the left edge is just the widest
			// value label plus padding; for example Edge mode with a fraction of 0.9 and width
			// 1000 gives a right edge of 900, while Factor mode with a left edge of 60 gives 60 +
			// 900 = 960.
			if (axis == null) {
				float xStart = measureMaxLabelWidth(baChart.getPrimaryGroup());
				float xEnd = 0.0f;
				// Edge treats the fraction as the absolute right edge, Factor as a width added to
				// the left edge; any other mode leaves the edge at 0.
				switch ((LayoutModeType) xMode.getValue()) {
				case Edge:
					xEnd = (float) (x.getValue() * w);
					break;
				case Factor:
					xEnd = (float) (xStart + x.getValue() * w);
					break;
				default:
					break;
				}
				
				baChart.getPrimaryGroup();
				// The top edge is a fixed 6% of the height below the top.
				float yStart = getLabelPadding();
				float yEnd = 0.0f;
				switch ((LayoutModeType) yMode.getValue()) {
				case Edge:
					yEnd = (float) (y.getValue() * h);
					break;
				case Factor:
					yEnd = (float) (yStart + y.getValue() * h);
					break;
				default:
					break;
				}
				// Returns here so the legend-driven cases below are never reached without an axis
				// spec.
				this.bounds = new RectF(xStart, yStart, xEnd, yEnd);
				return;
			}
			
			float xRight = 0.0f;
			float xLeft = 0.0f;
			float yTop = 0.0f;
			float yBottom = 0.0f;
			
			// Each legend position reserves room on its own side; a position not listed leaves all
			// four edges at 0, giving an empty rectangle.
			switch (shape.getAxisSpec().getPosition()) {
			case Left:
				// Starts past the legend: for legend right 120, width 1000 and label width 55, the
				// left edge is 120 + 15 + 55 = 190.
				xLeft = legendBounds.right+ getScaledWidth() * 0.015f + measureMaxLabelWidth(baChart.getPrimaryGroup());
				switch ((LayoutModeType) xMode.getValue()) {
				case Edge:
					xRight = (float) (x.getValue() * w);
					break;
				case Factor:
					xRight = (float) (xLeft + x.getValue() * w);
					break;
				default:
					break;
				}
				
				baChart.getPrimaryGroup();
				yTop = getLabelPadding();
				switch ((LayoutModeType) yMode.getValue()) {
				case Edge:
					yBottom = (float) (y.getValue() * h);
					break;
				case Factor:
					yBottom = (float) (yTop + y.getValue() * h);
					break;
				default:
					break;
				}
				
				break;
			case Right:
				// The right edge stops 2.3% of the width short of the legend's left edge; the x
				// mode and fraction are not used for this position.
				xLeft = measureMaxLabelWidth(baChart.getPrimaryGroup());
				xRight = legendBounds.left - getScaledWidth() * 0.023f;
				
				baChart.getPrimaryGroup();
				yTop = getLabelPadding();
				
				switch ((LayoutModeType) yMode.getValue()) {
				case Edge:
					yBottom = (float) (y.getValue() * h);
					break;
				case Factor:
					yBottom = (float) (yTop + y.getValue() * h);
					break;
				default:
					break;
				}
				
				break;
			// The plot sits 5% of the height below the legend and takes 70% of the height, across
			// the full width after the labels.
			case Top:
				xLeft = measureMaxLabelWidth(baChart.getPrimaryGroup());
				xRight = w;
				yTop = legendBounds.bottom + h * 0.05f;
				yBottom = yTop + h * 0.700f;
				break;
			// The legend is not read here; the plot runs from 5% to 75% of the height, leaving the
			// lower quarter free for the legend.
			case Bottom:
				xLeft = measureMaxLabelWidth(baChart.getPrimaryGroup());
				xRight = w;
				yTop = h * 0.05f;
				yBottom = yTop +  h * 0.700f;
				break;
			// With the legend at the top right, the plot spans from the labels to just short of
			// the legend and takes 52.2% of the height below it.
			case TopRight:
				xLeft = measureMaxLabelWidth(baChart.getPrimaryGroup());
				xRight = legendBounds.left - w * 0.023f;
				yTop = legendBounds.bottom + h * 0.05f;
				yBottom =yTop +  h * 0.522f;
				break;
			default:
				break;
			}
			// Written for every legend position, including the unlisted ones that produce an
			// all-zero rectangle.
			this.bounds = new RectF(xLeft, yTop, xRight, yBottom);
		}
	}

	@Override
	public final void computeLegendBounds() {
		if (shape.getAxisSpec() != null) {
			if (shape.getAxisSpec().layout != null) {
				super.computeLegendBounds();
				return;
			}
			float h = 0.0f;
			float maxWidth = 0.0f;
			float w = 0.0f;
			// Each name is measured with its own style, so widths come from the style set just
			// before each measurement: w sums them, maxWidth keeps the widest, and h keeps the
			// tallest line spacing.
			String[] seriesName = shape.getSeries().getSeriesNames();
			for (int i = 0; i < seriesName.length; i++) {
				applyTextStyle(shape.getAxisSpec().findStyle(i));
				w += getContext().getTextMeasurer().measureText(seriesName[i]);
				if (h < getContext().getTextMeasurer().getFontSpacing()) {
					h = getContext().getTextMeasurer().getFontSpacing();
				}
				if (maxWidth < getContext().getTextMeasurer().measureText(seriesName[i])) {
					maxWidth = getContext().getTextMeasurer().measureText(seriesName[i]);
				}
			}
			// The color swatch is sized to half of the tallest line spacing.
			float symbolWidth = h * 0.5f;
			
			float left;
			float right;
			float top;
			float bottom;
			switch (shape.getAxisSpec().getPosition()) {
			// A vertical list at the top right: for width 1000, a swatch of 10 and a longest name
			// of 80, right = 980 and left = 980 - 20 - 10 - 20 - 80 = 850; each entry adds 8% of
			// the height plus one swatch.
			case TopRight:
				right = getScaledWidth() - getScaledWidth() * 0.02f;
				left = right - getScaledWidth() * 0.02f - symbolWidth - getScaledWidth() * 0.02f - maxWidth;
				top = getScaledHeight() * 0.035f;
				bottom = top + (getScaledHeight() * 0.080f * seriesName.length + symbolWidth * seriesName.length);
				break;
			// A single centered row at the bottom: the width is n + 1 gaps of 3.8%, a 2% space and
			// a swatch per entry, plus the summed text; for two entries, width 1000, text 150 and
			// a swatch of 10 that is 114 + 40 + 150 + 20 = 324, so left = 338.
			case Bottom:
				bottom = getScaledHeight() - getScaledHeight() * 0.035f;
				top = bottom - symbolWidth - getScaledHeight() * 0.03f * 2.0f;
				w = getScaledWidth() * 0.038f * (seriesName.length + 1) + getScaledWidth() * 0.02f * seriesName.length + w + symbolWidth * seriesName.length;
				left = (getScaledWidth() - w)/2.0f;
				right = left + w;
				break;
			// Same width as TopRight but centered vertically; h is reused here as the list height.
			case Right:
				right = getScaledWidth() - getScaledWidth() * 0.02f;
				left = right - getScaledWidth() * 0.02f - symbolWidth - getScaledWidth() * 0.02f - maxWidth;
				h = getScaledHeight() * 0.080f * seriesName.length + symbolWidth * seriesName.length;
				top = (getScaledHeight() - h)/2;
				bottom = top + h;
				break;
			// A centered row at the top, sized like the Bottom case.
			case Top:
				top = getScaledHeight() * 0.035f;
				bottom = top + symbolWidth + getScaledHeight() * 0.03f * 2.0f;
				w = getScaledWidth() * 0.038f * (seriesName.length + 1) + getScaledWidth() * 0.02f * seriesName.length + w + symbolWidth * seriesName.length;
				left = (getScaledWidth() - w)/2.0f;
				right = left + w;
				break;
			// A vertical list at the left margin, centered vertically, which the Left case of
			// computeBounds then clears via legendBounds.right.
			case Left:
				left = getScaledWidth() * 0.02f;
				right = left + getScaledWidth() * 0.02f + symbolWidth + getScaledWidth() * 0.02f + maxWidth;
				h = getScaledHeight() * 0.08f * seriesName.length + symbolWidth  * seriesName.length;
				top = (getScaledHeight() - h)/2;
				bottom = top + h;
				break;
			// An unlisted position returns without touching legendBounds.
			default:
				return;
			}
			legendBounds = new RectF(left, top, right, bottom);
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		
		BarChartModel _shape = (BarChartModel) shape;
drawBackground(canvas);

	
		drawPlotArea(canvas);
		drawLegend(canvas);
		drawLabel(canvas);

		// draw axis
		if (_shape.getPrimaryGroup() != null) {
			// The grid helpers also store their Paint in the group's PlotData; each helper decides
			// for itself whether it draws, based on the axis flags and formatting.
			drawMajorGrid(_shape.getPrimaryGroup(), canvas, primaryData);
			drawVerticalGrid(_shape.getPrimaryGroup(), canvas, primaryData);
			drawHorizontalGrid(_shape.getPrimaryGroup(), canvas, primaryData);
			drawMinorGrid(_shape.getPrimaryGroup(), canvas, primaryData);
			drawTickMarks(_shape.getPrimaryGroup(), canvas, primaryData);
			drawAxisTickMarks(_shape.getPrimaryGroup(), canvas, primaryData);
			drawValueLabels(_shape.getPrimaryGroup(), canvas, primaryData);
			drawCategoryLabels(_shape.getPrimaryGroup(), canvas, primaryData);
		}
		if (_shape.getSecondaryGroup() != null) {
			drawMajorGrid(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawVerticalGrid(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawHorizontalGrid(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawMinorGrid(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawTickMarks(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawAxisTickMarks(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawValueLabels(_shape.getSecondaryGroup(), canvas, secondaryData);
			drawCategoryLabels(_shape.getSecondaryGroup(), canvas, secondaryData);
		}
		
		// draw series
		if (_shape.getPrimaryGroup() != null) {
			// Series are drawn only after both groups' axes, so the secondary grid never covers
			// the primary bars.
			drawSeries(_shape.getPrimaryGroup(), canvas, primaryData);
		}
		if (_shape.getSecondaryGroup() != null) {
			drawSeries(_shape.getSecondaryGroup(), canvas, secondaryData);
		}
	}// draw
	
	/**
	 * Runs the same layout sequence as refresh, but also creates the PlotData for each group that
	 * exists; a group missing here gets no PlotData.
	 */
	public BarChartView(ScalableUnitConverter converter, StyledBase styles, ChartModel frame, ChartOptions shape) {
		super(converter, styles, frame, shape);
		this.computeLabelBounds();
		this.computeLegendBounds();
		this.computeBounds();
		BarChartModel chart = (BarChartModel) this.shape;
		
		if (chart.getPrimaryGroup() !=null) {
			primaryData = new PlotData();
			fillData(chart.getPrimaryGroup(), primaryData);
			fillCoordinates(chart.getPrimaryGroup(), primaryData);
		}
		if (chart.getSecondaryGroup() != null) {
			secondaryData = new PlotData();
			fillData(chart.getSecondaryGroup(), secondaryData);
			fillCoordinates(chart.getSecondaryGroup(), secondaryData);
		}
	}
	
	/**
	 * Places the value-axis ticks for one group in xTicks/yTicks (major) and xMinor/yMinor (minor)
	 * and allocates the bar arrays; with null bounds or no series it returns before touching data.
	 */
	private void fillData(BarChartModel barChart2d, PlotData data) {
		if (bounds == null) {
			return;
		}
		if (barChart2d.getSeries().series.size() == 0) {
			return;
		}


		// Tick placement modes from the value axis: the major mode goes to xCrossMode and the
		// minor mode to yCrossMode, and a null keeps the Cross default or the earlier value.
		CategoryChart valueAxis = barChart2d.findValueAxis();
		if (valueAxis.getMajorTick() != null) {
			data.xCrossMode = valueAxis
					.getMajorTick();
		}
		if (valueAxis.getMinorTick() != null) {
			data.yCrossMode = valueAxis
					.getMinorTick();
		}
		
		SeriesCollection seriesCollection = barChart2d.getSeries();
		// Rows are series and columns are categories; count is the number of rows and bounds every
		// series loop later.
		double[][] values = seriesCollection.getValueMatrix();
		data.count = values.length;
		data.xPoints = new double[data.count][];
		data.xPointsEnd = new double[data.count][];
		data.yPoints = new double[data.count][];
		data.yPointsEnd = new double[data.count][];

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Each series row gets point arrays sized to its own value count; a null or empty
				// row gets empty arrays.
				int rowLength = values[i] != null ? values[i].length : 0;
				data.xPoints[i] = new double[rowLength];
				data.xPointsEnd[i] = new double[rowLength];
				data.yPoints[i] = new double[rowLength];
				data.yPointsEnd[i] = new double[rowLength];
			}
		}


		// Tick values and the log base for this axis; a null base means a linear scale.
		AxisScaleData data2 = (AxisScaleData) valueAxis
				.getAxisRange(barChart2d.getSeries());
		List<Double> majorTicks = data2.majorTicks;
		List<Double> minorTicks = data2.minorTicks;
		Double logBase = data2.base;
		
		AxisProperties category = barChart2d.findCategoryAxis();
		// One label per category, so categoryCount is the slot count along the category axis.
		String[] labels = barChart2d.getSeries().getLabels();
		int categoryCount = labels.length;
		
		// Used below as a 1-based category position for the value axis: 1 keeps it at the start
		// edge, and values above categoryCount + 1 are clamped to the far edge.
		double axisCross = valueAxis
				.getAngle(barChart2d.getSeries());

		switch (barChart2d.getBarDirection()) {
		case Column:

			double value1;
			double value2;
			// Column charts run the value axis vertically; MinMax counts up from the bottom and
			// MaxMin down from the top.
			switch (valueAxis.position.getMode()) {
			case MinMax:

				if (logBase == null) {
					// Linear spacing: for height 400 and 5 major ticks the step is 100, so yTicks
					// are bottom, bottom - 100, … up to top.
					value1 = (bounds.bottom - bounds.top)
							/ (minorTicks.size() - 1);
					value2 = (bounds.bottom - bounds.top)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.left;
						data.yMinor[i] = bounds.bottom - value1 * i;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left;
						data.yTicks[i] = bounds.bottom - value2 * i;
					}
				} else {

					// Log scale: major ticks are one step apart, and each minor tick sits
					// log_base(value) steps above the bottom, so value 1 is on the bottom edge;
					// with base 10, 3 ticks and height 400 the step is 200 and value 50 lands
					// 1.699 × 200 ≈ 340 above the bottom.
					value2 = (bounds.bottom - bounds.top)
							/ (majorTicks.size() - 1);
					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.left;
						value1 = Math.log10(minorTicks.get(i))
								/ Math.log10(logBase);
						data.yMinor[i] = bounds.bottom - value1 * value2;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left;
						data.yTicks[i] = bounds.bottom - value2 * i;
					}
				}
				break;
			// The same spacing measured from the top, for an axis reversed top to bottom.
			case MaxMin:
				if (logBase == null) {
					value1 = (bounds.bottom - bounds.top)
							/ (minorTicks.size() - 1);
					value2 = (bounds.bottom - bounds.top)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.left;
						data.yMinor[i] = bounds.top + value1 * i;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left;
						data.yTicks[i] = bounds.top + value2 * i;
					}
				} else {

					value2 = (bounds.bottom - bounds.top)
							/ (majorTicks.size() - 1);
					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.left;
						value1 = Math.log10(minorTicks.get(i))
								/ Math.log10(logBase);
						data.yMinor[i] = bounds.top + value1 * value2;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left;
						data.yTicks[i] = bounds.top + value2 * i;
					}
				}
				break;
			}
			// Moves the value axis along the category axis to the crossing category; every tick x
			// gets the same shift.
			switch (category.position.getMode()) {
			case MinMax:

				// A crossing of 0 leaves the ticks at the left edge; the return also ends the
				// method, which is safe only because this is its last step.
				if (axisCross == 0) {
					return;
				}
				if (axisCross > categoryCount + 1) {
					axisCross = categoryCount + 1;
				}
				// Example: width 600 and 4 categories give slots of 150; crossing 3 moves the axis
				// 300 right, and a crossing of 9 is clamped to 5, putting it on the right edge.
				value1 = bounds.width() / categoryCount;
				for (int i = 0; i < data.xTicks.length; i++) {
					data.xTicks[i] = data.xTicks[i] + (axisCross - 1) * value1;
				}
				for (int i = 0; i < data.xMinor.length; i++) {
					data.xMinor[i] = data.xMinor[i] + (axisCross - 1) * value1;
				}
				break;
			case MaxMin:
				// Reversed categories measure from the right edge, and a crossing of 0 sets the
				// axis on the right edge.
				value1 = bounds.width() / categoryCount;
				for (int i = 0; i < data.xTicks.length; i++) {
					if (axisCross == 0) {
						data.xTicks[i] = bounds.right;
					} else {
						if (axisCross > categoryCount + 1) {
							axisCross = categoryCount + 1;
						}
						data.xTicks[i] = bounds.right - (axisCross - 1) * value1;
					}
				}
				for (int i = 0; i < data.xMinor.length; i++) {
					if (axisCross == 0) {
						data.xMinor[i] = bounds.right;
					} else {
						if (axisCross > categoryCount + 1) {
							axisCross = categoryCount + 1;
						}
						data.xMinor[i] = bounds.right - (axisCross - 1) * value1;
					}
				}
				break;
			}
			break;
		// Bar charts swap the roles: the value axis runs horizontally along the bottom and the
		// category axis vertically.
		case Bar:
			switch (valueAxis.position.getMode()) {
			case MinMax:

				if (logBase == null) {
					// Linear spacing along the width; MinMax counts rightward from the left edge.
					value1 = (bounds.right - bounds.left)
							/ (minorTicks.size() - 1);
					value2 = (bounds.right - bounds.left)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.left + value1 * i;
						data.yMinor[i] = bounds.bottom;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left + value2 * i;
						data.yTicks[i] = bounds.bottom;
					}
				} else {
					// Log scale along the width, with value 1 on the left edge, as in the Column
					// case.
					value2 = (bounds.right - bounds.left)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						value1 = Math.log10(minorTicks.get(i))
								/ Math.log10(logBase);
						data.xMinor[i] = bounds.left + value1 * value2;
						data.yMinor[i] = bounds.bottom;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.left + value2 * i;
						data.yTicks[i] = bounds.bottom;
					}
				}
				break;
			case MaxMin:
				// The reversed value axis counts leftward from the right edge.
				if (logBase == null) {
					value1 = (bounds.right - bounds.left)
							/ (minorTicks.size() - 1);
					value2 = (bounds.right - bounds.left)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinor[i] = bounds.right - value1 * i;
						data.yMinor[i] = bounds.bottom;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.right - value2 * i;
						data.yTicks[i] = bounds.bottom;
					}
				} else {
					value2 = (bounds.right - bounds.left)
							/ (majorTicks.size() - 1);

					data.xMinor = new double[minorTicks.size()];
					data.yMinor = new double[minorTicks.size()];

					for (int i = 0; i < minorTicks.size(); i++) {
						value1 = Math.log10(minorTicks.get(i))
								/ Math.log10(logBase);
						data.xMinor[i] = bounds.right - value1 * value2;
						data.yMinor[i] = bounds.bottom;
					}

					data.xTicks = new double[majorTicks.size()];
					data.yTicks = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xTicks[i] = bounds.right - value2 * i;
						data.yTicks[i] = bounds.bottom;
					}
				}
				break;

			}
			// Moves the value axis up the category axis to the crossing category, by (crossing -
			// 1) slot heights.
			switch (category.position.getMode()) {
			case MinMax:

				if (axisCross == 0) {
					return;
				}
				if (axisCross > categoryCount + 1) {
					axisCross = categoryCount + 1;
				}

				value1 = bounds.height() / categoryCount;
				for (int i = 0; i < data.yTicks.length; i++) {
					data.yTicks[i] = data.yTicks[i] - (axisCross - 1) * value1;
				}
				for (int i = 0; i < data.yMinor.length; i++) {
					data.yMinor[i] = data.yMinor[i] - (axisCross - 1) * value1;
				}

				break;
			case MaxMin:
				// Reversed categories measure downward from the top, and a crossing of 0 puts the
				// axis on the top edge.
				value1 = bounds.height() / categoryCount;
				for (int i = 0; i < data.yTicks.length; i++) {
					if (axisCross == 0) {
						data.yTicks[i] = bounds.top;
					} else {
						if (axisCross > categoryCount + 1) {
							axisCross = categoryCount + 1;
						}
						data.yTicks[i] = bounds.top + (axisCross - 1) * value1;
					}
				}
				for (int i = 0; i < data.yMinor.length; i++) {
					if (axisCross == 0) {
						data.yMinor[i] = bounds.top;
					} else {
						if (axisCross > categoryCount + 1) {
							axisCross = categoryCount + 1;
						}
						data.yMinor[i] = bounds.top + (axisCross - 1) * value1;
					}
				}
				break;

			}

			break;
		}
	}

	/**
	 * Places the category ticks, the value-axis position of each bar base (xPointsEnd) and each
	 * bar tip (yPointsEnd), then hands off to fillBarPositions for the bar sides; it depends on
	 * fillData having allocated the per-point arrays.
	 */
	private void fillCoordinates(BarChartModel chart, PlotData data) {
		if (bounds == null) {
			return;
		}
		
		if (chart.getSeries().series.size() == 0) {
			return;
		}
		
		CategoryAxis category = chart.findCategoryAxis();
		String[] labels = chart.getSeries().getLabels();
		// Stored for drawSeries, which limits its inner loop by this count.
		data.categoryCount = labels.length;
		int categoryCount = labels.length;
		// A stride multiplier for the category ticks: 1 puts a tick on every category boundary,
		// and 2 puts one on every other.
		int tickSpacing = category.getLineCount();
		
		// Category tick placement modes: the major mode goes to xLabelAlign and the minor mode to
		// yLabelAlign, each read by drawAxisTickMarks.
		if (category.getMajorTick() != null) {
			data.xLabelAlign = category.getMajorTick();
		}
		if (category.getMinorTick() != null) {
			data.yLabelAlign = category.getMinorTick();
		}
		
		CategoryChart valueAxis = chart.findValueAxis();
		SeriesCollection seriesCollection = chart.getSeries();
		double[][] values = seriesCollection.getValueMatrix();
		
		// Unlike fillData, this crossing is a data value on the value axis, where the category
		// axis and the bar bases sit.
		double axisCross = category
				.getAngle(chart.getSeries());
		
		AxisScaleData data2 = (AxisScaleData) valueAxis
				.getAxisRange(chart.getSeries());
		List<Double> majorTicks = data2.majorTicks;
		Double logBase = data2.base;

		switch (chart.getBarDirection()) {
		case Column:
			double value1;
			double value2;
			double value3;
			double max;
			double min;
			
			// For width 600, 4 categories and stride 1, major ticks fall at 0, 150, …, 600 from
			// the left (5 entries), and minor ticks at 0, 75, …, 525 (8 entries).
			value1 = bounds.width()
					/ categoryCount;
			value2 = value1 / 2.0;

			data.xLabels = new double[categoryCount + 1];
			data.yLabels = new double[categoryCount + 1];
			for (int i = 0; i < categoryCount + 1; i++) {
				data.xLabels[i] = bounds.left + value1 * tickSpacing * i;
				data.yLabels[i] = bounds.bottom;
			}

			data.xLabelsMinor = new double[categoryCount * 2];
			data.yLabelsMinor = new double[categoryCount * 2];
			for (int i = 0; i < categoryCount * 2; i++) {
				data.xLabelsMinor[i] = bounds.left + value2 * tickSpacing
						* i;
				data.yLabelsMinor[i] = bounds.bottom;
			}

			switch (valueAxis.position.getMode()) {
			case MinMax:

				if (logBase == null) {
					// Linear mapping from value to pixels: with min 0, max 100 and height 400, a
					// crossing of 0 keeps the axis on the bottom and value 25 gives a tip 100
					// above it.
					max = valueAxis
							.getAxisRange(chart.getSeries())
							.getMaximum();
					min = valueAxis
							.getAxisRange(chart.getSeries())
							.getMinimum();
					// value1 is reused as the per-point offset in the tip loop, so the labels and
					// bases must be filled from it before that loop, as they are here.
					value1 = ((axisCross - min) / (max - min))
							* bounds.height();
					for (int i = 0; i < data.yLabels.length; i++) {
						data.yLabels[i] = bounds.bottom - value1;
					}
					for (int i = 0; i < data.yLabelsMinor.length; i++) {
						data.yLabelsMinor[i] = bounds.bottom - value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.bottom - value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value1 = ((values[i][j] - min) / (max - min)) * bounds.height();
							data.yPointsEnd[i][j] = bounds.bottom - value1;
						}
					}
				} else {
					
					// Log mapping with one major step per power of the base; with base 10, 4 ticks
					// and height 300 each decade is 100, so value 50 ends 169.9 above the bottom.
					value1 = bounds.height()
							/ (majorTicks.size() - 1);
					
					// log10(0) is negative infinity, so a crossing of 0 is moved to 1, which maps
					// onto the bottom edge.
					if (axisCross == 0) {
						axisCross = 1;
					}
					value2 = Math.log10(axisCross)
							/ Math.log10(logBase);
					for (int i = 0; i < data.yLabels.length; i++) {
						data.yLabels[i] = bounds.bottom - value2 * value1;
					}
					for (int i = 0; i < data.yLabelsMinor.length; i++) {
						data.yLabelsMinor[i] = bounds.bottom - value2 * value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.bottom - value2 * value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value3 = Math.log10(values[i][j])
									/ Math.log10(logBase) * value1;
							data.yPointsEnd[i][j] = bounds.bottom - value3;
						}
					}
				}
				break;
			case MaxMin:
				// Reversed value axis: the same offsets are measured down from the top.
				if (logBase == null) {
					max = valueAxis
							.getAxisRange(chart.getSeries())
							.getMaximum();
					min = valueAxis
							.getAxisRange(chart.getSeries())
							.getMinimum();
					value1 = ((axisCross - min) / (max - min))
							* bounds.height();
					for (int i = 0; i < data.yLabels.length; i++) {
						data.yLabels[i] = bounds.top + value1;
					}
					for (int i = 0; i < data.yLabelsMinor.length; i++) {
						data.yLabelsMinor[i] = bounds.top + value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.top + value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value1 = ((values[i][j] - min) / (max - min)) * bounds.height();
							data.yPointsEnd[i][j] = bounds.top + value1;
						}
					}
				} else {
					value1 = bounds.height()
							/ (majorTicks.size() - 1);
					
					if (axisCross == 0) {
						axisCross = 1;
					}
					value2 = Math.log10(axisCross)
							/ Math.log10(logBase);
					for (int i = 0; i < data.yLabels.length; i++) {
						data.yLabels[i] = bounds.top + value2 * value1;
					}
					for (int i = 0; i < data.yLabelsMinor.length; i++) {
						data.yLabelsMinor[i] = bounds.top + value2 * value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.top + value2 * value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value3 = Math.log10(values[i][j])
									/ Math.log10(logBase) * value1;
							data.yPointsEnd[i][j] = bounds.top + value3;
						}
					}
				}
				break;
			}


			// Column bars spread their sides along the width, one slot per category.
			fillBarPositions(bounds.width(), data.count,
					data.categoryCount, chart.getGapWidth(),
					chart.getOverlap(), category.position.getMode(), chart, data);
			

			break;
		case Bar:
			// Category ticks climb from the bottom in steps of height / categoryCount, and the
			// minor ticks fall at half steps.
			value1 = bounds.height() / categoryCount;
			value2 = value1 / 2;

			data.xLabels = new double[categoryCount + 1];
			data.yLabels = new double[categoryCount + 1];
			for (int i = 0; i < categoryCount + 1; i++) {
				data.xLabels[i] = bounds.left;
				data.yLabels[i] = bounds.bottom - value1 * tickSpacing
						* i;
			}

			data.xLabelsMinor = new double[categoryCount * 2];
			data.yLabelsMinor = new double[categoryCount * 2];
			for (int i = 0; i < categoryCount * 2; i++) {
				data.xLabelsMinor[i] = bounds.left;
				data.yLabelsMinor[i] = bounds.bottom - value2
						* tickSpacing * i;
			}

			switch (valueAxis.position.getMode()) {
			case MinMax:
				// Value offsets run along the width here: bases and tips are x coordinates, right
				// from the left edge for MinMax.
				if (logBase == null) {
					max = valueAxis
							.getAxisRange(chart.getSeries())
							.getMaximum();
					min = valueAxis
							.getAxisRange(chart.getSeries())
							.getMinimum();
					value1 = ((axisCross - min) / (max - min))
							* bounds.width();
					for (int i = 0; i < data.xLabels.length; i++) {
						data.xLabels[i] = bounds.left + value1;
					}
					for (int i = 0; i < data.xLabelsMinor.length; i++) {
						data.xLabelsMinor[i] = bounds.left + value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.left + value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value1 = ((values[i][j] - min) / (max - min)) * bounds.width();
							data.yPointsEnd[i][j] = bounds.left + value1;
						}
					}
				} else {
					// Log mapping along the width, with a crossing of 0 moved to 1 for the same
					// reason as in the Column case.
					value1 = bounds.width()
							/ (majorTicks.size() - 1);
					if (axisCross == 0) {
						axisCross = 1;
					}
					value2 = Math.log10(axisCross)
							/ Math.log10(logBase);
					for (int i = 0; i < data.xLabels.length; i++) {
						data.xLabels[i] = bounds.left + value2 * value1;
					}
					for (int i = 0; i < data.xLabelsMinor.length; i++) {
						data.xLabelsMinor[i] = bounds.left + value2 * value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.left + value2 * value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value3 = Math.log10(values[i][j])
									/ Math.log10(logBase) * value1;
							data.yPointsEnd[i][j] = bounds.left + value3;
						}
					}
				}
				break;
			case MaxMin:
				// Reversed horizontal value axis: offsets are measured leftward from the right
				// edge.
				if (logBase == null) {
					max = valueAxis
							.getAxisRange(chart.getSeries())
							.getMaximum();
					min = valueAxis
							.getAxisRange(chart.getSeries())
							.getMinimum();
					value1 = ((axisCross - min) / (max - min))
							* bounds.width();
					for (int i = 0; i < data.xLabels.length; i++) {
						data.xLabels[i] = bounds.right - value1;
					}
					for (int i = 0; i < data.xLabelsMinor.length; i++) {
						data.xLabelsMinor[i] = bounds.right - value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.right - value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value1 = ((values[i][j] - min) / (max - min)) * bounds.width();
							data.yPointsEnd[i][j] = bounds.right - value1;
						}
					}
				} else {
					value1 = bounds.width()
							/ (majorTicks.size() - 1);
					if (axisCross == 0) {
						axisCross = 1;
					}
					value2 = Math.log10(axisCross)
							/ Math.log10(logBase);
					for (int i = 0; i < data.xLabels.length; i++) {
						data.xLabels[i] = bounds.right - value2 * value1;
					}
					for (int i = 0; i < data.xLabelsMinor.length; i++) {
						data.xLabelsMinor[i] = bounds.right - value2 * value1;
					}
					for (int i = 0; i < data.xPointsEnd.length; i++) {
						for (int j = 0; j < data.xPointsEnd[i].length; j++) {
							data.xPointsEnd[i][j] = bounds.right - value2 * value1;
						}
					}
					for (int i = 0; i < data.yPointsEnd.length; i++) {
						for (int j = 0; j < data.yPointsEnd[i].length; j++) {
							value3 = Math.log10(values[i][j])
									/ Math.log10(logBase) * value1;
							data.yPointsEnd[i][j] = bounds.right - value3;
						}
					}
				}
				break;

			}
			// Bar bars spread their sides along the height.
			fillBarPositions(bounds.height(), data.count,
					data.categoryCount, chart.getGapWidth(),
					chart.getOverlap(), category.position.getMode(), chart, data);
			break;

		}
	}
	
	/**
	 * Gives each bar its two side edges along the category axis, writing xPoints and yPoints; the
	 * percentages are hundredths, so 150 means a gap of 1.5 bar widths.
	 */
	private void fillBarPositions(double axisLength,
			int seriesCount, int categoryCount, int gapWidth,
			int overlapPercentage, ScaleMode mode, BarChartModel chart, PlotData data) {
		double overlap = overlapPercentage / 100.0;
		double gap = gapWidth / 100.0;
		// Each category holds one bar plus (series - 1) overlapped bars plus the gap: for axis
		// 600, 4 categories, 2 series, gap 150 and overlap 0, the width is 600 / (8 + 6) ≈ 42.86.
		double width = axisLength
				/ (categoryCount * (1 + (seriesCount - 1) * (1 - overlap))
						+ gap * categoryCount);
		// value2 is one category slot, and value3 is half the gap, placed before the first bar; in
		// the example that is 150 and ≈ 32.14, so the bars fill 32.14 + 85.71 + 32.14 = 150.
		double value2 = axisLength/categoryCount;
		double value3 = width * gap / 2;
		switch (chart.getBarDirection()) {
		case Column:

			switch (mode) {
			case MinMax:
				// Series i shifts by width × (1 - overlap); overlap 100 stacks every series on the
				// same spot, and rows or series beyond the arrays end the loops.
				for (int i = 0; i < seriesCount; i++) {
					if ((i >= data.xPoints.length)) {
						return;
					}
					for (int j = 0; j < categoryCount; j++) {
						if (j >= data.xPoints[i].length) {
							break;
						}
						// Column MinMax: xPoints is the left side and yPoints the right side,
						// counted rightward from the left edge.
						data.xPoints[i][j] = bounds.left + value3
								+ width * (1 - overlap) * i + value2 * j;
						data.yPoints[i][j] = bounds.left + value3
								+ width * (1 - overlap) * i + value2* j + width;
					}
				}
				break;
			case MaxMin:
				for (int i = 0; i < seriesCount; i++) {
					if ((i >= data.xPoints.length)) {
						return;
					}
					for (int j = 0; j < categoryCount; j++) {
						if (j >= data.xPoints[i].length) {
							break;
						}
						// Reversed categories: the same layout mirrored from the right edge, with
						// xPoints still the left side.
						data.xPoints[i][j] = bounds.right - value3
								- width * (1 - overlap) * i - value2 * j - width;
						data.yPoints[i][j] = bounds.right- value3 - width
								* (1 - overlap) * i - value2 * j;
					}
				}
				break;

			}
			break;
		case Bar:
			switch (mode) {
			case MinMax:
				for (int i = 0; i < seriesCount; i++) {
					if ((i >= data.xPoints.length)) {
						break;
					}
					for (int j = 0; j < categoryCount; j++) {
						if (j >= data.xPoints[i].length) {
							break;
						}
						// Bar MinMax: bars stack upward from the bottom; xPoints is the lower side
						// and yPoints the upper side, one width above it.
						data.xPoints[i][j] = bounds.bottom - value3 - width
								* (1 - overlap) * i - value2 * j;;
						data.yPoints[i][j] = bounds.bottom - value3 - width
								* (1 - overlap) * i - value2 * j - width;
					}
				}
				break;

			case MaxMin:
				for (int i = 0; i < seriesCount; i++) {
					if (i >= data.xPoints.length) {
						break;
					}
					for (int j = 0; j < categoryCount; j++) {
						if (j >= data.xPoints[i].length) {
							break;
						}
						// Reversed categories stack downward from the top edge.
						data.xPoints[i][j] = bounds.top + value3 + width
								* (1 - overlap) * i + value2 * j;
						data.yPoints[i][j] = bounds.top + value3 + width
								* (1 - overlap) * i + value2 * j + width;
					}
				}
				break;
			}
			break;
		}
	}

	/**
	 * Draws the value-axis tick marks and the value axis line for one group, using the axis
	 * gridline formatting or, without it, the chart style's axis line; with neither, nothing is
	 * drawn.
	 */
	private void drawTickMarks(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (chart.getSeries().series.size() == 0) {
			return;
		}
		
		CategoryChart valueAxis = chart.findValueAxis();
		LineStyleResolver formatting = valueAxis.getGridlineFormatting();
		
		if (formatting == null) {
			IntValue2 fillValue = chart.getIntValue();
			if (fillValue == null) {
				return;				
			}
			FillSpec f = new ChartStyle(fillValue.getValue()).getXAxis();
			formatting = f.apply(this.frame.getRoot());
		}
		
		if (formatting == null) {
			return;
		}
		// A new Paint on each call, so line styles never carry over between groups.
		Paint paint = new Paint();
		applyLineStyle(paint, formatting);
		Path path;
		
		// Pixel lengths; they are negated when the categories run MaxMin, so In and Out flip to
		// the other side of the axis.
		float majorTickLength = 8;
		float minorTickLength = 6;
		AxisProperties category = chart.findCategoryAxis();
		if (category.position.getMode() == ScaleMode.MaxMin) {
			majorTickLength = -8;
			minorTickLength = -6;
		}
		
		// Column: horizontal ticks on a vertical axis. Ticks whose y falls outside the plot after
		// the crossing shift are skipped.
		switch (chart.getBarDirection()) {
		case Column:
			switch (data.xCrossMode) {
			case Cross:
				for (int i = 0; i < data.xTicks.length; i++) {
					if ((float) data.yTicks[i] > bounds.bottom)
						continue;
					if ((float) data.yTicks[i] < bounds.top)
						continue;
					path = linePath(data.xTicks[i] - majorTickLength,
							data.yTicks[i], data.xTicks[i] + majorTickLength,
							data.yTicks[i]);
					canvas.drawPath(path, paint);
				}
				break;
			// In goes rightward from the axis and Out leftward, for positive lengths.
			case In:
				for (int i = 0; i < data.xTicks.length; i++) {
					if ((float) data.yTicks[i] > bounds.bottom)
						continue;
					if ((float) data.yTicks[i] < bounds.top)
						continue;
					path = linePath(data.xTicks[i], data.yTicks[i], data.xTicks[i]
							+ majorTickLength, data.yTicks[i]);
					canvas.drawPath(path, paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.xTicks.length; i++) {
					if ((float) data.yTicks[i] > bounds.bottom)
						continue;
					if ((float) data.yTicks[i] < bounds.top)
						continue;
					path = linePath(data.xTicks[i] - majorTickLength,
							data.yTicks[i], data.xTicks[i], data.yTicks[i]);
					canvas.drawPath(path, paint);
				}
				break;
			}

			switch (data.yCrossMode) {
			case Cross:
				for (int i = 0; i < data.xMinor.length; i++) {
					if ((float) data.yMinor[i] > bounds.bottom)
						continue;
					if ((float) data.yMinor[i] < bounds.top)
						continue;
					path = linePath(data.xMinor[i] - minorTickLength, data.yMinor[i],
							data.xMinor[i] + minorTickLength, data.yMinor[i]);
					canvas.drawPath(path, paint);
				}
				break;
			case In:
				for (int i = 0; i < data.xMinor.length; i++) {
					if ((float) data.yMinor[i] > bounds.bottom)
						continue;
					if ((float) data.yMinor[i] < bounds.top)
						continue;
					path = linePath(data.xMinor[i], data.yMinor[i],
							data.xMinor[i] + minorTickLength, data.yMinor[i]);
					canvas.drawPath(path, paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.xMinor.length; i++) {
					if ((float) data.yMinor[i] > bounds.bottom)
						continue;
					if ((float) data.yMinor[i] < bounds.top)
						continue;
					path = linePath(data.xMinor[i] - minorTickLength, data.yMinor[i],
							data.xMinor[i], data.yMinor[i]);
					canvas.drawPath(path, paint);
				}
				break;
			}
			// The value axis line runs the full plot height at the x of the first major tick,
			// which fillData shifts along with the others.
			path = linePath((float) data.xTicks[0], bounds.bottom, (float) data.xTicks[0],
					 bounds.top);
			canvas.drawPath(path, paint);
			break;
		// Bar: vertical ticks on a horizontal axis; ticks whose x falls outside the plot are
		// skipped.
		case Bar:
			switch (data.xCrossMode) {
			case Cross:
				for (int i = 0; i < data.yTicks.length; i++) {
					if ((float) data.xTicks[i] > bounds.right)
						continue;
					if ((float) data.xTicks[i] < bounds.left)
						continue;
					path = linePath(data.xTicks[i], data.yTicks[i] - majorTickLength,
							data.xTicks[i], data.yTicks[i] + majorTickLength);
					canvas.drawPath(path, paint);
				}
				break;
			// In goes upward (y minus the length) and Out downward.
			case In:
				for (int i = 0; i < data.yTicks.length; i++) {
					if ((float) data.xTicks[i] > bounds.right)
						continue;
					if ((float) data.xTicks[i] < bounds.left)
						continue;
					path = linePath(data.xTicks[i], data.yTicks[i], data.xTicks[i],
							data.yTicks[i] - majorTickLength);
					canvas.drawPath(path, paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.yTicks.length; i++) {
					if ((float) data.xTicks[i] > bounds.right)
						continue;
					if ((float) data.xTicks[i] < bounds.left)
						continue;
					path = linePath(data.xTicks[i], data.yTicks[i], data.xTicks[i],
							data.yTicks[i] + majorTickLength);
					canvas.drawPath(path, paint);
				}
				break;
			}

			switch (data.yCrossMode) {
			case Cross:
				for (int i = 0; i < data.yMinor.length; i++) {
					if ((float) data.xMinor[i] > bounds.right)
						continue;
					if ((float) data.xMinor[i] < bounds.left)
						continue;
					path = linePath(data.xMinor[i], data.yMinor[i] - minorTickLength,
							data.xMinor[i], data.yMinor[i] + minorTickLength);
					canvas.drawPath(path, paint);
				}
				break;
			case In:
				for (int i = 0; i < data.yMinor.length; i++) {
					if ((float) data.xMinor[i] > bounds.right)
						continue;
					if ((float) data.xMinor[i] < bounds.left)
						continue;
					path = linePath(data.xMinor[i], data.yMinor[i], data.xMinor[i],
							data.yMinor[i] - minorTickLength);
					canvas.drawPath(path, paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.yMinor.length; i++) {
					if ((float) data.xMinor[i] > bounds.right)
						continue;
					if ((float) data.xMinor[i] < bounds.left)
						continue;
					path = linePath(data.xMinor[i], data.yMinor[i], data.xMinor[i],
							data.yMinor[i] + minorTickLength);
					canvas.drawPath(path, paint);
				}
				break;

			}
			// The value axis line runs the full plot width at the y of the first major tick.
			path = linePath(bounds.left, (float) data.yTicks[0],
					bounds.right, (float) data.yTicks[0]);
			canvas.drawPath(path, paint);
			break;
		}
	}

	/**
	 * Draws the category-axis tick marks and the category axis line, at the positions
	 * fillCoordinates stored; the formatting falls back the same way as drawTickMarks.
	 */
	private void drawAxisTickMarks(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (chart.getSeries().series.size() == 0) {
			return;
		}
		
		CategoryAxis category = chart.findCategoryAxis();
		LineStyleResolver formatting = category.getGridlineFormatting();
		
		if (formatting == null) {
			IntValue2 fillValue = chart.getIntValue();
			if (fillValue == null) {
				return;				
			}
			FillSpec f = new ChartStyle(fillValue.getValue()).getXAxis();
			formatting = f.apply(this.frame.getRoot());
		}
		
		if (formatting == null) {
			return;
		}
		Paint paint = new Paint();
		applyLineStyle(paint, formatting);
		Path path;
		
		// Negated when the value axis is MaxMin, which moves the category axis to the other side
		// of the bars.
		float majorTickLength = 8.0f;
		float minorTickLength = 6.0f;

		
		CategoryChart valueAxis = chart.findValueAxis();
		if (valueAxis.position.getMode() == ScaleMode.MaxMin) {
			majorTickLength = -8.0f;
			minorTickLength = -6.0f;
		}
		
		switch (chart.getBarDirection()) {
		case Column:
			// Column: vertical ticks at category boundaries; In goes up into the plot and Out
			// down.
			switch (data.xLabelAlign) {
			case Cross:
				for (int i = 0; i < data.yLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i], (float)data.yLabels[i] - majorTickLength, (float)data.xLabels[i], (float)(data.yLabels[i] + majorTickLength), paint);
				}
				break;
			case In:
				for (int i = 0; i < data.yLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i], (float)data.yLabels[i], (float)data.xLabels[i], (float)(data.yLabels[i] - majorTickLength), paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.yLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i], (float)data.yLabels[i], (float)data.xLabels[i], (float)(data.yLabels[i] + majorTickLength), paint);
				}
				break;
			}
			switch (data.yLabelAlign) {
			case Cross:
				for (int i = 0; i < data.yLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i], (float)data.yLabelsMinor[i] - minorTickLength, (float)data.xLabelsMinor[i], (float)(data.yLabelsMinor[i] + minorTickLength), paint);
				}
				break;
			case In:
				for (int i = 0; i < data.yLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i], (float)data.yLabelsMinor[i], (float)data.xLabelsMinor[i], (float)(data.yLabelsMinor[i] - minorTickLength), paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.yLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i], (float)data.yLabelsMinor[i], (float)data.xLabelsMinor[i], (float)(data.yLabelsMinor[i] + minorTickLength), paint);
				}
				break;
			}
			// The category axis line runs across the plot at the base height that fillCoordinates
			// computed from the crossing value.
			path = linePath(bounds.left, (float) data.yLabels[0], bounds.right,
					(float) data.yLabels[0]);
			canvas.drawPath(path, paint);
			break;
		case Bar:
			// Bar: horizontal ticks; In goes right and Out left.
			switch (data.xLabelAlign) {
			case Cross:
				for (int i = 0; i < data.yLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i] - majorTickLength, (float)data.yLabels[i], (float)data.xLabels[i] + majorTickLength, (float)data.yLabels[i], paint);
				}
				break;
			case In:
				for (int i = 0; i < data.xLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i], (float)data.yLabels[i], (float)data.xLabels[i] + majorTickLength, (float)data.yLabels[i], paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.xLabels.length; i++) {
					canvas.drawLine((float)data.xLabels[i], (float)data.yLabels[i], (float)data.xLabels[i] - majorTickLength, (float)data.yLabels[i], paint);
				}
				break;
			}

			switch (data.yLabelAlign) {
			case Cross:
				for (int i = 0; i < data.yLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i] - minorTickLength, (float)data.yLabelsMinor[i], (float)data.xLabelsMinor[i] + minorTickLength, (float)data.yLabelsMinor[i], paint);
				}
				break;
			case In:
				for (int i = 0; i < data.xLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i], (float)data.yLabelsMinor[i], (float)data.xLabelsMinor[i] + minorTickLength, (float)data.yLabelsMinor[i], paint);
				}
				break;
			case Out:
				for (int i = 0; i < data.xLabelsMinor.length; i++) {
					canvas.drawLine((float)data.xLabelsMinor[i], (float)data.yLabelsMinor[i], (float)data.xLabelsMinor[i] - minorTickLength, (float)data.yLabelsMinor[i], paint);
				}
				break;
			}
			// The category axis line runs the full height at the base x from the crossing value.
			path = linePath((float) data.xLabels[0], bounds.top, (float) data.xLabels[0],
					bounds.bottom);
			canvas.drawPath(path, paint);
			break;

		}
	}
	
	/**
	 * Draws lines across the plot at each major value tick, only while the value axis reports
	 * isFlipHorizontal; the Paint stays in data.xGridPaint.
	 */
	private void drawVerticalGrid(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (!chart.findValueAxis().isFlipHorizontal()) {
			return;
		}
		LineStyleResolver formatting = null;
		// A format equal to the default styles counts as unset; the chart style's gridline format is used.
		if (!chart.findValueAxis().primaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
			formatting = chart.findValueAxis().getPrimaryFormatting();
		}
		IntValue2 fillValue;
		// Falls back to the chart style's line for the style index; with neither a format nor a
		// style index, nothing is drawn.
		if (formatting == null && (fillValue = chart.getIntValue()) != null) {
			formatting = new ChartStyle(fillValue.getValue()).getYAxis()
					.apply(this.frame.getRoot());
		}
		if (formatting == null) {
			return;
		}
		data.xGridPaint = new Paint();
		applyLineStyle(data.xGridPaint, formatting);
		Path path;
		switch (chart.getBarDirection()) {
		// Bar charts get vertical lines at each tick x, and Column charts horizontal lines at each
		// tick y.
		case Bar:
			for (int i = 0; i < data.xTicks.length; i++) {
				path = linePath((float) data.xTicks[i], bounds.top,
						(float) data.xTicks[i], bounds.bottom);
				canvas.drawPath(path, data.xGridPaint);
			}
			break;
		case Column:
			for (int i = 0; i < data.yTicks.length; i++) {
				path = linePath(bounds.left, (float) data.yTicks[i],
						bounds.right, (float) data.yTicks[i]);
				canvas.drawPath(path, data.xGridPaint);
			}
			break;
		}
	}

	/**
	 * Draws lines at the minor value tick positions, only while the value axis reports
	 * isFlipVertical, using its secondary formatting or the chart style's origin line.
	 */
	private void drawMajorGrid(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (!chart.findValueAxis().isFlipVertical()) {
			return;
		}
		LineStyleResolver formatting = null;
		if (!chart.findValueAxis().secondaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
			formatting = chart.findValueAxis().getSecondaryFormatting();
		}
		IntValue2 fillValue;
		if (formatting == null && (fillValue = chart.getIntValue()) != null) {
			formatting = new ChartStyle(fillValue.getValue()).getOrigin()
					.apply(this.frame.getRoot());
		}
		if (formatting == null) {
			return;
		}
		// The log base decides below whether any minor position is skipped.
		AxisScaleData scaleData = (AxisScaleData) chart.findValueAxis()
				.getAxisRange(chart.getSeries());
		Double logBase = scaleData.base;
		data.majorGridPaint = new Paint();
		applyLineStyle(data.majorGridPaint, formatting);
		Path path;
		switch (chart.getBarDirection()) {
		case Bar:
			for (int i = 0; i < data.xMinor.length; i++) {
				// on a linear axis every fifth line is skipped
				if (logBase != null || i % 5 != 0) {
					path = linePath((float) data.xMinor[i], bounds.top,
							(float) data.xMinor[i], bounds.bottom);
					canvas.drawPath(path, data.majorGridPaint);
				}
			}
			break;
		case Column:
			for (int i = 0; i < data.yMinor.length; i++) {
				if (logBase != null || i % 5 != 0) {
					path = linePath(bounds.left, (float) data.yMinor[i],
							bounds.right, (float) data.yMinor[i]);
					canvas.drawPath(path, data.majorGridPaint);
				}
			}
			break;
		}
	}

	/**
	 * Draws lines at every category boundary (xLabels/yLabels), only while the category axis
	 * reports isFlipHorizontal.
	 */
	private void drawMinorGrid(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (!chart.findCategoryAxis().isFlipHorizontal()) {
			return;
		}
		LineStyleResolver formatting = null;
		if (!chart.findCategoryAxis().primaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
			formatting = chart.findCategoryAxis().getPrimaryFormatting();
		}
		IntValue2 fillValue;
		if (formatting == null && (fillValue = chart.getIntValue()) != null) {
			formatting = new ChartStyle(fillValue.getValue()).getYAxis()
					.apply(this.frame.getRoot());
		}
		if (formatting == null) {
			return;
		}
		data.minorGridPaint = new Paint();
		applyLineStyle(data.minorGridPaint, formatting);
		Path path;
		switch (chart.getBarDirection()) {
		case Bar:
			// Bar charts get horizontal lines at each boundary height, Column charts vertical
			// ones.
			for (int i = 0; i < data.yLabels.length; i++) {
				path = linePath(bounds.left, (float) data.yLabels[i],
						bounds.right, (float) data.yLabels[i]);
				canvas.drawPath(path, data.minorGridPaint);
			}
			break;
		case Column:
			for (int i = 0; i < data.xLabels.length; i++) {
				path = linePath((float) data.xLabels[i], bounds.bottom,
						(float) data.xLabels[i], bounds.top);
				canvas.drawPath(path, data.minorGridPaint);
			}
			break;
		}
	}

	/**
	 * Draws lines at the half-category positions (xLabelsMinor/yLabelsMinor), only while the
	 * category axis reports isFlipVertical, using its secondary formatting or the origin line.
	 */
	private void drawHorizontalGrid(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null) {
			return;
		}
		if (!chart.findCategoryAxis().isFlipVertical()) {
			return;
		}
		LineStyleResolver formatting = null;
		if (!chart.findCategoryAxis().secondaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
			formatting = chart.findCategoryAxis().getSecondaryFormatting();
		}
		IntValue2 fillValue;
		if (formatting == null && (fillValue = chart.getIntValue()) != null) {
			formatting = new ChartStyle(fillValue.getValue()).getOrigin()
					.apply(this.frame.getRoot());
		}
		if (formatting == null) {
			return;
		}
		data.horizontalGridPaint = new Paint();
		applyLineStyle(data.horizontalGridPaint, formatting);
		Path path;
		switch (chart.getBarDirection()) {
		case Bar:
			for (int i = 0; i < data.yLabelsMinor.length; i++) {
				path = linePath(bounds.left, (float) data.yLabelsMinor[i],
						bounds.right, (float) data.yLabelsMinor[i]);
				canvas.drawPath(path, data.horizontalGridPaint);
			}
			break;
		case Column:
			for (int i = 0; i < data.xLabelsMinor.length; i++) {
				path = linePath((float) data.xLabelsMinor[i], bounds.bottom,
						(float) data.xLabelsMinor[i], bounds.top);
				canvas.drawPath(path, data.horizontalGridPaint);
			}
			break;
		}
	}

	/**
	 * Writes the value of each major tick next to it; index i matches xTicks/yTicks because
	 * fillData sized those arrays from the same tick list.
	 */
	private void drawValueLabels(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null || chart.findValueAxis() == null) {
			return;
		}
		// Sets the shared text measurer's style, so both the widths below and the paint used for
		// drawing follow the value axis style.
		applyTextStyle(chart.findValueAxis().textStyle);
		CategoryChart valueAxis = chart.findValueAxis();
		// -1 when the categories run MaxMin, which moves the labels to the other side of the axis.
		int direction = 1;
		if (chart.findCategoryAxis().position.getMode() == ScaleMode.MaxMin) {
			direction = -1;
		}
		AxisScaleData scaleData = (AxisScaleData) valueAxis
				.getAxisRange(chart.getSeries());
		List<Double> majorTicks = scaleData.majorTicks;
		float offset = 10 * direction;
		switch (chart.getBarDirection()) {
		case Bar:
			for (int i = 0; i < majorTicks.size(); i++) {
				double number = majorTicks.get(i);
				// Whole values print without decimals; others are cut, not rounded, to three
				// places, so 2.0 gives "2", 0.12345 gives "0.123" and 2.5 gives "2.500".
				int num = (int) number;
				String text;
				if (number == num) {
					text = String.valueOf(num);
				} else {
					BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
					text = bigDecimal.setScale(3, RoundingMode.DOWN).toString();
				}
				float textWidth = getContext().getTextMeasurer().measureText(text);
				float textHeight = getContext().getTextMeasurer().getFontSpacing();
				// Bar: text centered on the tick and dropped a quarter line plus 10 px below the
				// axis, or raised by the same amount when the direction is -1.
				canvas.drawText(text, (float) (data.xTicks[i] - textWidth / 2.0f),
						(float) data.yTicks[i] + textHeight * direction / 4.0f + offset,
						getContext().getTextMeasurer().getPaint());
			}
			break;
		case Column:
			for (int i = 0; i < majorTicks.size(); i++) {
				double number = majorTicks.get(i);
				int num = (int) number;
				String text;
				if (number == num) {
					text = String.valueOf(num);
				} else {
					BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
					text = bigDecimal.setScale(3, RoundingMode.DOWN).toString();
				}
				float textWidth = getContext().getTextMeasurer().measureText(text);
				float textHeight = getContext().getTextMeasurer().getFontSpacing();
				// Column: text ends 10 px left of the tick; with direction -1 it starts its own
				// width plus 10 px right of it.
				canvas.drawText(text, (float) (data.xTicks[i] - textWidth * direction - offset),
						(float) data.yTicks[i] + textHeight / 4.0f,
						getContext().getTextMeasurer().getPaint());
			}
			break;
		}
	}

	/**
	 * Writes each category name in its slot, using the category axis text style; the direction
	 * flips with the value axis mode, since that moves the category axis.
	 */
	private void drawCategoryLabels(BarChartModel chart, Canvas canvas,
			PlotData data) {
		if (bounds == null || chart.findCategoryAxis() == null) {
			return;
		}
		applyTextStyle(chart.findCategoryAxis().textStyle);
		String[] labels = chart.getSeries().getLabels();
		int direction = 1;
		if (chart.findValueAxis().position.getMode() == ScaleMode.MaxMin) {
			direction = -1;
		}
		float offset = 10 * direction;
		switch (chart.getBarDirection()) {
		case Bar: {
			// Bar: each slot is height / labels tall, and the text baseline rises from the slot's
			// lower boundary by half the space left after one line.
			double step = (bounds.bottom - bounds.top) / labels.length;
			switch (chart.findCategoryAxis().position.getMode()) {
			case MinMax:
				for (int i = 0; i < labels.length; i++) {
					float textWidth = getContext().getTextMeasurer().measureText(labels[i]);
					double padding = (step - getContext().getTextMeasurer().getFontSpacing()) / 2.0;
					canvas.drawText(labels[i], (float) (data.xLabels[i] - textWidth * direction - offset),
							(float) (data.yLabels[i] - padding),
							getContext().getTextMeasurer().getPaint());
				}
				break;
			case MaxMin:
				for (int i = 0; i < labels.length; i++) {
					float textWidth = getContext().getTextMeasurer().measureText(labels[i]);
					double padding = (step - getContext().getTextMeasurer().getFontSpacing()) / 2.0;
					// Reversed categories take boundaries from the top down: with 3 labels, label
					// 0 uses yLabels[2].
					canvas.drawText(labels[i], (float) (data.xLabels[i] - textWidth * direction - offset),
							(float) (data.yLabels[labels.length - i - 1] - padding),
							getContext().getTextMeasurer().getPaint());
				}
				break;
			}
			break;
		}
		case Column: {
			// Column: each slot is width / labels wide, and the text is centered in it one line
			// below the axis, or one line above when the direction is -1.
			double step = (bounds.right - bounds.left) / labels.length;
			switch (chart.findCategoryAxis().position.getMode()) {
			case MinMax:
				for (int i = 0; i < labels.length; i++) {
					float textWidth = getContext().getTextMeasurer().measureText(labels[i]);
					float textHeight = getContext().getTextMeasurer().getFontSpacing();
					double padding = (step - textWidth) / 2.0;
					canvas.drawText(labels[i], (float) (data.xLabels[i] + padding),
							(float) data.yLabels[i] + textHeight * direction,
							getContext().getTextMeasurer().getPaint());
				}
				break;
			case MaxMin:
				for (int i = 0; i < labels.length; i++) {
					float textWidth = getContext().getTextMeasurer().measureText(labels[i]);
					float textHeight = getContext().getTextMeasurer().getFontSpacing();
					double padding = (step - textWidth) / 2.0;
					// Reversed categories fill slots from the right: label 0 uses the last
					// boundary xLabels[n - 1].
					canvas.drawText(labels[i], (float) (data.xLabels[labels.length - i - 1] + padding),
							(float) data.yLabels[i] + textHeight * direction,
							getContext().getTextMeasurer().getPaint());
				}
				break;
			}
			break;
		}
		}
	}

	/**
	 * Paints each group's bars as filled and outlined rectangles, using the corners computed by
	 * fillCoordinates and fillBarPositions.
	 */
	private void drawSeries(BarChartModel shape, Canvas canvas, PlotData data) {
		if (bounds == null) {
			return;
		}
		Paint[] linePaints = new Paint[data.count];
		Paint[] fillPaints = new Paint[data.count];
		IntValue2 fillValue = shape.getIntValue();
		ChartStyle style = null;
		if (fillValue != null) {
			style = new ChartStyle(fillValue.getValue());
		}
		SeriesCollection seriesCollection = shape.getSeries();
		// The highest series index, passed with each index so the chart style can pick each
		// series' color from its place in the range.
		int seriesCount = seriesCollection.getMaxIndex();
		List<?> seriesList = seriesCollection.series;
		for (int i = 0; i < seriesList.size(); i++) {
			DataSeries series = (DataSeries) seriesList.get(i);
			int index = series.index;
			// A series' own fill style wins; otherwise the chart style's color for its index is
			// used, and with neither the series has no fill.
			if (series.labelStyle != null) {
				fillPaints[i] = new Paint();
				new ShaderPainter().applyFill(fillPaints[i], series.labelStyle, getTextStyle(),
						bounds.width(), bounds.height(), this.frame.documentContext, getContext());
			} else if (style != null) {
				fillPaints[i] = new Paint();
				new ShaderPainter().applyFillFrom(fillPaints[i], style.getRow(index, seriesCount),
						this.frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(),
						this.frame.documentContext, getContext());
			}
			// The outline likewise comes from the series format first, then the chart style; a
			// null Paint means no outline.
			LineStyleResolver lineFormat = series.getFormat();
			if (lineFormat == null && style != null) {
				lineFormat = style.getPoint(index, seriesCount).apply(this.frame.getRoot());
			}
			if (lineFormat != null) {
				linePaints[i] = new Paint();
				applyLineStyle(linePaints[i], lineFormat);
			}
		}
		switch (shape.getBarDirection()) {
		case Bar:
			// Bar: the rectangle runs from the base x to the tip x between the lower and upper
			// sides; both loops also stop at the array lengths, so short rows are cut off.
			for (int i = 0; i < data.count && i < data.xPoints.length; i++) {
				for (int j = 0; j < data.categoryCount && j < data.xPoints[i].length; j++) {
					if (fillPaints[i] != null) {
						canvas.drawPath(createRectPath(data.xPointsEnd[i][j], data.xPoints[i][j],
								data.yPointsEnd[i][j], (float) data.yPoints[i][j]), fillPaints[i]);
					}
					if (linePaints[i] != null) {
						canvas.drawPath(createRectPath(data.xPointsEnd[i][j], data.xPoints[i][j],
								data.yPointsEnd[i][j], (float) data.yPoints[i][j]), linePaints[i]);
					}
				}
			}
			break;
		case Column:
			for (int i = 0; i < data.count && i < data.xPoints.length; i++) {
				for (int j = 0; j < data.categoryCount && j < data.xPoints[i].length; j++) {
					// Column bases above the plot are held at the top edge and tips below it at
					// the bottom edge; these clamps write into data, so they persist until the
					// next fill.
					if (data.xPointsEnd[i][j] < bounds.top) {
						data.xPointsEnd[i][j] = bounds.top;
					}
					if (data.yPointsEnd[i][j] > bounds.bottom) {
						data.yPointsEnd[i][j] = bounds.bottom;
					}
					if (fillPaints[i] != null) {
						// Column: the rectangle runs between the left and right sides, from the
						// base y to the tip y.
						canvas.drawPath(createRectPath(data.xPoints[i][j], data.xPointsEnd[i][j],
								data.yPoints[i][j], data.yPointsEnd[i][j]), fillPaints[i]);
					}
					if (linePaints[i] != null) {
						canvas.drawPath(createRectPath(data.xPoints[i][j], data.xPointsEnd[i][j],
								data.yPoints[i][j], data.yPointsEnd[i][j]), linePaints[i]);
					}
				}
			}
			break;
		}
	}

	/**
	 * Builds a closed four-corner outline; the corners need not be ordered, so a tip above or
	 * below its base both work.
	 */
	private static Path createRectPath(double left, double top, double right,
			double bottom) {
		Path path = new Path();
		path.moveTo((float) left, (float) top);
		path.lineTo((float) right, (float) top);
		path.lineTo((float) right, (float) bottom);
		path.lineTo((float) left, (float) bottom);
		path.close();
		return path;
	}
	
	/**
	 * Returns the widest value-axis label plus 15 px of spacing; computeBounds uses it for the
	 * room left of the plot.
	 */
	private float measureMaxLabelWidth(BarChartModel barChart2d) {
		AxisScaleData data = (AxisScaleData) barChart2d.findValueAxis().getAxisRange(barChart2d.getSeries());
		CategoryChart valueAxis = barChart2d.findValueAxis();
		// This changes the shared measurer's style as a side effect, and later measurements use it
		// until another style is applied.
		applyTextStyle(valueAxis.textStyle);
		List<Double> majorTicks = data.majorTicks;
		// Float.MIN_VALUE is the smallest positive float, so with no ticks the result is about 15.
		float length = Float.MIN_VALUE;
		float value;
		for (int i = 0; i < majorTicks.size(); i++) {
			double number;
			int num;
			if ((number = majorTicks.get(i)) == (num = (int) number)) {
				value = getContext().getTextMeasurer().measureText(String.valueOf(num));
			} else {
				// The double constructor is used here; truncating to three places makes the
				// measured text agree with drawValueLabels for the usual tick values.
				BigDecimal bigDecimal = new BigDecimal(number);
				bigDecimal = bigDecimal.setScale(3, RoundingMode.DOWN);
				value = getContext().getTextMeasurer().measureText(bigDecimal.toString());
			}
			if (length < value) {
				length = value;
			}
		}
		length += 15.0f;
		
		return length;
	}
	
	/**
	 * The top inset of the plot: 6% of the scaled height, so 48 for a height of 800.
	 */
	private float getLabelPadding() {
		return getScaledHeight() * 0.06f;
	}
	
	/**
	 * Per-group coordinates in canvas units, filled by fillData and fillCoordinates and read by
	 * every draw helper of the same group.
	 */
	public final class PlotData {
		
		/**
		 * Number of series rows in the value matrix, which bounds the series loops.
		 */
		int count;
		int categoryCount;

		/**
		 * Major value-axis tick positions, one pair per tick value; xTicks[0]/yTicks[0] also
		 * locate the value axis line.
		 */
		double[] xTicks;
		double[] yTicks;
		/**
		 * Minor value-axis tick positions, also used by drawMajorGrid for its lines.
		 */
		double[] xMinor;
		double[] yMinor;
		/**
		 * Placement of the major (x) and minor (y) value ticks relative to the axis.
		 */
		TickMarkPosition xCrossMode = TickMarkPosition.Cross;
		TickMarkPosition yCrossMode = TickMarkPosition.Cross;
		/**
		 * Category boundary positions, categoryCount + 1 of them, and the category axis line at
		 * index 0.
		 */
		double[] xLabels;
		double[] yLabels;
		/**
		 * Half-category positions, 2 × categoryCount of them.
		 */
		double[] xLabelsMinor;
		double[] yLabelsMinor;
		/**
		 * Placement of the major (x) and minor (y) category ticks.
		 */
		TickMarkPosition xLabelAlign = TickMarkPosition.Cross;
		TickMarkPosition yLabelAlign = TickMarkPosition.Cross;
		/**
		 * Bar side edges per [series][category]: in a Column chart xPoints is the left and yPoints
		 * the right x; in a Bar chart they are the lower and upper y.
		 */
		double[][] xPoints;
		double[][] xPointsEnd;
		/**
		 * xPointsEnd holds each bar's base and yPointsEnd its tip, on the value axis.
		 */
		double[][] yPoints;
		double[][] yPointsEnd;

		/**
		 * Paints from the most recent draw of each grid kind; each draw replaces them.
		 */
		Paint xGridPaint;
		Paint majorGridPaint;
		Paint minorGridPaint;
		Paint horizontalGridPaint;
	}
}
