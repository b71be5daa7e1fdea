/*
 * Defines an axis whose range comes from label positions rather than data values, plus text
 * options (alignment, offset, spacing, line count, label and title sources). The nested builder
 * makes the axis through create, and each setter casts the inherited target back to CategoryAxis,
 * stores one field and returns the builder for chaining.
 */
package com.lanrobex.shapes;

public final class CategoryAxis extends AxisProperties {

	public enum TextAlignment {
		Center,
		Left,
		Right
	}

	public static final class CategoryAxisBuilder extends Builder {


		public CategoryAxisBuilder(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
			super(axisId, crossAxisId, position);
		}

		@Override
		protected final AxisProperties create(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
			return new CategoryAxis(axisId, crossAxisId, position);
		}

		public final CategoryAxisBuilder setLabelSource(BooleanValue labelSource) {
			// This cast holds only while target is the object produced by create above.
			CategoryAxis category = (CategoryAxis) target;
			category.labelSource = labelSource;
			return this;
		}

		public final CategoryAxisBuilder setAlignment(EnumValue<TextAlignment> alignment) {
			CategoryAxis category = (CategoryAxis) target;
			category.alignment2 = alignment;
			return this;
		}

		public final CategoryAxisBuilder setOffset(IntValue2 offset) {
			CategoryAxis category = (CategoryAxis) target;
			category.offset = offset;
			return this;
		}

		public final CategoryAxisBuilder setSpacing(IntValue2 spacing) {
			CategoryAxis category = (CategoryAxis) target;
			category.spacing = spacing;
			return this;
		}

		public final CategoryAxisBuilder setLineCount(IntValue2 lineCount) {
			CategoryAxis category = (CategoryAxis) target;
			category.lineCount = lineCount;
			return this;
		}

		public final CategoryAxisBuilder setTitleSource(BooleanValue titleSource) {
			CategoryAxis category = (CategoryAxis) target;
			category.titleSource = titleSource;
			return this;
		}

	}

	IntValue2 offset;

	IntValue2 spacing;

	BooleanValue labelSource;

	EnumValue<TextAlignment> alignment2;

	IntValue2 lineCount;

	BooleanValue titleSource;

	protected CategoryAxis(int axisId, int crossAxisId, ConnectorGeometry.Side position) {
		super(axisId, crossAxisId, position);
	}

	@Override
	public final AxisScaling.AxisRange getAxisRange(SeriesCollection series) {
		// The range runs from 0 to the label count, with a major tick at every integer and a minor
		// tick at each midpoint. For 3 labels that gives majors 0, 1, 2, 3 and minors 0.5, 1.5,
		// 2.5.
		return AxisScale.categoryScale(series);
	}

	public final int getLineCount() {

		if ( lineCount != null ) {
			return lineCount.getValue();
		}

		return 1;
	}

}
