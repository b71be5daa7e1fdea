/*
 * A chart model with color grouping, fill, font and alignment values, built by SeriesBuilder.
 * buildChart is final and forwards to buildSeries, which runs the base chart build and then copies
 * the four builder fields onto the result. Subclass builders extend the chain by overriding
 * buildSeries.
 */
package com.lanrobex.shapes;

public class Series extends ChartModel
{
    public static abstract class SeriesBuilder<T extends Series> extends ChartModelBuilder {
        public SeriesBuilder(CompositeKey compositeKey, String name) {
            super(compositeKey, name);
        }

        @SuppressWarnings("unchecked")
        public T buildSeries(DocumentContext2 documentContext2) {
            // The base build must produce a Series, or this cast throws.
            Series series = (Series) super.buildChart(documentContext2);
            series.colorSeries = this.colorSeries2;
            series.fillColor = this.fillColor2;
            series.font = this.font2;
            series.align = this.align2;
            return (T) series;
        }

        @Override
        public final ChartModel buildChart(DocumentContext2 context) {
            return buildSeries(context);
        }

        public EnumValue<LineGrouping> colorSeries2;

        public BooleanValue fillColor2;

        public ComplexValue font2;

        public Border2 align2;
    }

    private Border2 align;

    private EnumValue<LineGrouping> colorSeries;

    private BooleanValue fillColor;

    private ComplexValue font;

    public Series(DocumentContext2 documentContext2, CompositeKey key, String name) {
        super(documentContext2, key, name);
    }
}
