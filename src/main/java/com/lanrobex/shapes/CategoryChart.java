/*
 * Configures a category axis whose range may be pinned at either end. A Builder creates the chart
 * through create and fills its placement, bound and label-style fields through chained setters.
 * getAxisRange then reads the two optional bounds and picks which range query on the inherited
 * position to run.
 */
package com.lanrobex.shapes;

public final class CategoryChart extends AxisProperties {
	public static final class Builder extends AxisProperties.Builder {
		@Override
		protected final AxisProperties create(int id, int position, Side crossAxisPosition) {
			return new CategoryChart(id, position, crossAxisPosition);
		}

		public Builder(int id, int position, Side crossAxisPosition) {
			super(id, position, crossAxisPosition);
		}

		/**
		 * Each setter casts the inherited target to CategoryChart, which holds only when target is
		 * the object that create returns.
		 */
		public final Builder setPlacements(EnumValue<AxisPosition> placements) {
			((CategoryChart) target).placements = placements;
			return this;
		}

		public final Builder setLeftBound(DoubleProperty leftBound) {
			((CategoryChart) target).leftBound = leftBound;
			return this;
		}

		public final Builder setRightBound(DoubleProperty rightBound) {
			((CategoryChart) target).rightBound = rightBound;
			return this;
		}

		public final Builder setLabelStyle(DisplayOptions labelStyle) {
			((CategoryChart) target).labelStyle = labelStyle;
			return this;
		}
	}

	EnumValue<AxisPosition> placements;
	DoubleProperty leftBound, rightBound;
	DisplayOptions labelStyle;

	public enum AxisPosition {
		Between, MidpointOfCategory
	}

	/**
	 * The four branches cover every null pattern of the two bounds, so the throw below is never
	 * reached. For example, leftBound set and rightBound null calls getRangeFromMin with
	 * leftBound's value.
	 */
	@Override
	public final AxisScaling.AxisRange getAxisRange(SeriesCollection series) {
		if (leftBound == null && rightBound == null) {
			return position.getRange(series);
		} else if (leftBound != null && rightBound == null) {
			return position.getRangeFromMin(series, leftBound.getValue());
		} else if (leftBound == null && rightBound != null) {
			return position.getRangeFromMax(series, rightBound.getValue());
		} else if (leftBound != null && rightBound != null) {
			return position.getRangeBetween(series, leftBound.getValue(), rightBound.getValue());
		}
		throw new IllegalStateException("Unreachable State");
	}

	protected CategoryChart(int id, int pos, Side crossAxisPos) {
		super(id, pos, crossAxisPos);
	}

}
