/*
 * Pie chart settings object: the nested builder's public fields are copied by reference into the
 * built instance, and each getter falls back to a fixed default when its property was never set
 * (Pie type, start angle 150, Auto label position, explode 0.0, opacity 75, no colours).
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class PieChartOptions extends ChartObject {

	private EnumValue<ChartType> chartType;
	private IntValue2 startAngle;
	private EnumValue<ColorSourceSplit> labelPosition;
	private DoubleProperty explode;
	private List<IntValue2> colors;
	private IntValue2 opacity;


	public static final class PieChartBuilder extends ChartObject.Builder {

		public PieChartBuilder(CompositeKey guid, String uri) {
			super(guid, uri);
		}
		
		@Override
		protected final Shape createShape(DocumentContext2 context, CompositeKey guid,
				String uri) {
			return new PieChartOptions(context, guid, uri);
		}
		
		public final PieChartOptions buildPieChart(DocumentContext2 context) {
			// super.buildWithStyle creates the instance through createShape; going through super
			// skips the override below, which routes back here.
			PieChartOptions ret = (PieChartOptions) super.buildWithStyle(context);
			ret.chartType = this.chartType;
			ret.startAngle = this.startAngle;
			ret.labelPosition = this.labelPosition;
			ret.explode = this.explode;
			ret.colors = this.colors;
			ret.opacity = this.opacity;
			return ret;
		}
		
		@Override
		public final ChartObject buildWithStyle(DocumentContext2 context) {
			return buildPieChart(context);
		}

		public EnumValue<ChartType> chartType;
		public IntValue2 startAngle;
		public EnumValue<ColorSourceSplit> labelPosition;
		public DoubleProperty explode;
		public List<IntValue2> colors;
		public IntValue2 opacity;
		
	}
	
	public PieChartOptions(DocumentContext2 context, CompositeKey guid, String uri) {
		super(context, guid, uri);
	}

	public final ChartType getChartType() {
		return (chartType != null) ? chartType.getValue() : ChartType.Pie;
	}

	public final int getStartAngle() {
		return (startAngle != null) ? startAngle.getValue() : 150;
	}

	public final ColorSourceSplit getLabelPosition() {
		return (labelPosition != null) ? labelPosition.getValue() : ColorSourceSplit.Auto;
	}

	public final double getExplode() {
		return (explode != null) ? explode.getValue() : 0.0;
	}

	/**
	 * Returns a new list on each call, unwrapped from the IntValue2 items; an unset colour list
	 * gives an empty list, not null.
	 */
	public final List<Integer> getColors() {
		List<Integer> list = new ArrayList<Integer>();
		if (colors != null) {
			for (IntValue2 color : colors) {
				list.add(color.getValue());
			}
		}
		return list;
	}

	public final int getOpacity() {
		return (opacity != null) ? opacity.getValue() : 75;
	}
}
