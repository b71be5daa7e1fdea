/*
 * Holds the parsed parts of a chart (title, axes, category charts, series, style, formats and plot
 * layout) as a shape that also carries FlaggedShape's flag. The nested builder collects these
 * parts in its fields, and buildChart copies each one onto the shape produced by the base
 * builders, so a chart is filled in only through build or buildChart. Most getters return the
 * stored references directly, while getGridGeometry makes a new ChartStyle on each call.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartDateAxis;

import java.util.List;

import javax.annotation.Nullable;

public class ChartModel extends FlaggedShape {

    public abstract static class ChartModelBuilder<T extends ChartModel> extends FlaggedShapeBuilder {

        public ChartModelBuilder(CompositeKey id, String unit) {
            super(id, unit);
        }

        public ResourceKey resourceKey;
        private IntValue2 intValue;
        private ThemeColorMap themeColors;
        public ChartTitle title;
        public List<CategoryChart> categoryCharts;
        public List<CategoryAxis> categoryAxes;
        private List<ChartDateAxis> dateAxes;
        public List<NumericAxis> numericAxes;
        public ShapeAttributes attributes;
        public ComplexValue complexValue;
        public StyleReference style;
        public ComplexValue plotFormat;
        public SeriesCollection series;
        public AxisSpec axisSpec;
        public ChartProperties plotLayout;

        /**
         * Each setter returns this so calls can be chained before buildChart; fields without a
         * setter are assigned directly.
         */
        public final ChartModelBuilder<T> withIntValue(IntValue2 intValue) {
            this.intValue = intValue;
            return this;
        }

        public final ChartModelBuilder<T> withThemeColors(ThemeColorMap themeColors) {
            this.themeColors = themeColors;
            return this;
        }

        /**
         * build goes to FlaggedShapeBuilder.build, which calls buildFlagged, and buildFlagged is
         * overridden below to reach here. super.buildFlagged then calls the base build directly,
         * so the chain ends without looping. The cast needs the base builder to have created a
         * ChartModel, and every field is copied by reference, so lists set on the builder are
         * shared with the built chart.
         */
        public T buildChart(DocumentContext2 context2) {
            ChartModel super_res = (ChartModel) super.buildFlagged(context2);
            super_res.resourceKey = resourceKey;
            super_res.intValue = intValue;
            super_res.themeColors = themeColors;
            super_res.title = title;
            super_res.categoryCharts = categoryCharts;
            super_res.categoryAxes = categoryAxes;
            super_res.dateAxes = dateAxes;
            super_res.numericAxes = numericAxes;
            super_res.attributes = attributes;
            super_res.style = style;
            super_res.complexValue = complexValue;
            super_res.plotFormat = plotFormat;
            super_res.series = series;
            super_res.axisSpec = axisSpec;
            super_res.plotLayout = plotLayout;
            return (T) super_res;
        }

        /**
         * Final, so every way into building, including the inherited build, sets the chart fields
         * and not only the flag.
         */
        @Override
        public final FlaggedShape buildFlagged(DocumentContext2 context) {
            return buildChart(context);
        }
    }

    public ChartModel(DocumentContext2 context2, CompositeKey id, String unit) {
        super(context2, id, unit);
    }

    private ResourceKey resourceKey;

    private IntValue2 intValue;

    private ThemeColorMap themeColors;

    private ChartTitle title;

    public List<CategoryChart> categoryCharts;

    public List<CategoryAxis> categoryAxes;

    private List<ChartDateAxis> dateAxes;

    public List<NumericAxis> numericAxes;

    private ShapeAttributes attributes;

    private ComplexValue complexValue;

    private StyleReference style;

    private ComplexValue plotFormat;

    private SeriesCollection series;

    private AxisSpec axisSpec;

    // The plot area's manual layout; null when the chart gives none.
    private ChartProperties plotLayout;

    public final List<CategoryChart> getCategoryCharts() {
        return categoryCharts;
    }

    public final List<CategoryAxis> getCategoryAxes() {
        return categoryAxes;
    }

    public final ShapeAttributes getAttributes() {
        return attributes;
    }

    public final StyleReference getChartStyle() {
        return style;
    }

    @Nullable
    public final ComplexValue getComplexValue() {
        return complexValue;
    }

    public final ComplexValue getPlotFormat() {
        return plotFormat;
    }

    public final SeriesCollection getSeries() {
        return series;
    }

    public final IntValue2 getIntValue() {
        return intValue;
    }

    /**
     * Without an intValue the style is made from 2. Each call builds a fresh ChartStyle, so
     * results should not be compared by identity.
     */
    public final GridGeometry getGridGeometry() {
        if (intValue != null) {
            return new ChartStyle(intValue.getValue());
        }
        return new ChartStyle(2);
    }

    public final ThemeColorMap getThemeColors() {
        return themeColors;
    }

    @Nullable
    public final ChartTitle getTitle() {
        return title;
    }

    @Nullable
    public final AxisSpec getAxisSpec() {
        return axisSpec;
    }

    @Nullable
    public final ChartProperties getPlotLayout() {
        return plotLayout;
    }

}
