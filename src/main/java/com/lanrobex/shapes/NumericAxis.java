/*
 * Defines an axis carrying major and minor unit values, built the same way as the category axis.
 * The builder creates it via create, and each setter casts target to NumericAxis and stores one
 * field.
 */
package com.lanrobex.shapes;

public final class NumericAxis extends AxisProperties {

	public static final class NumericAxisBuilder extends Builder {


		public NumericAxisBuilder(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
			super(axisId, crossAxisId, position);
		}

		@Override
		protected final AxisProperties create(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
			return new NumericAxis(axisId, crossAxisId, position);
		}

		public final NumericAxisBuilder setMajorUnit(IntValue2 majorUnit) {
			NumericAxis axis = (NumericAxis) target;
			axis.majorUnit = majorUnit;
			return this;
		}

		public final NumericAxisBuilder setMinorUnit(IntValue2 minorUnit) {
			NumericAxis axis = (NumericAxis) target;
			axis.minorUnit = minorUnit;
			return this;
		}


	}

	IntValue2 majorUnit;
	IntValue2 minorUnit;

	protected NumericAxis(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
		super(axisId, crossAxisId, position);
	}

	@Override
	public final AxisScaling.AxisRange getAxisRange(SeriesCollection series) {
		// Uses the label-count range, so majorUnit and minorUnit play no part in the ticks
		// returned here.
		return AxisScale.categoryScale(series);
	}
}
