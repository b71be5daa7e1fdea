/*
 * Lays out and paints a line chart on an Android Canvas for up to two axis groups, taken from the
 * shape through getCrossAxis and getSecondaryAxis. Layout runs in a fixed order in the constructor
 * and in refresh: label bounds, then legend bounds, then plot bounds (which read legendBounds),
 * then pixel coordinates for each group stored in a PlotState. draw only reads those stored
 * coordinates. It paints background, legend and label first, then each group's gridlines, axis
 * lines, tick marks and tick labels, and the series polylines last. Value labels use one number
 * format for both measuring and drawing, so the margin reserved for them fits the text drawn.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class LineChartView extends ChartRenderer
{
	
	/**
	 * Coordinates for the group from getCrossAxis. It stays null when that group is absent, and it
	 * is created only in the constructor, so refresh rebuilds into this same object.
	 */
	private PlotState primaryPlot;
	/**
	 * Coordinates for the group from getSecondaryAxis, with the same null and lifetime rules as
	 * primaryPlot.
	 */
	private PlotState secondaryPlot;
	
	public LineChartView(ScalableUnitConverter context, StyledBase scheme,
			ChartModel group, ChartOptions options) {
		super(context, scheme, group, options);
		// Order matters here. computeBounds reads legendBounds for most legend positions, and both
		// coordinate builders return early while bounds is null, so the legend comes first, then
		// the plot bounds, then the coordinates.
		computeLabelBounds();
		computeLegendBounds();
		computeBounds();
		Axis axis = (Axis) shape;
		// Both groups are optional and each gets its own PlotState. Within a group, X is built
		// before Y because buildYCoordinates fills the per-series arrays that buildXCoordinates
		// allocates.
		if ( axis.getCrossAxis() != null) {
			primaryPlot = new PlotState();
			buildXCoordinates(axis.getCrossAxis(),primaryPlot);
			buildYCoordinates(axis.getCrossAxis(), primaryPlot);
		}
		if ( axis.getSecondaryAxis() != null) {
			secondaryPlot = new PlotState();
			buildXCoordinates(axis.getSecondaryAxis(), secondaryPlot);
			buildYCoordinates(axis.getSecondaryAxis(), secondaryPlot);
		}
	}
	
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		Axis axis = (Axis) shape;
		// Later calls paint over earlier ones, so this order sets the stacking from background up
		// to tick labels.
		drawBackground(canvas);
		drawPlotArea(canvas);
		drawLegend(canvas);
		drawLabel(canvas);
		if ( axis.getCrossAxis() != null) {
			drawYGrid(axis.getCrossAxis(), canvas, primaryPlot);
			drawXGrid(axis.getCrossAxis(), canvas, primaryPlot);
			drawYAxis(axis.getCrossAxis(), canvas, primaryPlot);
			drawXAxis(axis.getCrossAxis(), canvas, primaryPlot);
			drawVerticalLines(axis.getCrossAxis(), canvas, primaryPlot);
			drawHorizontalLines(axis.getCrossAxis(), canvas, primaryPlot);
			drawXTickLabels(axis.getCrossAxis(), canvas, primaryPlot);
			drawYTickLabels(axis.getCrossAxis(), canvas, primaryPlot);
		}
		if (axis.getSecondaryAxis() != null) {
			drawYGrid(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawXGrid(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawYAxis(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawXAxis(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawVerticalLines(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawHorizontalLines(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawXTickLabels(axis.getSecondaryAxis(), canvas, secondaryPlot);
			drawYTickLabels(axis.getSecondaryAxis(), canvas, secondaryPlot);
		}
		// Data lines come after both groups' grids and axes, so no gridline or axis of the second
		// group covers a series of the first.
		if ( axis.getCrossAxis() != null)
			drawDataLines(axis.getCrossAxis(), canvas,primaryPlot);
		if ( axis.getSecondaryAxis() != null)
			drawDataLines(axis.getSecondaryAxis(), canvas, secondaryPlot);
	}
	
	@Override
	public final void refresh() {
		// Repeats the constructor's layout sequence against the current size and model. It reuses
		// primaryPlot and secondaryPlot, so each group present must already have had its PlotState
		// created at construction.
		super.refresh();
		computeLabelBounds();
		computeLegendBounds();
		computeBounds();
		Axis axis = (Axis) shape;
		if ( axis.getCrossAxis() != null) {
			buildXCoordinates(axis.getCrossAxis(),primaryPlot);
			buildYCoordinates(axis.getCrossAxis(), primaryPlot);
		}
		if ( axis.getSecondaryAxis() != null) {
			buildXCoordinates(axis.getSecondaryAxis(), secondaryPlot);
			buildYCoordinates(axis.getSecondaryAxis(), secondaryPlot);
		}
	}
	
	@Override
	public final void computeBounds(){
		// A manual plot layout wins: the base class places the plot area and none of the fractions
		// below apply.
		ChartProperties plotArea = shape.getPlotLayout();	
		if(plotArea != null){
			super.computeBounds();
			return;
		}		
		else{
			// no manual layout: place the plot area around the legend
			float top, bottom, left, right;
			float scaledWidth = getScaledWidth();
			float scaledHeight = getScaledHeight();
			
			ChartProperties.DEFAULTS.getProperty(3001);
			ChartProperties.DEFAULTS.getProperty(3002);
			ChartProperties.DEFAULTS.getProperty(3003);
			// Only the x and y layout modes and the two position fractions are kept; they size the
			// plot in the cases below that use the default layout.
			EnumValue layout_x = (EnumValue) ChartProperties.DEFAULTS.getProperty(3004);
			EnumValue layout_y = (EnumValue) ChartProperties.DEFAULTS.getProperty(3005);
			DoubleProperty left_position = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3008);
			DoubleProperty top_position = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3009);
			Axis axisSpecTemp = (Axis) shape;
			Axis axisSpec = axisSpecTemp;
			
			// Without a legend the plot starts after the widest value label and 6% down, and right
			// and bottom come from the default layout. Edge treats the fraction as an absolute
			// coordinate; Factor treats it as a size added to left or top. For example, width 500,
			// fraction 0.8 and left 40 give right 400 with Edge and 440 with Factor.
			if(shape.getAxisSpec() == null){
				left = maxLabelWidth(axisSpec.getCrossAxis());
				axisSpec.getCrossAxis();
				top = getPositionMap();
				switch((LayoutModeType) layout_x.getValue()){
				case Edge:
					right = (float) (left_position.getValue() * scaledWidth);
					break;
				case Factor:
					right = (float) (left + left_position.getValue()* scaledWidth);
					break;
				default:
					right = 0.0f;
				}
				switch((LayoutModeType) layout_y.getValue()){
				case Edge:
					bottom = (float) (top_position.getValue() * scaledHeight);
					break;
				case Factor:
					bottom = (float) (top + top_position.getValue() * scaledHeight);
					break;
				default:
					bottom = 0.0f;
				}
			// Returning here means the legend-position switch below is reached only when a legend
			// exists.
			bounds = new RectF(left, top, right, bottom);
			return;
			}
			
			// With a legend, each side starts at zero, so a legend position not listed below
			// leaves an empty rectangle at the origin.
			left = 0.0f;
			right = 0.0f;
			top = 0.0f;
			bottom = 0.0f;
			switch(shape.getAxisSpec().getPosition()){
			// Legend above: the plot starts 5% of the height below the legend and is 70% of the
			// height tall. For example, height 400 and legend bottom 30 give top 50 and bottom
			// 330.
			case Top:
				left = maxLabelWidth(axisSpec.getCrossAxis());
				right = scaledWidth;
				top = legendBounds.bottom + scaledHeight * 0.05f;
				bottom = top + scaledHeight * 0.7f;
				break;
			// Legend below: the bottom leaves room for the legend band plus one line of category
			// labels. For example, height 400 and font spacing 16 give 308 - 16 - 18 = 274.
			case Bottom:
				left = maxLabelWidth(axisSpec.getCrossAxis());
				right = scaledWidth;
				top = 0.05f * scaledHeight;
				CategoryAxis categoryAxis = axisSpecTemp.findMatchingRecord();
				PropertyRegistry textStyle = categoryAxis.textStyle;
				float xLabelHeight = 0.0f;
				// Without a text style the category label height counts as zero. The measurer is
				// read after applyTextStyle so the spacing reflects this axis's style.
				if(textStyle != null){
					applyTextStyle(textStyle);
					xLabelHeight = getContext().getTextMeasurer().getFontSpacing();
				}
				
				bottom = getScaledHeight() * 0.77f - xLabelHeight - getScaledHeight() * 0.045f;
				break;
			// Legend at the top right: the plot stops 2.3% of the width left of the legend, starts
			// 5% of the height below it, and is 52.2% of the height tall.
			case TopRight:
				left = maxLabelWidth(axisSpec.getCrossAxis());
				right = legendBounds.left - scaledWidth * 0.023f;
				top = legendBounds.bottom + scaledHeight * 0.05f;
				bottom = top + scaledHeight * 0.522f;
				break;
			// Legend on the left: the plot starts 1.5% of the width past the legend's right edge,
			// plus the value-label margin. Right and bottom follow the same default layout modes
			// as in the no-legend case.
			case Left:
				left = legendBounds.right + getScaledWidth() * 0.015f + maxLabelWidth(axisSpec.getCrossAxis());
				switch((LayoutModeType) layout_x.getValue()){
				case Edge:
					right = (float) (left_position.getValue() * scaledWidth); 
					break;
				case Factor:
					right = (float) (left + left_position.getValue()* scaledWidth); 
					break;
				default:
					right = 0.0f;
				}
				axisSpec.getCrossAxis();
				top = getPositionMap();
				switch((LayoutModeType) layout_y.getValue()){
				case Edge:
					bottom = (float) (top_position.getValue() * scaledHeight);
					break;
				case Factor:
					bottom = (float) (top + top_position.getValue() * scaledHeight);
					break;
				default:
					bottom = 0.0f;
				}
				break;
			// Legend on the right: the right edge comes from the legend, but the bottom still
			// follows the default y layout mode.
			case Right:
				left = maxLabelWidth(axisSpec.getCrossAxis());
				right = legendBounds.left - getScaledWidth() * 0.023f; 
				axisSpec.getCrossAxis();
				top = getPositionMap();
				switch((LayoutModeType) layout_y.getValue()){
				case Edge:
					bottom = (float) (top_position.getValue() * scaledHeight);
					break;
				case Factor:
					bottom = (float) (top + top_position.getValue() * scaledHeight);
					break;
				default:
					bottom = 0.0f;
				}
				break;
			default:				
			}
			bounds = new RectF(left, top, right, bottom);
		}
	}
	
	@Override
	public final void computeLegendBounds(){
		// With no legend there is nothing to place, and legendBounds is left as it was.
		if(shape.getAxisSpec() == null)
			return;
		AxisSpec legend = shape.getAxisSpec();
		// A manual legend layout is handled by the base class.
		if(legend.layout !=null){
			super.computeLegendBounds();
			return;	
		}
		float left = 0.0f;
		float right = 0.0f;
		float top = 0.0f;
		float bottom = 0.0f;
		String[] setNames = shape.getSeries().getSeriesNames();
		float maxHeight = 0.0f;
		float totalLength = 0.0f;
		float maxWidth = 0.0f;
		float lineWeight = 0.0f;
		
		int seriesMax = shape.getSeries().getMaxIndex();
		// When present, the chart style supplies per-series fallbacks for colour and line width.
		GridGeometry dataPtStyle = (GridGeometry) (shape.getChartStyle() == null ? null : new ChartStyle(shape.getChartStyle().getValue()));
		
		SeriesCollection fullSeries = shape.getSeries();
		List seriesList = fullSeries.series;
		
		// One pass over the series names gathers the sum of name widths, the tallest font spacing
		// and the widest name, each measured with that entry's own text style. It expects the
		// series list to hold at least as many entries as there are names.
		for (int i = 0; i < setNames.length; i++){
			DataSeries currentSeries = (DataSeries) seriesList.get(i);
			int index = currentSeries.index;
			applyTextStyle(shape.getAxisSpec().findStyle(i));
			totalLength += getContext().getTextMeasurer().measureString(setNames[i]);
			if(maxHeight < getContext().getTextMeasurer().getFontSpacing())
				maxHeight = getContext().getTextMeasurer().getFontSpacing();
			if(maxWidth < getContext().getTextMeasurer().measureString(setNames[i]))
				maxWidth = getContext().getTextMeasurer().measureString(setNames[i]);
			
			// lineWeight is overwritten on each pass, so the heights below add the stroke width of
			// the last series that had either its own format or a chart style. It stays 0 when no
			// series had either.
			LineStyleResolver ofmt = currentSeries.getFormat();
			// The else branch runs whenever the series has its own format. The fallback width
			// 28448 is passed through emuToPixels.
			if(ofmt == null && dataPtStyle != null){
				dataPtStyle.getPoint(index, seriesMax).apply(frame.getRoot());
				lineWeight = getContext().emuToPixels(28448);
			}
			else if(ofmt != null)
				lineWeight = getContext().emuToPixels(ofmt.getFlagValue()); 
		}
		
		switch(shape.getAxisSpec().getPosition()){
		// Horizontal legends are centred, and the band is 1.4 times the tallest font spacing. Each
		// entry adds 6 px, a swatch 4.6% of the width and a 3% gap, plus one extra gap overall.
		// For example, width 500 and names 40 and 60 px wide give 100 + 12 + 46 + 45 = 203, so
		// left is 148.5.
		case Top:
			top = getScaledHeight() * 0.035f;
			bottom = top + maxHeight + maxHeight * 0.2f * 2;
			totalLength = totalLength + setNames.length * 6 + getScaledWidth() * 0.046f * setNames.length + getScaledWidth() * 0.03f * (setNames.length + 1);
			left = (getScaledWidth() - totalLength) / 2.0f;
			right = left + totalLength;
			legendBounds = new RectF(left, top, right, bottom);
			break;
		// Vertical legends give each entry 12.5% of the height, add the stroke width once, and are
		// centred vertically. For example, height 400, two names and lineWeight 2 give a box 102
		// tall at top 149. The width fits the widest name, a 4% swatch and 12 px, kept 2% off the
		// right edge.
		case Right:
			left = getScaledWidth() - getScaledWidth() * 0.02f - maxWidth - getScaledWidth() * 0.04f - 12.0f;
			right = getScaledWidth() - getScaledWidth() * 0.02f;
			top = (getScaledHeight() - 0.125f * getScaledHeight() * setNames.length - lineWeight) / 2.0f;
			bottom = top + 0.125f * getScaledHeight() * setNames.length + lineWeight;
			legendBounds = new RectF(left, top, right, bottom);
			break;
		// Same box as Right, placed 2% of the width in from the left edge.
		case Left:
			left = getScaledWidth() * 0.02f;
			right = left + getScaledWidth() * 0.04f + 12.0f + maxWidth;
			top = (getScaledHeight() - 0.125f * getScaledHeight() * setNames.length - lineWeight) / 2.0f;
			bottom = top + 0.125f * getScaledHeight() * setNames.length + lineWeight;
			legendBounds = new RectF(left, top, right, bottom);
			break;
		// Sits 3.5% of the height above the bottom edge, tall enough for one text line plus 3%
		// padding above and below.
		case Bottom:
			bottom = getScaledHeight() - getScaledHeight() * 0.035f;
			top = bottom - (maxHeight + getScaledHeight() * 0.03f * 2);
			totalLength = totalLength + setNames.length * 6 + getScaledWidth() * 0.046f * setNames.length + getScaledWidth() * 0.03f * (setNames.length + 1);
			left = (getScaledWidth() - totalLength) / 2.0f;
			right = left + totalLength;
			legendBounds = new RectF(left, top, right, bottom);
			break;
		// A right-hand box like Right, but pinned 3.6% below the top instead of centred.
		case TopRight:
			top = getScaledHeight() * 0.036f;
			bottom = top + 0.125f * getScaledHeight() * setNames.length + lineWeight;
			right = getScaledWidth() - getScaledWidth() * 0.02f;
			left = getScaledWidth() - getScaledWidth() * 0.02f - maxWidth - getScaledWidth() * 0.04f - 12.0f;
			legendBounds = new RectF(left, top, right, bottom);
			break;
		default:			
		}
	}
	
	/**
	 * Measures every major tick label of this group's value axis in the same format
	 * drawXTickLabels writes, then returns the widest plus 15 px of padding; computeBounds uses
	 * this as the plot's left inset. For example, ticks 0, 2.5 and 10 are measured as "0", "2.500"
	 * and "10".
	 */
	private float maxLabelWidth(final Axis axisSpec){
		AxisScale.AxisScaleData range = (AxisScale.AxisScaleData)
		axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries());
		applyTextStyle(axisSpec.findMatchingEntry().textStyle);
		float maxXLabel = Float.MIN_VALUE;
		List neededTicks = range.majorTicks;
		for(int i = 0; i < neededTicks.size(); i++){
			double d = (Double) neededTicks.get(i);
			float stringLength = 0.0f;
			// Whole values print without a decimal point. The cast test also fails for values
			// beyond int range, which then take the decimal branch.
			if(d == (int) d){
				int iside = (int) d;
				stringLength = getContext().getTextMeasurer().measureString(String.valueOf(iside));
			}
			else{
				// new BigDecimal(double) keeps the exact binary value, and RoundingMode.DOWN
				// truncates it to three places, so 0.1 prints as 0.100 rather than as a long
				// expansion.
				BigDecimal bigd = new BigDecimal(d);
				bigd = bigd.setScale(3, RoundingMode.DOWN);
				stringLength = getContext().getTextMeasurer().measureString(bigd.toString());
			}
			if(maxXLabel < stringLength)
				maxXLabel = stringLength;
		}
		// With no major ticks the result is just over 15, because the maximum starts at
		// Float.MIN_VALUE, the smallest positive float.
		maxXLabel += 15.0f;
		return maxXLabel;
	}
	
	// top margin of the plot area
	private float getPositionMap(){
		// For example, a scaled height of 400 gives a 24 px top inset.
		return 0.06f * getScaledHeight();
	}
	
	@Override
	public final void drawLegend(Canvas canvas){
		// A null legendBounds means no legend box was laid out, so nothing is drawn.
		if(legendBounds == null){
			return;
		}
		
		int seriesMax = shape.getSeries().getMaxIndex();
		GridGeometry dataPtStyle = (GridGeometry) (shape.getChartStyle() == null ? null : new ChartStyle(shape.getChartStyle().getValue()));
		SeriesCollection fullSeries = shape.getSeries();
		List seriesList = fullSeries.series;
		
		
		String[] setNames = shape.getSeries().getSeriesNames();
		Paint[] setPaints = new Paint[setNames.length];
		float maxHeight = 0.0f;
		float maxWidth = 0.0f;
		// Builds one stroke paint per series with the same fill and width choices as
		// drawDataLines, so each swatch resembles its plotted line. Unlike drawDataLines, the
		// fallback chart style here comes from the shape.
		for(int i = 0; i < setNames.length; i++){
			applyTextStyle(shape.getAxisSpec().findStyle(i));
			if(maxHeight < getContext().getTextMeasurer().getFontSpacing())
				maxHeight = getContext().getTextMeasurer().getFontSpacing();
			if(maxWidth < getContext().getTextMeasurer().measureString(setNames[i]))
				maxWidth = getContext().getTextMeasurer().measureString(setNames[i]);
			
			DataSeries currentSeries = (DataSeries) seriesList.get(i);
			int index = currentSeries.index;
			
			ComplexValue ofmt = currentSeries.labelStyle;
			setPaints[i] = new Paint();
			setPaints[i].setAntiAlias(true);
			setPaints[i].setStyle(Paint.Style.STROKE);
			// A series fill on labelStyle takes priority. Otherwise the chart style row for this
			// series index is used, and with neither the paint keeps its default colour.
			if(ofmt != null){
				new ShaderPainter().applyFill(setPaints[i], ofmt, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
			}
			else if(dataPtStyle != null){
				new ShaderPainter().applyFillFrom(setPaints[i] , dataPtStyle.getRow(index, seriesMax), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
			}
			
			LineStyleResolver ofmt1 = currentSeries.getFormat();
			// Width mirrors computeLegendBounds: the series' own line format first, then the fixed
			// fallback when a chart style exists, else Paint's default width.
			if(ofmt1 == null && dataPtStyle != null){
				dataPtStyle.getPoint(index, seriesMax).apply(frame.getRoot());
				setPaints[i].setStrokeWidth(getContext().emuToPixels(28448));
			}
			else if(ofmt1 != null)
				setPaints[i].setStrokeWidth(getContext().emuToPixels(ofmt1.getFlagValue()));
		}
		
		
		float totalLength = 0.0f;
		float currentPlace = 0.0f;
		
		switch(shape.getAxisSpec().getPosition()){
		case TopRight:
		case Left:
		case Right:
			// Stacked entries: row i sits 0.0625H + 0.125H × i below the box top, pushed further
			// down by the stroke widths summed so far. For example, height 400 puts row 0 at top +
			// 25 and row 1 at top + 75 plus row 0's stroke width.
			for(int i = 0; i < setNames.length; i++){
				canvas.drawLine(legendBounds.left + 3.0f, legendBounds.top + 0.0625f * getScaledHeight() + 0.125f * getScaledHeight() * i + currentPlace, legendBounds.left + 3.0f + getScaledWidth() * 0.046f, legendBounds.top + 0.0625f * getScaledHeight() + 0.125f * getScaledHeight() * i + currentPlace, setPaints[i]);
				// currentPlace grows before the text is placed, so each name also sits below its
				// own swatch's stroke. The baseline then adds half the stroke and 5/3 of the text
				// size.
				currentPlace = currentPlace + setPaints[i].getStrokeWidth();
				// The style is applied after drawLine because it sets the measurer paint that the
				// drawText call uses next.
				applyTextStyle(shape.getAxisSpec().findStyle(i));
				canvas.drawText(setNames[i], legendBounds.left + 3.0f + 3.0f + getScaledWidth() * 0.046f, legendBounds.top + 0.0625f * getScaledHeight() + 0.125f * getScaledHeight() * i + currentPlace + setPaints[i].getStrokeWidth() / 2.0f + getContext().getTextMeasurer().getTextSize() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());
			}
			break;
		case Bottom:
			// Side-by-side entries: swatch i starts after i swatches, i + 1 gaps and the widths of
			// the earlier names, and is 4.6% of the width long; the name starts 6 px after it. For
			// example, with width 500 the first swatch runs from 15 to 38 and its name starts at
			// 44.
			for(int i = 0; i < setNames.length; i++){
				applyTextStyle(shape.getAxisSpec().findStyle(i));
				canvas.drawLine(legendBounds.left + getScaledWidth() * 0.046f * i + getScaledWidth() * 0.03f * (1 + i) + totalLength, (legendBounds.top + legendBounds.bottom)/2, totalLength + legendBounds.left + getScaledWidth() * 0.046f * (1 + i) + getScaledWidth() * 0.03f * (1 + i), (legendBounds.top + legendBounds.bottom)/2, setPaints[i]);
				canvas.drawText(setNames[i], getScaledWidth() * 0.046f * (1 + i) +  getScaledWidth() * 0.03f * (1 + i) + legendBounds.left + 6.0f + totalLength, (legendBounds.top + legendBounds.bottom)/2 + getContext().getTextMeasurer().getTextSize() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());
				// The name is measured after drawing, so the offset affects only the entries that
				// follow.
				totalLength += getContext().getTextMeasurer().measureString(setNames[i]);
			}
			break;
		// Top uses the same horizontal placement as Bottom; only the box computed for it differs.
		case Top:
			for(int i = 0; i < setNames.length; i++){
				applyTextStyle(shape.getAxisSpec().findStyle(i));
				canvas.drawLine(legendBounds.left + getScaledWidth() * 0.046f * i + getScaledWidth() * 0.03f * (1 + i) + totalLength, (legendBounds.top + legendBounds.bottom)/2, totalLength + legendBounds.left + getScaledWidth() * 0.046f * (1 + i) + getScaledWidth() * 0.03f * (1 + i), (legendBounds.top + legendBounds.bottom)/2, setPaints[i]);
				canvas.drawText(setNames[i], getScaledWidth() * 0.046f * (1 + i) +  getScaledWidth() * 0.03f * (1 + i) + legendBounds.left + 6.0f + totalLength, (legendBounds.top + legendBounds.bottom)/2 + getContext().getTextMeasurer().getTextSize() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());
				totalLength += getContext().getTextMeasurer().measureString(setNames[i]);
			}
			break;
		default:
		}		
	}
	
	/**
	 * Draws the value axis: major and minor tick marks as short horizontal strokes at the heights
	 * buildXCoordinates stored, then the axis line at the first major tick's x, from bottom to top
	 * of the plot. If no line format is found, neither the ticks nor the axis line are drawn.
	 */
	private void drawVerticalLines(final Axis axisSpec, Canvas canvas, final PlotState plot){
		  if (bounds == null || axisSpec.getCategoryCharts().size() == 0)
		    return;
		  
		  // The entry's gridline format is used first, and the group's chart style supplies a
		  // fallback through getXAxis.
		  LineStyleResolver vfmt = axisSpec.findMatchingEntry().getGridlineFormatting();
		  if(vfmt == null){
		    IntValue2 st = axisSpec.getIntValue();
		    if(st != null){
		      ChartStyle cs = new ChartStyle(st.getValue());
		      FillSpec axis = cs.getXAxis();
		      vfmt = axis.apply(frame.getRoot());
		    }
		  }
		  Paint vpaint;
		  if(vfmt != null){
		    vpaint = new Paint();
		    applyLineStyle(vpaint, vfmt);
		  }else
		    return;
		  
		  float primaryLen = 8.0f;
		  float secondaryLen = 6.0f;
		  
		  // When the category axis runs MaxMin, buildXCoordinates puts the value axis on the
		  // right, and the negative lengths turn In and Out ticks toward the other side.
		  switch(axisSpec.findMatchingRecord().position.getMode()){
		    case  MaxMin:
		      primaryLen = -8.0f;
		      secondaryLen = -6.0f;
		      break;
		  }
		  
		  // Major ticks are 8 px and minor ticks 6 px. Cross spans both sides of the axis, In
		  // extends toward larger x and Out toward smaller x, before any MaxMin sign flip. Ticks
		  // outside the plot's vertical range are skipped.
		  switch(plot.primaryAxisStyle){
		  case Cross:
		    for(int i = 0; i < plot.primaryValues.length; i++){
		      if((float) plot.primaryPositions[i] <= bounds.bottom && (float) plot.primaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.primaryValues[i] - primaryLen,plot.primaryPositions[i], plot.primaryValues[i] + primaryLen, plot.primaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  case In:
		    for(int i = 0; i < plot.primaryValues.length; i++){
		      if((float) plot.primaryPositions[i] <= bounds.bottom && (float) plot.primaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.primaryValues[i], plot.primaryPositions[i], plot.primaryValues[i] + primaryLen, plot.primaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  case Out:
		    for(int i = 0; i < plot.primaryValues.length; i++){
		      if((float) plot.primaryPositions[i] <= bounds.bottom && (float) plot.primaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.primaryValues[i]- primaryLen, plot.primaryPositions[i], plot.primaryValues[i], plot.primaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  }
		  
		  switch(plot.secondaryAxisStyle){
		  case Cross:
		    for(int i = 0; i < plot.secondaryValues.length; i++){
		      if((float) plot.secondaryPositions[i] <= bounds.bottom && (float) plot.secondaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.secondaryValues[i]- secondaryLen, plot.secondaryPositions[i], plot.secondaryValues[i] + secondaryLen, plot.secondaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  case In:
		    for(int i = 0; i < plot.secondaryValues.length; i++){
		      if((float) plot.secondaryPositions[i] <= bounds.bottom && (float) plot.secondaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.secondaryValues[i], plot.secondaryPositions[i], plot.secondaryValues[i] + secondaryLen, plot.secondaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  case Out:
		    for(int i = 0; i < plot.secondaryValues.length; i++){
		      if((float) plot.secondaryPositions[i] <= bounds.bottom && (float) plot.secondaryPositions[i] >= bounds.top){
		        canvas.drawPath(linePath(plot.secondaryValues[i]- secondaryLen, plot.secondaryPositions[i], plot.secondaryValues[i], plot.secondaryPositions[i] ), vpaint);
		      }
		    }
		    break;
		  }
		  
		  // Index 0 sets the axis line's x, so at least one major tick is needed.
		  canvas.drawPath(linePath((float) plot.primaryValues[0], bounds.bottom, (float) plot.primaryValues[0], bounds.top), vpaint);
		}
	
	/**
	 * Draws the category axis: tick marks as short vertical strokes at each category boundary
	 * (primary) and each half slot (secondary), then the axis line across the plot width at the
	 * height where it crosses the value axis.
	 */
	private void drawHorizontalLines(final Axis axisSpec, Canvas canvas, final PlotState plot){
		  if (bounds == null || axisSpec.getCategoryAxes().size() == 0)
		    return;
		  
		  // The lookup is the reverse of drawVerticalLines: the category record's gridline format
		  // first, then the same chart style fallback.
		  LineStyleResolver hfmt = axisSpec.findMatchingRecord().getGridlineFormatting();
		  if(hfmt == null){
		    IntValue2 st = axisSpec.getIntValue();
		    if(st != null){
		      ChartStyle cs = new ChartStyle(st.getValue());
		      FillSpec axis = cs.getXAxis();
		      hfmt = axis.apply(frame.getRoot());
		    }
		  }
		  Paint hpaint;
		  if(hfmt != null){
		    hpaint = new Paint();
		    applyLineStyle(hpaint, hfmt);
		  }else
		    return;
		  
		  float primaryLen = 8.0f;
		  float secondaryLen = 6.0f;
		  
		  // A MaxMin value axis makes buildYCoordinates measure the category axis height from the
		  // top, and the flipped sign turns the ticks the other way.
		  switch(axisSpec.findMatchingEntry().position.getMode()){
		    case  MaxMin:
		      primaryLen = -8.0f;
		      secondaryLen = -6.0f;
		      break;
		  }
		  
		  // Screen y grows downward, so In (y - len) points up and Out (y + len) points down;
		  // Cross spans both.
		  switch(plot.primaryLineStyle){
		  case Cross:
		    for(int i = 0; i < plot.primaryYs.length; i++){
		      canvas.drawLine((float) plot.primaryXs[i], (float) plot.primaryYs[i]-primaryLen, (float) plot.primaryXs[i], (float) (plot.primaryYs[i]+primaryLen), hpaint);
		    }
		    break;
		  case In:
		    for(int i = 0; i < plot.primaryYs.length; i++){
		      canvas.drawLine((float) plot.primaryXs[i], (float) plot.primaryYs[i], (float) plot.primaryXs[i], (float) (plot.primaryYs[i]-primaryLen), hpaint);
		    }
		    break;
		  case Out:
		    for(int i = 0; i < plot.primaryYs.length; i++){
		      canvas.drawLine((float) plot.primaryXs[i], (float) plot.primaryYs[i], (float) plot.primaryXs[i], (float) (plot.primaryYs[i]+primaryLen), hpaint);
		    }
		    break;
		  }
		  
		  switch(plot.secondaryLineStyle){
		  case Cross:
		    for(int i = 0; i < plot.secondaryYs.length; i++){
		      canvas.drawLine((float) plot.secondaryXs[i], (float) plot.secondaryYs[i]-secondaryLen, (float) plot.secondaryXs[i], (float) (plot.secondaryYs[i]+secondaryLen), hpaint);
		    }
		    break;
		  case In:
		    for(int i = 0; i < plot.secondaryYs.length; i++){
		      canvas.drawLine((float) plot.secondaryXs[i], (float) plot.secondaryYs[i], (float) plot.secondaryXs[i], (float) (plot.secondaryYs[i]-secondaryLen), hpaint);
		    }
		    break;
		  case Out:
		    for(int i = 0; i < plot.secondaryYs.length; i++){
		      canvas.drawLine((float) plot.secondaryXs[i], (float) plot.secondaryYs[i], (float) plot.secondaryXs[i], (float) (plot.secondaryYs[i]+secondaryLen), hpaint);
		    }
		    break;
		  }
		  
		  // primaryYs always has columns + 1 entries from buildYCoordinates, so index 0 exists
		  // once that method has run.
		  canvas.drawPath(linePath(bounds.left, (float) plot.primaryYs[0], bounds.right, (float) plot.primaryYs[0]), hpaint);
		}
	
	/**
	 * Draws major horizontal gridlines across the plot width at each major value tick, but only
	 * when findMatchingEntry().isFlipHorizontal() is true. The paint is kept in plot.primaryPaint.
	 */
	private void drawXGrid(final Axis axisSpec, Canvas canvas, final PlotState plot){
		  if (bounds == null)
		    return;
		  if (!axisSpec.findMatchingEntry().isFlipHorizontal())
		    return;
		  LineStyleResolver vfmt = null;
		  // A primary format equal to DrawingAttributeParser.defaultStyles counts as unset, so the
		  // chart style's getYAxis formatting is tried instead.
		  if (!axisSpec.findMatchingEntry().primaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
		    vfmt = axisSpec.findMatchingEntry().getPrimaryFormatting();
		  }
		  if(vfmt == null){
		    IntValue2 st = axisSpec.getIntValue();
		    if(st != null){
		      ChartStyle cs = new ChartStyle(st.getValue());
		      FillSpec axis = cs.getYAxis();
		      vfmt = axis.apply(frame.getRoot());
		    }
		  }
		  
		  if(vfmt != null){
		    plot.primaryPaint = new Paint();
		    applyLineStyle(plot.primaryPaint, vfmt);
		  }else
		    return;
		  
		  for(int i = 0; i < plot.primaryPositions.length; i++){
		    canvas.drawPath(linePath(bounds.left, (float)plot.primaryPositions[i], bounds.right, (float) plot.primaryPositions[i]),
		        plot.primaryPaint);
		  }
		}
	
	/**
	 * Draws minor horizontal gridlines at the minor value ticks, gated by
	 * findMatchingEntry().isFlipVertical(). It uses the secondary format, or the chart style's
	 * getOrigin as a fallback, and keeps the paint in plot.secondaryPaint.
	 */
	private void drawYGrid(final Axis axisSpec, Canvas canvas, final PlotState plot){
		  if (bounds == null)
		    return;
		  if (!axisSpec.findMatchingEntry().isFlipVertical())
		    return;
		  LineStyleResolver hfmt = null;
		  if (!axisSpec.findMatchingEntry().secondaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
		    hfmt = axisSpec.findMatchingEntry().getSecondaryFormatting();
		  }
		  if(hfmt == null){
		    IntValue2 st = axisSpec.getIntValue();
		    if(st != null){
		      ChartStyle cs = new ChartStyle(st.getValue());
		      FillSpec axis = cs.getOrigin();
		      hfmt = axis.apply(frame.getRoot());
		    }
		  }
		  if(hfmt != null){
		    plot.secondaryPaint = new Paint();
		    applyLineStyle(plot.secondaryPaint, hfmt);
		  }else
		    return;
		  
		  AxisScale.AxisScaleData range = (AxisScale.AxisScaleData) axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries());
		  // A non-null base means buildXCoordinates placed the minor ticks on a log scale. Here it
		  // only decides whether lines are skipped.
		  Double base = range.base;
		  
		  // On a log axis no index is skipped, so every minor position gets a line.
		  for(int i = 0; i < plot.secondaryPositions.length; i++){
		    // on a linear scale every fifth minor gridline is left out
		    if(base == null && i % 5 == 0)
		      continue;
		    canvas.drawPath(linePath(bounds.left, (float) plot.secondaryPositions[i], bounds.right, (float) plot.secondaryPositions[i]),
		        plot.secondaryPaint);
		  }  
		}
	
	/**
	 * Draws vertical gridlines from bottom to top of the plot at the category boundaries in
	 * primaryXs, when the category record's isFlipHorizontal() is true. The paint is stored in
	 * plot.tertiaryPaint.
	 */
	private void drawXAxis(final Axis axisSpec, Canvas canvas, final PlotState plot){
		  if (bounds == null)
		    return;
		  if (!axisSpec.findMatchingRecord().isFlipHorizontal())
		  return;
		  LineStyleResolver vfmt = null;
		  if (!axisSpec.findMatchingRecord().primaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
		    vfmt = axisSpec.findMatchingRecord().getPrimaryFormatting();
		  }
		  if(vfmt == null){
		    IntValue2 st = axisSpec.getIntValue();
		    if(st != null){
		      ChartStyle cs = new ChartStyle(st.getValue());
		      FillSpec axis = cs.getYAxis();
		      vfmt = axis.apply(frame.getRoot());
		    }
		  }
		  if(vfmt != null){
		    plot.tertiaryPaint = new Paint();
		    applyLineStyle(plot.tertiaryPaint, vfmt);
		  }else
		    return;
		  for(int i = 0; i < plot.primaryXs.length; i++){
		    canvas.drawPath(linePath((float) plot.primaryXs[i], bounds.bottom, (float) plot.primaryXs[i], bounds.top),
		        plot.tertiaryPaint);
		  }  
		}
	
	/**
	 * Works like drawXAxis, but at the half-slot positions in secondaryXs and gated by
	 * isFlipVertical(). It uses the secondary format or the getOrigin fallback and stores the
	 * paint in plot.quaternaryPaint.
	 */
	private void drawYAxis(final Axis axisSpec, Canvas canvas, final PlotState plot){
	    if (bounds == null)
	      return;
	    if (!axisSpec.findMatchingRecord().isFlipVertical())
	      return;
	    LineStyleResolver vfmt = null;
	    if (!axisSpec.findMatchingRecord().secondaryFormatting.equals(DrawingAttributeParser.defaultStyles)) {
	      vfmt = axisSpec.findMatchingRecord().getSecondaryFormatting();
	    }
	    if(vfmt == null){
	      IntValue2 st = axisSpec.getIntValue();
	      if(st != null){
	        ChartStyle cs = new ChartStyle(st.getValue());
	        FillSpec axis = cs.getOrigin();
	        vfmt = axis.apply(frame.getRoot());
	      }
	    }
	    if(vfmt != null){
	      plot.quaternaryPaint = new Paint();
	      applyLineStyle(plot.quaternaryPaint, vfmt);
	    }else
	      return;
	    
	    for(int i = 0; i < plot.secondaryXs.length; i++){
	      canvas.drawPath(linePath((float) plot.secondaryXs[i], bounds.bottom, (float) plot.secondaryXs[i], bounds.top),
	          plot.quaternaryPaint);
	    }  
	}
	
	/**
	 * Draws one polyline per series through the points buildYCoordinates placed. Each line is
	 * stroked with a paint built from the series' fill and line format.
	 */
	private void drawDataLines(final Axis axisSpec, Canvas canvas, final PlotState plot)
	{
		if(bounds == null )
			return;
		// The array is sized by the value matrix rows but filled per entry of the series list, so
		// both counts are expected to match.
		Paint[] setPaints = new Paint[plot.seriesCount];
		// Unlike the legend, the fallback chart style comes from this axis group's getIntValue,
		// not from the shape.
		GridGeometry dataPtStyle = (GridGeometry) (axisSpec.getIntValue() == null ? null : new ChartStyle(axisSpec.getIntValue().getValue()));
		int seriesMax = axisSpec.getSeries().getMaxIndex();
		SeriesCollection fullSeries = axisSpec.getSeries();
		List seriesList = fullSeries.series;
		for(int i = 0; i < seriesList.size(); i++){
			DataSeries currentSeries = (DataSeries) seriesList.get(i);
			int index = currentSeries.index;
			ComplexValue ofmt = currentSeries.labelStyle;
			
			setPaints[i] = new Paint();
			setPaints[i].setAntiAlias(true);
			setPaints[i].setStyle(Paint.Style.STROKE);
			if(ofmt != null){
				new ShaderPainter().applyFill(setPaints[i], ofmt, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
			}
			else if(dataPtStyle != null){
				new ShaderPainter().applyFillFrom(setPaints[i] , dataPtStyle.getRow(index, seriesMax), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
			}
			
			LineStyleResolver ofmt1 = currentSeries.getFormat();
			if(ofmt1 == null && dataPtStyle != null){
				dataPtStyle.getPoint(index, seriesMax).apply(frame.getRoot());
				setPaints[i].setStrokeWidth(getContext().emuToPixels(28448));
			}
			else if(ofmt1 != null)
				setPaints[i].setStrokeWidth(getContext().emuToPixels(ofmt1.getFlagValue())); 	
		}
		
		
		Path[] dataPaths = new Path[plot.seriesCount];
		// Each path takes pointCount points, the number of category labels, so each value row
		// needs at least that many entries. The first point starts the path and the rest join with
		// straight segments; a single point gives a path with no visible segment.
		for(int i = 0; i < plot.seriesCount; i++){
			dataPaths[i] = new Path();
			for(int j = 0; j < plot.pointCount; j++){
				if(j == 0)
					dataPaths[i].moveTo((float) plot.primaryGridXs[i][j] , (float) plot.primaryGridYs[i][j]);
				else
					dataPaths[i].lineTo((float) plot.primaryGridXs[i][j] , (float) plot.primaryGridYs[i][j]);
			}
			canvas.drawPath(dataPaths[i], setPaints[i]);
		}
		return;
	}
	
	/**
	 * Fills in the value axis geometry for one group: tick mark styles, the x and y of major and
	 * minor ticks, and the per-series arrays that buildYCoordinates later fills with data point
	 * positions. It must run before buildYCoordinates.
	 */
	private void buildXCoordinates(final Axis axisSpec, final PlotState plot){
		if(bounds == null || axisSpec.getCategoryCharts().size() == 0)
			return;

		CategoryChart cats = axisSpec.findMatchingEntry();
		if (cats.getMajorTick() != null){
	      // Tick styles change only when the entry supplies them. Otherwise the Cross default from
	      // PlotState stays, or the value from an earlier build.
	      plot.primaryAxisStyle = cats.getMajorTick();
	    }
	    if(cats.getMinorTick() != null){
	      plot.secondaryAxisStyle = cats.getMinorTick();
	    }
		
		AxisScale.AxisScaleData range = (AxisScale.AxisScaleData) axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries());
		SeriesCollection fullSeries = axisSpec.getSeries();
		double[][] primaryLabels = fullSeries.getValueMatrix();
		// One row per series; each row gets coordinate arrays as long as its values.
		plot.seriesCount = primaryLabels.length;
		plot.primaryGridXs =  new double[plot.seriesCount][];
	    plot.primaryGridYs =  new double[plot.seriesCount][];
	       
	    for(int i = 0; i < primaryLabels.length; i++)
			for(int j = 0; j < primaryLabels[i].length; j++){
				plot.primaryGridXs[i] = new double[primaryLabels[i].length];
				plot.primaryGridYs[i] = new double[primaryLabels[i].length];
			}
		
		List neededTicks = range.majorTicks;
		List neededTicks1 = range.minorTicks;
		Double base = range.base;
		AxisProperties axisProps = axisSpec.findMatchingRecord();
		
		// columns is the number of category labels and sets the width of one category slot below.
		int columns = axisSpec.getSeries().getLabels().length;
		
		// getAngle's result is used as a 1-based category position for the axis crossing; 0 leaves
		// the axis at the plot edge.
		double angle = axisSpec.findMatchingEntry().getAngle(axisSpec.getSeries());
		
		// Tick heights count up from the bottom for MinMax and down from the top for MaxMin, with
		// major ticks evenly spaced. For example, bounds 50 to 330 with five major ticks give a 70
		// px step and heights 330, 260, 190, 120 and 50. At least two ticks are needed for a
		// finite step, and other modes leave the tick arrays as they were.
		switch(axisSpec.findMatchingEntry().position.getMode()){
		case MinMax:
			if(base == null){
				double secondaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks1.size() - 1);
				double primaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks.size() - 1);
				plot.secondaryValues = new double[neededTicks1.size()];
				plot.secondaryPositions = new double[neededTicks1.size()];
				for(int i = 0; i < neededTicks1.size(); i++){
					plot.secondaryValues[i] = bounds.left;
					plot.secondaryPositions[i] = bounds.bottom - secondaryUnitLength * i;
				}
				plot.primaryValues = new double[neededTicks.size()];
				plot.primaryPositions = new double[neededTicks.size()];
				for(int i = 0; i < neededTicks.size(); i++){
					plot.primaryValues[i] = bounds.left;
					plot.primaryPositions[i] = bounds.bottom - primaryUnitLength * i;
				}
			}
			else{
				double primaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks.size() - 1);
				plot.secondaryValues = new double[neededTicks1.size()];
				plot.secondaryPositions = new double[neededTicks1.size()];

				for(int i = 0; i < neededTicks1.size(); i++){
					plot.secondaryValues[i] = bounds.left;
					// On a log axis a minor tick sits log_base(value) major steps from the start.
					// For example, base 10, a 70 px step and value 50 give 1.699 × 70 ≈ 119 px
					// above the bottom.
					double log_ssplace = Math.log10((Double) neededTicks1.get(i)) / Math.log10(base);
					plot.secondaryPositions[i] = bounds.bottom - log_ssplace * primaryUnitLength;
				}
				plot.primaryValues = new double[neededTicks.size()];
				plot.primaryPositions = new double[neededTicks.size()];

				for(int i = 0; i < neededTicks.size(); i++){
					plot.primaryValues[i] = bounds.left;
					plot.primaryPositions[i] = bounds.bottom - primaryUnitLength * i;
				}
			}
			break;
		case MaxMin:
			if(base == null){
				double secondaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks1.size() - 1);
				double primaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks.size() - 1);
				plot.secondaryValues = new double[neededTicks1.size()];
				plot.secondaryPositions = new double[neededTicks1.size()];

				for(int i = 0; i < neededTicks1.size(); i++){
					plot.secondaryValues[i] = bounds.left;
					plot.secondaryPositions[i] = bounds.top + secondaryUnitLength * i;
				}
				plot.primaryValues = new double[neededTicks.size()];
				plot.primaryPositions = new double[neededTicks.size()];

				for(int i = 0; i < neededTicks.size(); i++){
					plot.primaryValues[i] = bounds.left;
					plot.primaryPositions[i] = bounds.top + primaryUnitLength * i;
				}
			}
			else{
				double primaryUnitLength = (bounds.bottom - bounds.top) / (neededTicks.size() - 1);
				plot.secondaryValues = new double[neededTicks1.size()];
				plot.secondaryPositions = new double[neededTicks1.size()];

				for(int i = 0; i < neededTicks1.size(); i++){
					plot.secondaryValues[i] = bounds.left;
					double log_ssplace = Math.log10((Double) neededTicks1.get(i)) / Math.log10(base);
					plot.secondaryPositions[i] = bounds.top + log_ssplace * primaryUnitLength;
				}
				plot.primaryValues = new double[neededTicks.size()];
				plot.primaryPositions = new double[neededTicks.size()];

				for(int i = 0; i < neededTicks.size(); i++){
					plot.primaryValues[i] = bounds.left;
					plot.primaryPositions[i] = bounds.top + primaryUnitLength * i;
				}
			}
			break;
		default:
		}
		
		// shift the value axis to where it crosses the category axis
		 switch(axisProps.position.getMode()){
	      // Reversed categories move the axis to the right edge, then one slot left per crossing
	      // position beyond the first, with the crossing value clamped to columns + 1. For
	      // example, width 400 with four labels gives 100 px slots, and a crossing value of 2 puts
	      // the axis at right - 100.
	      case MaxMin:
	        double primaryLabelLength = bounds.width() / columns;
	        for(int i = 0; i < plot.primaryValues.length; i++){
	          if(angle == 0.0)
	            plot.primaryValues[i] = bounds.right;
	          else{
	            if(angle > columns + 1)
	              angle = columns + 1;
	            plot.primaryValues[i] = bounds.right - primaryLabelLength * (angle - 1);
	          }
	        }
	        for(int i = 0; i < plot.secondaryValues.length; i++){
	          if(angle == 0.0)
	            plot.secondaryValues[i] = bounds.right;
	          else{
	            if(angle > columns + 1)
	              angle = columns + 1;
	            plot.secondaryValues[i] = bounds.right - primaryLabelLength * (angle - 1);
	          }
	        }
	        break;
	      // Forward categories add (angle - 1) slots to the left-edge x set above, and columns + 1
	      // reaches the right edge. For example, a crossing value of 3 with 100 px slots moves the
	      // axis to left + 200.
	      case MinMax:
	        if(angle != 0.0){
	          if( angle > columns + 1)
	            angle = columns + 1;
	          double primaryLabelLength1 = bounds.width() / columns;
	          for(int i = 0; i < plot.primaryValues.length; i++){
	            plot.primaryValues[i] += (angle - 1) * primaryLabelLength1;
	          }
	          for(int i = 0; i < plot.secondaryValues.length; i++){
	            plot.secondaryValues[i] += (angle - 1) * primaryLabelLength1;
	          }
	        } 
	          break;
		 }
		
	}
	
	/**
	 * Places the category axis and the data points for one group: category tick x positions, the
	 * height where the category axis crosses the value axis, and each series point's x and y. It
	 * reads bounds and the per-series arrays that buildXCoordinates allocated.
	 */
	private void buildYCoordinates(final Axis axisSpec,  final PlotState plot){
		if(bounds == null|| axisSpec.getCategoryAxes().size() == 0)
			return;
		CategoryAxis cats = axisSpec.findMatchingRecord();
		SeriesCollection labelValues = axisSpec.getSeries();
		String[] labelArray = labelValues.getLabels();
		int columns = labelArray.length;
		// Each series path drawn by drawDataLines uses this many points.
		plot.pointCount = columns;
		// getLineCount() multiplies the tick spacing below; with 1, a major tick falls on each
		// slot boundary.
		int points = cats.getLineCount();
		
		if (cats.getMajorTick() != null){
	      plot.primaryLineStyle = cats.getMajorTick();
	    }
	    if(cats.getMinorTick() != null){
	      plot.secondaryLineStyle = cats.getMinorTick();
	    }
	    
		CategoryChart cat = axisSpec.findMatchingEntry();

		SeriesCollection fullSeries = axisSpec.getSeries();
		double[][] spread = fullSeries.getValueMatrix();
		double yplace = cats.getAngle(axisSpec.getSeries());
		AxisScale.AxisScaleData range = (AxisScale.AxisScaleData) axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries());
		Double base = range.base;
		
		double xDist = bounds.width() / columns;
		double betweenBars = xDist / 2;
		
		plot.primaryXs = new double[columns + 1];
		plot.primaryYs = new double[columns + 1];
		// Major category ticks mark columns + 1 boundaries. For example, width 400 and four labels
		// give xDist 100 and x = left + 0, 100, …, 400 when getLineCount() is 1.
		for(int i = 0; i < columns + 1; i++){
		  plot.primaryXs[i] = bounds.left + xDist * points * i;
		  plot.primaryYs[i] = bounds.bottom;
		}
		plot.secondaryXs = new double[columns * 2];
		plot.secondaryYs = new double[columns * 2];
		// Minor ticks step by half a slot, 2 × columns of them starting at the left edge; with the
		// numbers above they fall at 0, 50, …, 350.
		for(int i = 0; i < columns * 2; i++){
		  plot.secondaryXs[i] = bounds.left + betweenBars * points * i;
		  plot.secondaryYs[i] = bounds.bottom;
		}
		
		// The value axis entry's orientation decides whether heights count from the bottom
		// (MinMax) or from the top (MaxMin).
		switch(cat.position.getMode()){
		case MinMax:
			
			// On a linear scale a value v sits at (v - min) / (max - min) of the plot height. For
			// example, min 0, max 100, height 280 and v = 25 give 70 px. The category axis uses
			// the crossing value from getAngle in the same way.
			if(base == null){
				double maxY = axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries()).getMaximum();
				double minY = axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries()).getMinimum();
				double height = (yplace - minY) / (maxY - minY) * bounds.height();
				for(int i = 0; i < plot.primaryYs.length; i++)
					plot.primaryYs[i] = bounds.bottom - height;
				for(int i = 0; i < plot.secondaryYs.length; i++)
					plot.secondaryYs[i] = bounds.bottom - height;
				
				for(int i = 0; i < plot.primaryGridYs.length; i++)
					for(int j = 0; j < plot.primaryGridYs[i].length; j++){
					double gridHeight = (spread[i][j] - minY) / (maxY - minY) * bounds.height();
					plot.primaryGridYs[i][j] = bounds.bottom - gridHeight;
				}
				
				
			}
			else{
				// On a log scale a height is log_base(v) major steps, with the step taken from the
				// number of major ticks. A crossing value of 0 is replaced by 1 so the axis lands
				// at the start instead of taking log 0. For example, base 10, step 70 and v = 100
				// give 140 px.
				double yPlaceLimit = bounds.height() / (range.majorTicks.size() - 1);
		        double ssPlace = (yplace == 0.0 ? 1.0 : yplace);
		        ssPlace = Math.log10(ssPlace) / Math.log10(base);
		        for(int i = 0; i < plot.primaryYs.length; i++)
		          plot.primaryYs[i] = bounds.bottom - ssPlace * yPlaceLimit;
		        for(int i = 0; i < plot.secondaryYs.length; i++)
		          plot.secondaryYs[i] = bounds.bottom - ssPlace * yPlaceLimit;
		        
		        for(int i = 0; i < plot.primaryGridYs.length; i++)
		        	for(int j = 0; j < plot.primaryGridYs[i].length; j++){
		        double gridHeight = Math.log10(spread[i][j])/ Math.log10(base) * yPlaceLimit;
		        	plot.primaryGridYs[i][j] = bounds.bottom - gridHeight;
		        }
			}
			break;
		// Uses the same formulas, measured downward from the top.
		case MaxMin:
			if(base == null){
				double maxY = axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries()).getMaximum();
				double minY = axisSpec.findMatchingEntry().getAxisRange(axisSpec.getSeries()).getMinimum();
				double height = (yplace - minY) / (maxY - minY) * bounds.height();
				for(int i = 0; i < plot.primaryYs.length; i++)
				plot.primaryYs[i] = bounds.top + height;
				for(int i = 0; i < plot.secondaryYs.length; i++)
					plot.secondaryYs[i] = bounds.top + height;
				
				for(int i = 0; i < plot.primaryGridYs.length; i++)
					for(int j = 0; j < plot.primaryGridYs[i].length; j++){
					double gridHeight = (spread[i][j] - minY) / (maxY - minY) * bounds.height();
					plot.primaryGridYs[i][j] = bounds.top + gridHeight;
				}
				
			}
			else{
				double yPlaceLimit = bounds.height() / (range.majorTicks.size() - 1);
		        double ssPlace = (yplace == 0.0 ? 1.0 : yplace);
		        ssPlace = Math.log10(ssPlace) / Math.log10(base);
		        for(int i = 0; i < plot.primaryYs.length; i++)
		          plot.primaryYs[i] = bounds.top + ssPlace * yPlaceLimit;
		        for(int i = 0; i < plot.secondaryYs.length; i++)
		          plot.secondaryYs[i] = bounds.top + ssPlace * yPlaceLimit;
		        
		        for(int i = 0; i < plot.primaryGridYs.length; i++)
		        	for(int j = 0; j < plot.primaryGridYs[i].length; j++){
		        double gridHeight = Math.log10(spread[i][j])/ Math.log10(base) * yPlaceLimit;
		        plot.primaryGridYs[i][j] = bounds.top + gridHeight;
		        }
			}
			break;
		}
		
		// data points sit in the middle of each category slot
		 switch(cats.position.getMode()){
		 // For example, 100 px slots put points at left + 50, 150, 250, …, while MaxMin mirrors
		 // them from the right edge so the first value is rightmost.
		 case MinMax:
			 for(int i = 0; i < plot.primaryGridXs.length; i++)
				 for(int j = 0; j < plot.primaryGridXs[i].length; j++){
				 plot.primaryGridXs[i][j] = bounds.left + betweenBars + xDist * j;
			 }
			 break;
		 case MaxMin:
			 for(int i = 0; i < plot.primaryGridXs.length; i++)
				 for(int j = 0; j < plot.primaryGridXs[i].length; j++){
				 plot.primaryGridXs[i][j] = bounds.right - betweenBars - xDist * j;
			 }
			 break;
		 }
		 
	}
	
	/**
	 * Writes the value axis tick labels beside each major tick, in the same format maxLabelWidth
	 * measured. It reads primaryValues and primaryPositions by tick index, so those arrays must
	 * come from the same major tick list.
	 */
	private void drawXTickLabels(final Axis axisSpec, Canvas canvas, final PlotState plot){
		if(bounds == null)
			return;
		if(axisSpec.findMatchingEntry() == null)
			return;
		applyTextStyle(axisSpec.findMatchingEntry().textStyle);
		CategoryChart cat = axisSpec.findMatchingEntry();
		// With the category axis in MaxMin the sign flips. For example, axis x 60 and a 24 px
		// label give x = 60 - 24 - 10 = 26 normally, and 60 + 24 + 10 = 94 when reversed.
		int yStatus = 1;
	    switch(axisSpec.findMatchingRecord().position.getMode()){
	    case MaxMin:
	      yStatus = -1;
	      break;
	    }
	    
	    AxisScale.AxisScaleData range = (AxisScale.AxisScaleData) cat.getAxisRange(axisSpec.getSeries());
		List neededTicks = range.majorTicks;
		float xOffset = yStatus * 10;
	
		 for(int i = 0; i < neededTicks.size(); i++){
		        float xDownSideLength = 0.0f;
		        double d = (Double) neededTicks.get(i);
		        if(d == (int) d){
		          int iside = (int) d;
		          xDownSideLength = getContext().getTextMeasurer().measureString(String.valueOf(iside));
		          float labelheight = getContext().getTextMeasurer().getFontSpacing();
		          // Adding a quarter of the font spacing to the baseline lowers the text toward
		          // the tick's height.
		          canvas.drawText(String.valueOf(iside), (float)(plot.primaryValues[i]-xDownSideLength * yStatus - xOffset), (float)plot.primaryPositions[i] + labelheight/4, getContext().getTextMeasurer().getPaint());
		        }
		        else{
		          BigDecimal bigd = new BigDecimal(d);
		          bigd = bigd.setScale(3, RoundingMode.DOWN);
		          xDownSideLength = getContext().getTextMeasurer().measureString(bigd.toString());
		          float labelheight = getContext().getTextMeasurer().getFontSpacing();
		          canvas.drawText(bigd.setScale(3, RoundingMode.DOWN).toString(), (float)(plot.primaryValues[i]-xDownSideLength * yStatus - xOffset), (float)plot.primaryPositions[i] + labelheight/4, getContext().getTextMeasurer().getPaint());
		        }
		 }  
	}
	
	/**
	 * Writes each category label centred in its slot, one font spacing below the category axis, or
	 * above it when the value axis runs MaxMin.
	 */
	private void drawYTickLabels(final Axis axisSpec, Canvas canvas, final PlotState plot){
		if(bounds == null)
			return;
		if(axisSpec.findMatchingRecord() == null)
			return;
		applyTextStyle(axisSpec.findMatchingRecord().textStyle);
		String[] labelNames = axisSpec.getSeries().getLabels();
		// xplace is the slot width, and the centring offset is (slot - text width) / 2; for
		// example, 35 for a 30 px label in a 100 px slot.
		double xplace = (bounds.right - bounds.left) / labelNames.length;
		int yStatus = 1;
	    switch(axisSpec.findMatchingEntry().position.getMode()){
	    case MaxMin:
	      yStatus = -1;
	      break;
	    }
	    switch(axisSpec.findMatchingRecord().position.getMode()){
	    case MinMax:
	      for(int i = 0; i < labelNames.length; i++){
	        // A null label leaves its slot empty.
	        if(labelNames[i] == null)
	          continue;
	        float xDownSideLength = getContext().getTextMeasurer().measureString(labelNames[i]);
	        float labelheight = getContext().getTextMeasurer().getFontSpacing();
	        double middlePos = (xplace - xDownSideLength) / 2;
	        canvas.drawText(labelNames[i], (float)(plot.primaryXs[i] + middlePos), (float)plot.primaryYs[i] + labelheight * yStatus, getContext().getTextMeasurer().getPaint());
	      }
	      break;
	    case MaxMin:
	      for(int i = 0; i < labelNames.length; i++){
	        if(labelNames[i] == null)
	          continue;
	        float xDownSideLength = getContext().getTextMeasurer().measureString(labelNames[i]);
	        float labelheight = getContext().getTextMeasurer().getFontSpacing();
	        double middlePos = (xplace - xDownSideLength) / 2;
	        // Reversed categories put label i in slot columns - 1 - i, matching the right-to-left
	        // data points.
	        canvas.drawText(labelNames[i], (float)(plot.primaryXs[labelNames.length - i - 1] + middlePos), (float)plot.primaryYs[i] + labelheight * yStatus, getContext().getTextMeasurer().getPaint());
	      }
	      break;
	    }
	}
	

	
	/** Pixel positions of ticks, gridlines and data points for one axis group. */
	public final class PlotState{
		/**
		 * Rows of the value matrix, one per series.
		 */
		int seriesCount;
		/**
		 * Number of category labels, which is also the number of points drawn per series.
		 */
		int pointCount;
		/**
		 * x of the value axis at each major tick, after the crossing shift.
		 */
		double[] primaryValues;
		/**
		 * y of each major value tick.
		 */
		double[] primaryPositions;
		/**
		 * x of the value axis at each minor tick.
		 */
		double[] secondaryValues;
		/**
		 * y of each minor value tick.
		 */
		double[] secondaryPositions;
		/**
		 * Major and minor tick mark placement on the value axis.
		 */
		AxisScaling.TickMarkPosition primaryAxisStyle;
		AxisScaling.TickMarkPosition secondaryAxisStyle;
		
		/**
		 * Category boundary x positions (columns + 1 of them).
		 */
		double[] primaryXs;
		/**
		 * Category axis y at each boundary.
		 */
		double[] primaryYs;
		/**
		 * Half-slot x positions (2 × columns) and, next, their y.
		 */
		double[] secondaryXs;
		double[] secondaryYs;
		/**
		 * Major and minor tick mark placement on the category axis.
		 */
		AxisScaling.TickMarkPosition primaryLineStyle;
		AxisScaling.TickMarkPosition secondaryLineStyle;
		
		/**
		 * Pixel coordinates of the data line, indexed by series and then by point.
		 */
		double[][] primaryGridXs;
		double[][] primaryGridYs;
		/**
		 * Paints recreated by the gridline and axis drawing methods on each draw.
		 */
		Paint primaryPaint;
		Paint secondaryPaint;
		Paint tertiaryPaint;
		Paint quaternaryPaint;
		
		/**
		 * Starts every tick style at Cross so that tick drawing has a mode when an axis supplies
		 * none.
		 */
		public PlotState(){
			primaryAxisStyle = AxisScaling.TickMarkPosition.Cross;
			secondaryAxisStyle = AxisScaling.TickMarkPosition.Cross;
			
			primaryLineStyle = AxisScaling.TickMarkPosition.Cross;
			secondaryLineStyle = AxisScaling.TickMarkPosition.Cross;
		}
	}
}
