/*
 * Adds bar direction, grouping and a label flag to the chart model, with Column and Clustered as
 * defaults when unset. The builder's final buildChart routes into buildChartSeries. As a result,
 * subclass builders that override buildChartSeries copy their own fields whichever entry point is
 * called.
 */
package com.lanrobex.shapes;

public class ChartSeries extends ChartModel {
	
	private EnumValue<BarDirection> barDirection;
	private EnumValue<BarGrouping2> grouping;
	private BooleanValue labelFormat;
	
	
	
	public ChartSeries(DocumentContext2 document,
			CompositeKey key, String name) {
		super(document, key, name);
	}

	public final BarDirection getBarDirection() {
		if (barDirection == null) {
			return BarDirection.Column;
		}
		return barDirection.getValue();
	}
	
	public final BarGrouping2 getGrouping() {
		if (grouping == null) {
			return BarGrouping2.Clustered;
		}
		return grouping.getValue();
	}
	
	
	public static abstract class ChartSeriesBuilder<T extends ChartSeries>
	extends ChartModelBuilder {

		public EnumValue<BarDirection> directionAttr;
		public EnumValue<BarGrouping2> groupingAttr;
		public BooleanValue labelFormatAttr;

		public ChartSeriesBuilder(CompositeKey key,
				String shapeId) {
			super(key, shapeId);
		}
		
		/**
		 * The unchecked cast to T relies on the builder's createShape creating the matching
		 * subclass.
		 */
		public T buildChartSeries(DocumentContext2 model) {
			// Calls the parent build directly rather than buildChart, which is overridden here and
			// would recurse back into this method.
			ChartSeries shape = (ChartSeries) super.buildChart(model);

			shape.barDirection = this.directionAttr;
			shape.grouping = this.groupingAttr;
			shape.labelFormat = this.labelFormatAttr;
			return (T) shape;
		}
		
		@Override
		public final ChartModel buildChart(DocumentContext2 model) {
			return buildChartSeries(model);
		}
	}

}
