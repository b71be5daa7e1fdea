package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a parsed chart part (c:chartSpace) into the chart model that DrawableFactory draws. A bar
 * chart (c:barChart) becomes a BarChart2 frame, with the fills of the chart space and the plot area,
 * whose primary group holds the series, the value axes (valAx) and the category axes (catAx).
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
	 * The chart at the frame's place, or null when the plot area holds no bar chart.
	 */
	public final ChartModel convert(ChartSpace space, CompositeKey key, String name, ShapeTransform transform,
			DocumentContext2 context) {
		if (space.chart == null || space.chart.plotArea == null || space.chart.plotArea.barCharts.isEmpty()) {
			return null;
		}
		PlotArea plotArea = space.chart.plotArea;
		BarChart bars = plotArea.barCharts.get(0);
		// the chart style (c:style) gives the fills that the part leaves out; 2 where it gives none, as ChartModel reads it
		IntValue2 style = IntValue2.valueOf(space.style == null ? 2 : (int) space.style.value);

		BarChart2.BarChartBuilder group = new BarChart2.BarChartBuilder(key, name);
		group.directionAttr = bars.barDir == null ? null : EnumValue.of(AttributeValues2.parseBarDirection(bars.barDir.value));
		group.groupingAttr = bars.grouping == null ? null : EnumValue.of(AttributeValues2.parseBarGrouping(bars.grouping.value));
		group.gapWidthAttr = bars.gapWidth == null ? null : IntValue2.valueOf((int) bars.gapWidth.value);
		group.overlapAttr = bars.overlap == null ? null : IntValue2.valueOf(bars.overlap.value);
		if (bars.axIds.size() == 2) {
			group.axisId1Attr = IntValue2.valueOf((int) bars.axIds.get(0).value);
			group.axisId2Attr = IntValue2.valueOf((int) bars.axIds.get(1).value);
		}
		SeriesCollection series = convertSeries(bars.series);
		group.series = series;
		group.categoryCharts = convertValueAxes(plotArea.valueAxes);
		group.categoryAxes = convertCategoryAxes(plotArea.categoryAxes);
		group.withIntValue(style);

		BarChart2.BarChartBuilder frame = new BarChart2.BarChartBuilder(key, name);
		frame.transform = transform;
		frame.directionAttr = group.directionAttr;
		frame.groupingAttr = group.groupingAttr;
		frame.series = series;
		frame.withIntValue(style);
		if (space.shapeProperties != null) {
			frame.complexValue = new FillConverter(relationships, partKey, imageMap).convertFill(space.shapeProperties);
		}
		if (plotArea.shapeProperties != null) {
			frame.plotFormat = new FillConverter(relationships, partKey, imageMap).convertFill(plotArea.shapeProperties);
		}
		frame.withPrimaryGroup(group.buildBarChart(context));
		return frame.buildBarChart(context);
	}

	/**
	 * Each ser as a data series: its values (val) as the points, its category names (cat) as the
	 * labels, its name (tx) as the categories the legend reads, and its fill (spPr).
	 */
	private SeriesCollection convertSeries(List<BarSeries> source) {
		List<DataPoint> result = new ArrayList<DataPoint>();
		for (BarSeries ser : source) {
			SeriesData.Builder series = new SeriesData.Builder((int) ser.idx.value, (int) ser.order.value);
			if (ser.values != null) {
				series.points = numbers(ser.values.reference != null ? ser.values.reference.numCache : ser.values.literal);
			}
			if (ser.categories != null) {
				series.labels = strings(ser.categories.strRef != null ? ser.categories.strRef.strCache : ser.categories.strLit);
			}
			if (ser.text != null && ser.text.strRef != null) {
				series.categories = strings(ser.text.strRef.strCache);
			}
			if (ser.spPr != null) {
				series.labelStyle = new FillConverter(relationships, partKey, imageMap).convertFill(ser.spPr);
			}
			result.add(series.build());
		}
		return new SeriesCollection(result);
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
				axis.setLeftBound(DoubleValue2.valueOf(ax.scaling.min.value));
			}
			if (ax.scaling != null && ax.scaling.max != null) {
				axis.setRightBound(DoubleValue2.valueOf(ax.scaling.max.value));
			}
			axis.setScale(new MinMaxScale(ax.crosses == null ? MinMaxScale.ScaleMode.AxisCrossesAtZero
					: AttributeValues2.parseCrosses(ax.crosses.value)));
			ticks(axis, ax.majorTickMark, ax.minorTickMark);
			result.add((CategoryChart) axis.build());
		}
		return result;
	}

	private static List<CategoryAxis> convertCategoryAxes(List<CategoryAxis2> source) {
		List<CategoryAxis> result = new ArrayList<CategoryAxis>();
		for (CategoryAxis2 ax : source) {
			CategoryAxis.CategoryAxisBuilder axis = new CategoryAxis.CategoryAxisBuilder((int) ax.axId.value,
					ax.crossAx == null ? 0 : (int) ax.crossAx.value, side(ax.axPos));
			axis.setPosition(scale(ax.scaling));
			axis.setScale(new MinMaxScale(ax.crosses == null ? MinMaxScale.ScaleMode.AxisCrossesAtZero
					: AttributeValues2.parseCrosses(ax.crosses.value)));
			ticks(axis, ax.majorTickMark, ax.minorTickMark);
			result.add((CategoryAxis) axis.build());
		}
		return result;
	}

	private static void ticks(AxisProperties.Builder<?> axis, TickMark major, TickMark minor) {
		if (major != null) {
			axis.addMajorTick(AttributeValues2.parseTickMarkType(major.value));
		}
		if (minor != null) {
			axis.addMinorTick(AttributeValues2.parseTickMarkType(minor.value));
		}
	}

	private static ConnectorGeometry.Side side(AxPos position) {
		return position == null ? ConnectorGeometry.Side.Left : AttributeValues2.parseAxisPosition(position.position);
	}

	/** The axis scale: orientation maxMin reverses it, a logarithm base (3301) makes it logarithmic. */
	private static AxisScale scale(Scaling scaling) {
		ShapeRegistry properties = new ShapeRegistry();
		properties.put(3302, EnumValue.of(scaling != null && scaling.orientation != null
				&& "maxMin".equals(scaling.orientation.value) ? AxisScaling.ScaleMode.MaxMin : AxisScaling.ScaleMode.MinMax));
		if (scaling != null && scaling.logBase != null) {
			properties.put(3301, DoubleValue2.valueOf(scaling.logBase.value));
		}
		return new AxisScale(properties);
	}

	/** The cached numbers (pt idx, v) of a numeric reference or literal. */
	private static DataSource2<DataPoint2> numbers(NumData data) {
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
	private static DataSource2<Serializable> strings(StrData data) {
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
