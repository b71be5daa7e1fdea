package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a parsed chart part (c:chartSpace) into the chart model that DrawableFactory draws, by the
 * first chart group of the plot area: a bar chart (c:barChart) becomes a BarChartModel frame whose
 * primary group, and secondary group where a second barChart is given, holds the series, the value
 * axes (valAx) and the category axes (catAx); a 3-D bar chart a Bar3DChart2 that holds them itself;
 * a line chart an Axis frame whose cross axis and secondary axis are its groups; a pie chart a
 * ChartValues and a bar-of-pie or pie-of-pie chart a PieChartOptions, each holding its series. The
 * frame carries the fills of the chart space and the plot area, the title and the legend.
 */
public final class ChartConverter {

	/** The relationships of the part that holds the chart, for the pictures of its fills. */
	private final PackagePart relationships;

	private final ResourceKey partKey;

	private final HashMap<ResourceKey, CompositeKey> imageMap;

	public ChartConverter(PackagePart relationships, ResourceKey partKey, HashMap<ResourceKey, CompositeKey> imageMap) {
		this.relationships = relationships;
		this.partKey = partKey;
		this.imageMap = imageMap;
	}

	/**
	 * The chart at the frame's place, or null when the plot area holds none of these chart types.
	 */
	public final ChartModel convert(ChartSpace space, CompositeKey key, String name, ShapeTransform transform,
			DocumentContext2 context) {
		if (space.chart == null || space.chart.plotArea == null) {
			return null;
		}
		PlotArea plotArea = space.chart.plotArea;
		// the chart style (c:style) gives the fills that the part leaves out; 2 where it gives none, as ChartModel reads it
		IntValue2 style = IntValue2.valueOf(space.style == null ? 2 : (int) space.style.value);

		ChartModel.ChartModelBuilder<?> frame;
		if (!plotArea.barCharts.isEmpty()) {
			BarChartModel.BarChartBuilder primary = convertBars(plotArea.barCharts.get(0), plotArea, key, name, style);
			BarChartModel.BarChartBuilder bars = new BarChartModel.BarChartBuilder(key, name);
			bars.directionAttr = primary.directionAttr;
			bars.groupingAttr = primary.groupingAttr;
			bars.series = primary.series;
			bars.withPrimaryGroup(primary.buildBarChart(context));
			if (plotArea.barCharts.size() > 1) {
				BarChartModel.BarChartBuilder secondary = convertBars(plotArea.barCharts.get(1), plotArea, key, name, style);
				bars.series = join(primary.series, secondary.series);
				bars.withSecondaryGroup(secondary.buildBarChart(context));
			}
			frame = bars;
		} else if (!plotArea.bar3DCharts.isEmpty()) {
			Bar3DChart bars = plotArea.bar3DCharts.get(0);
			Bar3DChart2.Bar3DChartBuilder bars3D = new Bar3DChart2.Bar3DChartBuilder(key, name);
			bars3D.directionAttr = bars.barDir == null ? null : EnumValue.of(DrawingAttributeParser.parseBarDirection(bars.barDir.value));
			bars3D.groupingAttr = bars.grouping == null ? null : EnumValue.of(DrawingAttributeParser.parseBarGrouping(bars.grouping.value));
			bars3D.gapWidthAttr = bars.gapWidth == null ? null : IntValue2.valueOf((int) bars.gapWidth.value);
			bars3D.gapDepthAttr = bars.gapDepth == null ? null : IntValue2.valueOf((int) bars.gapDepth.value);
			bars3D.shapeAttr = bars.shape == null ? null : EnumValue.of(DrawingAttributeParser.parseShapeType(bars.shape.value));
			bars3D.axisId1Attr = bars.axIds.size() > 0 ? IntValue2.valueOf((int) bars.axIds.get(0).value) : null;
			bars3D.axisId2Attr = bars.axIds.size() > 1 ? IntValue2.valueOf((int) bars.axIds.get(1).value) : null;
			bars3D.axisId3Attr = bars.axIds.size() > 2 ? IntValue2.valueOf((int) bars.axIds.get(2).value) : null;
			bars3D.series = convertSeries(bars.series);
			bars3D.categoryCharts = convertValueAxes(plotArea.valueAxes);
			bars3D.categoryAxes = convertCategoryAxes(plotArea.categoryAxes);
			frame = bars3D;
		} else if (!plotArea.lineCharts.isEmpty()) {
			Axis.AxisBuilder primary = convertLines(plotArea.lineCharts.get(0), plotArea, key, name, style);
			Axis.AxisBuilder lines = new Axis.AxisBuilder(key, name);
			lines.series = primary.series;
			lines.setCrossAxis(primary.buildAxis(context));
			if (plotArea.lineCharts.size() > 1) {
				Axis.AxisBuilder secondary = convertLines(plotArea.lineCharts.get(1), plotArea, key, name, style);
				lines.series = join(primary.series, secondary.series);
				lines.setSecondaryAxis(secondary.buildAxis(context));
			}
			frame = lines;
		} else if (!plotArea.pieCharts.isEmpty()) {
			PieChart pie = plotArea.pieCharts.get(0);
			ChartValues.Builder values = new ChartValues.Builder(key, name);
			// the angle of the first slice, clockwise from the top
			values.values = pie.firstSliceAngle == null ? null : IntValue2.valueOf((int) pie.firstSliceAngle.value);
			values.series = convertPieSeries(pie.series);
			frame = values;
		} else if (!plotArea.ofPieCharts.isEmpty()) {
			OfPieChart ofPie = plotArea.ofPieCharts.get(0);
			PieChartOptions.PieChartBuilder options = new PieChartOptions.PieChartBuilder(key, name);
			options.chartType = ofPie.ofPieType == null ? null : EnumValue.of(DrawingAttributeParser.parseOfPieType(ofPie.ofPieType.value));
			// the gap between the pie and the second plot, and the second plot's size, both in percent
			options.startAngle = ofPie.gapWidth == null ? null : IntValue2.valueOf((int) ofPie.gapWidth.value);
			options.opacity = ofPie.secondPieSize == null ? null : IntValue2.valueOf((int) ofPie.secondPieSize.value);
			// which points go to the second plot: the split type, its value and, for a custom split, the points
			options.labelPosition = ofPie.splitType == null ? null : EnumValue.of(DrawingAttributeParser.parseSplitType(ofPie.splitType.value));
			options.explode = ofPie.splitPos == null ? null : DoubleProperty.valueOf(ofPie.splitPos.value);
			if (ofPie.custSplit != null) {
				options.colors = new ArrayList<IntValue2>();
				for (UnsignedInt point : ofPie.custSplit.secondPiePoints) {
					options.colors.add(IntValue2.valueOf((int) point.value));
				}
			}
			options.series = convertPieSeries(ofPie.series);
			// its renderer places the plot only by a layout: the whole frame
			options.plotLayout = ChartProperties.DEFAULTS;
			frame = options;
		} else {
			return null;
		}
		frame.transform = transform;
		frame.withIntValue(style);
		if (space.shapeProperties != null) {
			frame.complexValue = new FillConverter(relationships, partKey, imageMap).convertFill(space.shapeProperties);
		}
		if (plotArea.shapeProperties != null) {
			frame.plotFormat = new FillConverter(relationships, partKey, imageMap).convertFill(plotArea.shapeProperties);
		}
		frame.title = convertTitle(space.chart.title);
		if (space.chart.legend != null) {
			AxisSpec.AxisSpecBuilder legend = new AxisSpec.AxisSpecBuilder();
			legend.position = space.chart.legend.legendPos == null ? null
					: EnumValue.of(DrawingAttributeParser.parseLegendPosition(space.chart.legend.legendPos.value));
			frame.axisSpec = legend.build();
		}
		return frame.buildChart(context);
	}

	/** A bar chart group: its direction, grouping, gap, overlap, axis ids, series and the axes. */
	private BarChartModel.BarChartBuilder convertBars(BarChart bars, PlotArea plotArea, CompositeKey key, String name, IntValue2 style) {
		BarChartModel.BarChartBuilder group = new BarChartModel.BarChartBuilder(key, name);
		group.directionAttr = bars.barDir == null ? null : EnumValue.of(DrawingAttributeParser.parseBarDirection(bars.barDir.value));
		group.groupingAttr = bars.grouping == null ? null : EnumValue.of(DrawingAttributeParser.parseBarGrouping(bars.grouping.value));
		group.gapWidthAttr = bars.gapWidth == null ? null : IntValue2.valueOf((int) bars.gapWidth.value);
		group.overlapAttr = bars.overlap == null ? null : IntValue2.valueOf(bars.overlap.value);
		if (bars.axIds.size() == 2) {
			group.axisId1Attr = IntValue2.valueOf((int) bars.axIds.get(0).value);
			group.axisId2Attr = IntValue2.valueOf((int) bars.axIds.get(1).value);
		}
		group.series = convertSeries(bars.series);
		group.categoryCharts = convertValueAxes(plotArea.valueAxes);
		group.categoryAxes = convertCategoryAxes(plotArea.categoryAxes);
		group.withIntValue(style);
		return group;
	}

	/**
	 * A line chart group: its grouping, axis ids, the axes and each ser with its line (spPr ln) as
	 * the series' format and the line's colour as its fill.
	 */
	private Axis.AxisBuilder convertLines(LineChart lines, PlotArea plotArea, CompositeKey key, String name, IntValue2 style) {
		Axis.AxisBuilder group = new Axis.AxisBuilder(key, name);
		group.colorSeries2 = lines.grouping == null ? null : EnumValue.of(DrawingAttributeParser.parseLineGrouping(lines.grouping.value));
		if (lines.axisIds.size() == 2) {
			group.primaryId = IntValue2.valueOf((int) lines.axisIds.get(0).value);
			group.secondaryId = IntValue2.valueOf((int) lines.axisIds.get(1).value);
		}
		List<DataPoint> result = new ArrayList<DataPoint>();
		for (LineSer ser : lines.series) {
			SeriesData.Builder series = convertSeries(ser.index, ser.order, ser.text, ser.shapeProperties, ser.categories, ser.values);
			if (ser.shapeProperties != null && ser.shapeProperties.line != null) {
				series.formatSpec = LineConverter.buildLine(ser.shapeProperties.line);
				ComplexValue stroke = FillConverter.convertFill(ser.shapeProperties.line);
				series.labelStyle = stroke == null ? series.labelStyle : stroke;
			}
			result.add(series.build());
		}
		group.series = new SeriesCollection(result);
		group.categoryCharts = convertValueAxes(plotArea.valueAxes);
		group.categoryAxes = convertCategoryAxes(plotArea.categoryAxes);
		group.withIntValue(style);
		return group;
	}

	/** The series of both groups, for the legend. */
	private static SeriesCollection join(SeriesCollection primary, SeriesCollection secondary) {
		List<DataPoint> all = new ArrayList<DataPoint>(primary.series);
		all.addAll(secondary.series);
		return new SeriesCollection(all);
	}

	/**
	 * A title: its text from a reference (strRef) or the runs of its rich text, none where it has
	 * neither, as an automatic title.
	 */
	private static ChartTitle convertTitle(Title source) {
		if (source == null) {
			return null;
		}
		ChartTitle title = new ChartTitle();
		if (source.text != null && source.text.strRef != null) {
			title.data = strings(source.text.strRef.strCache);
		} else if (source.text != null && source.text.rich != null) {
			StringBuilder text = new StringBuilder();
			for (Paragraph paragraph : source.text.rich.paragraphs) {
				for (Paragraph.TextRun run : paragraph.runs) {
					text.append(run.lineBreak ? " " : run.text);
				}
			}
			title.title = text.toString();
		}
		return title;
	}

	private SeriesCollection convertSeries(List<BarSeries> source) {
		List<DataPoint> result = new ArrayList<DataPoint>();
		for (BarSeries ser : source) {
			result.add(convertSeries(ser.idx, ser.order, ser.text, ser.spPr, ser.categories, ser.values).build());
		}
		return new SeriesCollection(result);
	}

	/**
	 * Pie series, each with its explosion as the series' count and its data points (dPt): each
	 * point's fill and explosion.
	 */
	private SeriesCollection convertPieSeries(List<PieSeries> source) {
		List<DataPoint> result = new ArrayList<DataPoint>();
		for (PieSeries ser : source) {
			SeriesData.Builder series = convertSeries(ser.index, ser.order, ser.text, ser.shapeProperties, ser.categories, ser.values);
			series.scales = ser.explosion == null ? null : IntValue2.valueOf((int) ser.explosion.value);
			series.pointList = new ArrayList<DataPointStyle>();
			for (DataPointElement dPt : ser.dataPoints) {
				DataPointStyle point = new DataPointStyle((int) dPt.index.value);
				point.line = dPt.explosion == null ? null : IntValue2.valueOf((int) dPt.explosion.value);
				if (dPt.shapeProperties != null) {
					point.fill = new FillConverter(relationships, partKey, imageMap).convertFill(dPt.shapeProperties);
				}
				series.pointList.add(point);
			}
			result.add(series.build());
		}
		return new SeriesCollection(result);
	}

	/**
	 * A ser as a data series: its values (val) as the points, its category names (cat) as the
	 * labels, its name (tx) as the categories the legend reads, and its fill (spPr).
	 */
	private SeriesData.Builder convertSeries(UnsignedInt index, UnsignedInt order, SerTx text, DmlShapeProperties spPr,
			AxDataSource categories, NumDataSource values) {
		SeriesData.Builder series = new SeriesData.Builder((int) index.value, (int) order.value);
		if (values != null) {
			series.points = numbers(values.reference != null ? values.reference.numCache : values.literal);
		}
		if (categories != null) {
			series.labels = strings(categories.strRef != null ? categories.strRef.strCache : categories.strLit);
		}
		if (text != null && text.strRef != null) {
			series.categories = strings(text.strRef.strCache);
		}
		if (spPr != null) {
			series.labelStyle = new FillConverter(relationships, partKey, imageMap).convertFill(spPr);
		}
		return series;
	}

	/**
	 * A value axis: its id, the axis it crosses, its side, its orientation (3302 of the scale), its
	 * bounds, its tick marks and where the crossing axis meets it.
	 */
	private static List<CategoryChart> convertValueAxes(List<ValAx> source) {
		List<CategoryChart> result = new ArrayList<CategoryChart>();
		for (ValAx ax : source) {
			CategoryChart.Builder axis = new CategoryChart.Builder((int) ax.axId.value,
					ax.crossAx == null ? 0 : (int) ax.crossAx.value, side(ax.axPos));
			axis.setPosition(scale(ax.scaling));
			if (ax.scaling != null && ax.scaling.min != null) {
				axis.setLeftBound(DoubleProperty.valueOf(ax.scaling.min.value));
			}
			if (ax.scaling != null && ax.scaling.max != null) {
				axis.setRightBound(DoubleProperty.valueOf(ax.scaling.max.value));
			}
			axis.setScale(new MinMaxScale(ax.crosses == null ? MinMaxScale.ScaleMode.AxisCrossesAtZero
					: DrawingAttributeParser.parseCrosses(ax.crosses.value)));
			ticks(axis, ax.majorTickMark, ax.minorTickMark);
			result.add((CategoryChart) axis.build());
		}
		return result;
	}

	private static List<CategoryAxis> convertCategoryAxes(List<CatAx> source) {
		List<CategoryAxis> result = new ArrayList<CategoryAxis>();
		for (CatAx ax : source) {
			CategoryAxis.CategoryAxisBuilder axis = new CategoryAxis.CategoryAxisBuilder((int) ax.axId.value,
					ax.crossAx == null ? 0 : (int) ax.crossAx.value, side(ax.axPos));
			axis.setPosition(scale(ax.scaling));
			axis.setScale(new MinMaxScale(ax.crosses == null ? MinMaxScale.ScaleMode.AxisCrossesAtZero
					: DrawingAttributeParser.parseCrosses(ax.crosses.value)));
			ticks(axis, ax.majorTickMark, ax.minorTickMark);
			result.add((CategoryAxis) axis.build());
		}
		return result;
	}

	private static void ticks(AxisProperties.Builder<?> axis, TickMark major, TickMark minor) {
		if (major != null) {
			axis.addMajorTick(DrawingAttributeParser.parseTickMarkType(major.value));
		}
		if (minor != null) {
			axis.addMinorTick(DrawingAttributeParser.parseTickMarkType(minor.value));
		}
	}

	private static ConnectorGeometry.Side side(AxPos position) {
		return position == null ? ConnectorGeometry.Side.Left : DrawingAttributeParser.parseAxisPosition(position.position);
	}

	/** The axis scale: orientation maxMin reverses it, a logarithm base (3301) makes it logarithmic. */
	private static AxisScale scale(Scaling scaling) {
		ShapeRegistry properties = new ShapeRegistry();
		properties.put(3302, EnumValue.of(scaling != null && scaling.orientation != null
				&& "maxMin".equals(scaling.orientation.value) ? AxisScaling.ScaleMode.MaxMin : AxisScaling.ScaleMode.MinMax));
		if (scaling != null && scaling.logBase != null) {
			properties.put(3301, DoubleProperty.valueOf(scaling.logBase.value));
		}
		return new AxisScale(properties);
	}

	/** The cached numbers (pt idx, v) of a numeric reference or literal. */
	private static ChartDataSource<DataPoint2> numbers(NumData data) {
		final SparseObjectList<DataPoint2> store = new SparseObjectList<DataPoint2>();
		if (data != null) {
			for (NumVal point : data.points) {
				store.put((int) point.idx, new DataPoint2(Double.parseDouble(point.value.text)));
			}
		}
		return new AbstractDataSource<DataPoint2>(null, null, () -> store) {
		};
	}

	/** The cached strings (pt idx, v) of a string reference or literal. */
	private static ChartDataSource<Serializable> strings(StrData data) {
		final SparseObjectList<Serializable> store = new SparseObjectList<Serializable>();
		if (data != null) {
			for (StrVal point : data.points) {
				store.put((int) point.index, new StringData(point.value.text));
			}
		}
		return new AbstractDataSource<Serializable>(null, null, () -> store) {
		};
	}
}
