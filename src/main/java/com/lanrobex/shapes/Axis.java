/*
 * Describes a chart axis: a Series carrying label, title and tick styling, line and grid flags,
 * two integer ids and links to a crossing axis and a secondary axis. AxisBuilder collects these
 * values in public fields and setters. buildAxis runs the Series build chain and then copies every
 * axis value onto the result. The two ids tie the axis to entries in the inherited category lists,
 * which the two find methods search.
 */
package com.lanrobex.shapes;

import java.util.List;

import javax.annotation.Nullable;

public class Axis extends Series {
	public static final class AxisBuilder extends SeriesBuilder {
		public AxisBuilder(CompositeKey compositeKey, String name) {
			super(compositeKey, name);
		}

		/**
		 * Creates the concrete Axis for this builder's key and name; the cast in buildAxis expects
		 * the base build to yield this type.
		 */
		@Override
		protected final Shape createShape(DocumentContext2 documentContext2,
				CompositeKey key,
				String name) {
			return new Axis(documentContext2, key, name);
		}

		public final Axis buildAxis(DocumentContext2 documentContext2) {
			// The base build fills the Series fields first and each axis value is then copied by
			// hand, so a field added to the builder must also be copied here or it is lost.
			Axis series = (Axis) super.buildSeries(documentContext2);
			series.reversed = this.reversed;
			series.labelStyle = this.labelStyle;
			series.labelAlign = this.labelAlign;
			series.showLabels = this.showLabels;
			series.labelCount = this.labelCount;
			series.titleStyle = this.titleStyle;
			series.titleAlign = this.titleAlign;
			series.tickStyle = this.tickStyle;
			series.tickAlign = this.tickAlign;
			series.lineFill = this.lineFill;
			series.gridFill = this.gridFill;
			series.primaryId = this.primaryId;
			series.secondaryId = this.secondaryId;
			series.crossAxis = this.crossAxis;
			series.secondaryAxis = this.secondaryAxis;
			return series;
		}

		/**
		 * Routing buildSeries to buildAxis means a build started through the Series chain still
		 * copies the axis fields; buildAxis calls super.buildSeries, not this method, so there is
		 * no loop.
		 */
		@Override
		public final Series buildSeries(DocumentContext2 documentContext2) {
			return buildAxis(documentContext2);
		}

		public boolean reversed;
		public ComplexValue labelStyle;
		public Border2 labelAlign;
		public boolean showLabels;
		public IntValue2 labelCount;
		public ComplexValue titleStyle;
		public Border2 titleAlign;
		public ComplexValue tickStyle;
		public Border2 tickAlign;
		public BooleanValue lineFill;
		public BooleanValue gridFill;
		public IntValue2 primaryId;
		public IntValue2 secondaryId;

		private Axis crossAxis;
		private Axis secondaryAxis;
		
		public final AxisBuilder setCrossAxis( Axis axis )
        {
            this.crossAxis = axis;
            return this;
        }
		public final AxisBuilder setSecondaryAxis( Axis axis )
        {
            this.secondaryAxis = axis;
            return this;
        }
	}

	private boolean reversed;
	private ComplexValue labelStyle;
	private Border2 labelAlign;
	private boolean showLabels;
	private IntValue2 labelCount;
	private ComplexValue titleStyle;
	private Border2 titleAlign;
	private ComplexValue tickStyle;
	private Border2 tickAlign;
	private BooleanValue lineFill;
	private BooleanValue gridFill;
	private IntValue2 primaryId;
	private IntValue2 secondaryId;

    private Axis crossAxis;
    private Axis secondaryAxis;


	public Axis(DocumentContext2 documentContext2, CompositeKey key,
			String name) {
		super(documentContext2, key, name);
	}

	public final Axis getCrossAxis() {
		return crossAxis;
	}

	public final Axis getSecondaryAxis() {
		return secondaryAxis;
	}

    /**
     * Throws rather than returning a default when the id was never set; getSecondaryId below does
     * the same.
     */
    private int getPrimaryId() {
        if (primaryId != null) {
            return primaryId.getValue();
        }
        throw new RuntimeException("Axis id can't be empty");
    }

    private int getSecondaryId() {
        if (secondaryId != null) {
            return secondaryId.getValue();
        }
        throw new RuntimeException("Axis id can't be empty");
    }

    @Nullable
    public final CategoryChart findMatchingEntry() {
        CategoryChart matchingChart = null;

        if (categoryCharts != null) {
            for (CategoryChart chart : (List<CategoryChart>) categoryCharts) {
                if (getPrimaryId() == chart.getAxisId() || getSecondaryId() == chart.getAxisId()) {
                    matchingChart = chart;
                }
            }
        }

        return matchingChart;
    }

    @Nullable
    public final CategoryAxis findMatchingRecord() {
        CategoryAxis matchingChart = null;

        if (categoryAxes != null) {
            for (CategoryAxis chart : (List<CategoryAxis>) categoryAxes) {
                if (getPrimaryId() == chart.getAxisId() ||
                        getSecondaryId() == chart.getAxisId()) {
                    matchingChart = chart;
                }
            }
        }

        return matchingChart;
    }
}
