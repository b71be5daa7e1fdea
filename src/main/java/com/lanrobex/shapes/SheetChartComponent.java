/*
 * Builds a chart from a `ChartSeriesGroup`. `loadCell` first records the workbook and sheet index.
 * When the group's transparency is 65535, it also applies borders from the style of the first
 * series' first cell. It then picks a plot class by symbol type and flags, sets titles, colors,
 * stacking and grouping, and creates one `CellValues` for each non-null series, each with the
 * plot's formatter and a renderer. `plot.finish` runs only after every series is added, followed
 * by a value-display change for symbol type 5.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

public final class SheetChartComponent extends ChartComponent {
    protected int styleIndex;
    protected Workbook sheet;
    protected int sheetIndex;

    public SheetChartComponent() {
        // 65535 is the style index handed to the line, bar, area and line-area plots; `loadCell`
        // resets it to the same value.
        this.styleIndex = 65535;
        this.sheet = null;
    }

    public final void loadCell(final Workbook sheet, final ChartSeriesGroup chartSeriesGroup, final int sheetIndex) {
        // Nothing, not even the stored workbook or sheet index, changes when either argument is
        // null.
        if (chartSeriesGroup == null || sheet == null) {
            return;
        }
        this.sheet = sheet;
        this.sheetIndex = sheetIndex;
        final Workbook workbook = this.sheet;
        int targetSheet = this.sheetIndex;
        if (workbook != null && chartSeriesGroup != null && chartSeriesGroup.getTransparency() == 65535) {
            final SeriesSource series = chartSeriesGroup.getSeries(0);
            if (series != null) {
                // The sheet for the first cell is the error span index, or, when the group is
                // smooth, `resolveSheetIndex(65535)` instead. A negative result keeps the stored
                // sheet index.
                if (series.getErrorSpanX() >= 0) {
                    int resolved = series.getErrorSpanX();
                    if (chartSeriesGroup.isSmooth()) {
                        resolved = workbook.resolveSheetIndex(65535);
                    }
                    if (resolved >= 0) {
                        targetSheet = resolved;
                    }
                }
                final Worksheet targetHost = workbook.getSheet(targetSheet);
                if (targetHost != null) {
                    final int firstRow = series.getErrorStartY();
                    final int firstColumn = series.getErrorStartX();
                    final Row row = targetHost.getRow(firstRow);
                    if (row != null) {
                        final Cell cell = row.getCell(firstColumn);
                        if (cell != null) {
                            final int type = cell.getType();
                            final CellStyle style = cell.getCellStyle();
                            // Type-3 cells apply borders even when the style is null; other cells
                            // only when a style exists.
                            if (type != 3) {
                                if (style != null) {
                                    CellStyleUtils.applyBorders(style);
                                }
                            }
                            else {
                                CellStyleUtils.applyBorders(style);
                            }
                        }
                    }
                }
            }
        }
        this.styleIndex = 65535;
        this.setHeader(chartSeriesGroup.getTitleText());
        // Symbol type 3 builds a pie plot and type 4 the line or bar family; all other types build
        // the area family. `isVisible` picks between the two families, and `isShowValues` with
        // `hasLeaderLines` picks the 3D, shadowed or plain class.
        switch (chartSeriesGroup.getSymbolType()) {
            case 3: {
                // The pie plot's style index is the group's transparency, not `styleIndex`. A
                // non-empty first-series label replaces the header, and both axis titles are
                // cleared.
                this.plot = new PiePlot(this.sheet);
                final PiePlot piePlot = (PiePlot)this.plot;
                piePlot.setStyleIndex(chartSeriesGroup.getTransparency());
                final SeriesSource firstSeries = chartSeriesGroup.getSeries(0);
                if (firstSeries != null) {
                    final String name = firstSeries.getLabel();
                    if (name != null) {
                        if (name.length() > 0) {
                            this.setHeader(name);
                        }
                    }
                }
                this.setTitle("");
                this.setSideTitle("");
                break;
            }
            case 4: {
                if (chartSeriesGroup.isVisible()) {
                    if (chartSeriesGroup.isShowValues()) {
                        if (chartSeriesGroup.hasLeaderLines()) {
                            this.plot = new ThreeDLinePlot(this.sheet);
                        }
                        else {
                            this.plot = new ShadowedLinePlot(this.sheet);
                        }
                    }
                    else {
                        this.plot = new LinePlot(this.sheet);
                    }
                    ((LinePlot)this.plot).applyStyleIndex(this.styleIndex);
                }
                else {
                    if (chartSeriesGroup.isShowValues()) {
                        if (chartSeriesGroup.hasLeaderLines()) {
                            this.plot = new ThreeDBarPlot(this.sheet);
                        }
                        else {
                            this.plot = new ShadowedBarPlot(this.sheet);
                        }
                    }
                    else {
                        this.plot = new BarPlot(this.sheet);
                    }
                    ((BarPlot)this.plot).setStyleIndex(this.styleIndex);
                }
                this.setTitle(chartSeriesGroup.getXAxisTitle());
                this.setSideTitle(chartSeriesGroup.getYAxisTitle());
                break;
            }
            default: {
                if (chartSeriesGroup.isVisible()) {
                    if (chartSeriesGroup.isShowValues()) {
                        if (chartSeriesGroup.hasLeaderLines()) {
                            this.plot = new ThreeDAreaPlot(this.sheet);
                        }
                        else {
                            this.plot = new ShadowedAreaPlot(this.sheet);
                        }
                    }
                    else {
                        this.plot = new LineAreaPlot(this.sheet);
                    }
                    ((LineAreaPlot)this.plot).applyStyleIndex(this.styleIndex);
                }
                else {
                    if (chartSeriesGroup.isShowValues()) {
                        if (chartSeriesGroup.hasLeaderLines()) {
                            this.plot = new ThreeDLineAreaPlot(this.sheet);
                        }
                        else {
                            this.plot = new ShadowedLineAreaPlot(this.sheet);
                        }
                    }
                    else {
                        this.plot = new AreaPlot(this.sheet);
                    }
                    ((AreaPlot)this.plot).setStyleIndex(this.styleIndex);
                }
                this.setTitle(chartSeriesGroup.getXAxisTitle());
                this.setSideTitle(chartSeriesGroup.getYAxisTitle());
                // Only the area-family plots get bounds and colors here. The bounds are this
                // component's bounds shrunk by the top and bottom margins.
                final Rect rect = new Rect(this.bounds);
                rect.top = (int)(rect.top + this.getTopMargin());
                rect.bottom = (int)(rect.bottom - this.getBottomMargin());
                this.plot.setBounds(rect);
                this.plot.setFillColor(chartSeriesGroup.getFillColor());
                this.plot.setBorderColor(chartSeriesGroup.getBorderColor());
                this.plot.setLabelColor(chartSeriesGroup.getLabelColor());
                break;
            }
        }
        this.backgroundColor = chartSeriesGroup.getLineWidth();
        this.titleColor = chartSeriesGroup.getLabelColor();
        this.headerColor = chartSeriesGroup.getTextColor();
        this.headerFill = chartSeriesGroup.getEffectiveMarkerSize();
        final int chartType = chartSeriesGroup.getSymbolType();
        // Only symbol type 5 is stacked. Type 5 reaches the area-family branch above.
        if (chartType != 5) {
            this.plot.setStacked(false);
        }
        else {
            this.plot.setStacked(true);
        }
        final int seriesCount = chartSeriesGroup.getSeriesCount();
        // Types 2, 4 and 6 use grouping 1; all others use 0.
        switch (chartType) {
            case 2:
            case 4:
            case 6: {
                this.plot.setGrouping(1);
                break;
            }
            default: {
                this.plot.setGrouping(0);
                break;
            }
        }
        for (int i = 0; i < seriesCount; ++i) {
            final SeriesSource current = chartSeriesGroup.getSeries(i);
            if (current != null) {
                final CellValues cellValues = new CellValues();
                cellValues.setResolveRefs(chartSeriesGroup.isSmooth());
                final CellFormatter formatter;
                // The formatter cast must follow the same tests as the plot choice above, or it
                // throws; a change to one needs the same change to the other.
                if (chartSeriesGroup.getSymbolType() != 3) {
                    if (chartSeriesGroup.getSymbolType() != 4) {
                        if (!chartSeriesGroup.isVisible()) {
                            formatter = ((AreaPlot)this.plot).formatter;
                        }
                        else {
                            formatter = ((LineAreaPlot)this.plot).formatter;
                        }
                    }
                    else if (!chartSeriesGroup.isVisible()) {
                        formatter = ((BarPlot)this.plot).formatter;
                    }
                    else {
                        formatter = ((LinePlot)this.plot).formatter;
                    }
                }
                else {
                    formatter = ((PiePlot)this.plot).formatter;
                }
                cellValues.setFormatter(formatter);
                // Each series reads from the stored workbook and sheet index, with reference
                // resolution following the group's `isSmooth` flag.
                cellValues.loadRange(this.sheet, chartSeriesGroup, current, this.sheetIndex);
                int seriesOrder;
                if (!current.isVisible()) {
                    seriesOrder = current.getColor();
                }
                else {
                    seriesOrder = current.getColor();
                }
                // Visible series keep their own color index; hidden ones take the plot's index for
                // position i.
                if (!!current.isVisible()) {
                    cellValues.setIndex(seriesOrder);
                }
                else {
                    cellValues.setIndex(this.plot.seriesIndexAt(i));
                }
                final boolean visible = chartSeriesGroup.isVisible();
                final SeriesRenderer renderer;
                // Renderers are chosen by symbol type and the group's visibility. For type 0,
                // markers are shown only on series whose `isHidden` is true.
                switch (chartType) {
                    case 0: {
                        renderer = new LineRenderer();
                        if (!current.isHidden()) {
                            ((LineRenderer)renderer).setShowMarkers(false);
                            break;
                        }
                        ((LineRenderer)renderer).setShowMarkers(true);
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        if (!visible) {
                            renderer = new BasicRenderer();
                            break;
                        }
                        renderer = new PieSeriesRenderer();
                        break;
                    }
                    case 4: {
                        if (!visible) {
                            renderer = new BarChartRenderer();
                            break;
                        }
                        renderer = new LineChartRenderer();
                        break;
                    }
                    case 5: {
                        if (!visible) {
                            renderer = new FlatBarRenderer();
                            break;
                        }
                        renderer = new ShadowHorizontalBarRenderer();
                        break;
                    }
                    case 6:
                    default: {
                        if (!visible) {
                            renderer = new StepAreaRenderer();
                            break;
                        }
                        renderer = new ShadowStepAreaRenderer();
                        break;
                    }
                }
                // The renderer reads scale and layout from the plot, so it is wired to the plot
                // before the series is added.
                renderer.setValueSource(this.plot);
                cellValues.setRenderer(renderer);
                this.plot.addSeries(cellValues);
            }
        }
        // `finish` comes after all series are added. The type-5 change below runs after it, so it
        // is not undone.
        this.plot.finish();
        if (chartType == 5 && chartSeriesGroup.isShowValues()) {
            this.plot.setShowValues(false);
            if (chartSeriesGroup.isVisible()) {
                this.plot.setShowLeaderLines(true);
            }
        }
    }
}
