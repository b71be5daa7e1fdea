/*
 * Draws a pie chart from the first data series, gathers some of its values into one final
 * aggregate wedge, and draws those gathered values again as a stacked bar at the right edge of the
 * plot. The constructor and refresh both compute label, legend and plot bounds and then rebuild
 * every path and paint, so draw only replays cached geometry. The rebuild runs in a fixed order:
 * the slice paths fill sliceValues and remainingValues, the bar paths read remainingValues, and
 * the slice and bar paints are sized from the path arrays built before them. Fill comes from a
 * per-point style when the series has one, otherwise from a ChartStyle row chosen from
 * shape.getIntValue().
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class OfPieChartView extends ChartRenderer {

    public OfPieChartView(final ScalableUnitConverter converter, StyledBase styled, ChartModel shape, ChartOptions options) {
        super(converter, styled, shape, options);

        // Bounds are computed before getPositionMap because every path and paint built there reads
        // this.bounds.
        computeLabelBounds();
        computeLegendBounds();
        computeBounds();
        getPositionMap();
    }

    @Override
    public final void refresh() {
        // The parent refresh runs first, then the same bounds-then-geometry sequence as the
        // constructor, so cached paths match the current size.
        super.refresh();

        computeLabelBounds();
        computeLegendBounds();
        computeBounds();
        getPositionMap();
    }

    /**
     * Every legend, slice and bar lookup reads series 0, so only the first series is drawn.
     */
    private SeriesData getLegendPositionMap(){
        return (SeriesData)shape.getSeries().series.get(0);
    }

    /**
     * Builds one legend paint per category label, then rebuilds slice paths, slice paints, bar
     * paths and bar paints in that order; each later step reads arrays the earlier ones set.
     */
    private void getPositionMap() {
        SeriesData legend = getLegendPositionMap();
        List<DataPointStyle> points2 = legend.points2;
        Paint[] paints = new Paint[getLegendPositionMap().getLabels().length];
        IntValue2 iv = shape.getIntValue();
        GridGeometry gc = null;

        // Without an int value there is no ChartStyle, so a point with no fill style keeps a
        // default anti-aliased Paint.
        if (iv != null){
            gc = new ChartStyle(iv.getValue());
        }
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            DataPointStyle style;
            ComplexValue fill = null;
            // A point style is only looked up while i is below the style list's size, and
            // findPoint then matches on the style's own index field, not its list position.
            if (points2 != null && i < points2.size()) {
                style = getLegendPositionMap().findPoint(i);
                if (style != null) {
                    fill = style.fill;
                }
            }

            ShaderPainter painter = new ShaderPainter();
            ColorSource colorSrc = getTextStyle();

            if (fill != null) {
                painter.applyFill(
                        paints[i],
                        fill,
                        colorSrc,
                        this.bounds.width(),
                        this.bounds.height(),
                        frame.documentContext,
                        getContext());
            } else if (gc != null) {
                // Legend colours come from ChartStyle row i out of paints.length, one row per
                // label.
                painter.applyFillFrom(
                        paints[i],
                        gc.getRow(i, paints.length),
                        frame.getRoot(),
                        colorSrc,
                        this.bounds.width(),
                        this.bounds.height(),
                        frame.documentContext,
                        getContext());
            }
        }
        // categoryPaints is indexed by label and used only for the legend markers.
        this.categoryPaints = paints;
        this.slicePaths = createSlicePaths();
        this.slicePaints = createSlicePaints();
        this.barPaths = createBarPaths();
        this.barPaints = createBarPaints();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The legend and label are drawn before the plot area, so slices and the bar are painted
        // on top of them.
        super.draw(canvas);
        drawLegend(canvas);
        drawLabel(canvas);
        drawPlotArea(canvas);
    }

    @Override
    public final void computeBounds() {
        // When the shape has no plot layout, the parent bounds computation is skipped and bounds
        // keeps whatever value it already had.
        ChartProperties ps = shape.getPlotLayout();
        if(ps != null) {
            super.computeBounds();
        }
    }

    @Override
    public final void computeLegendBounds() {
        // Legend bounds are computed only when an axis spec with a layout exists; drawLegend does
        // nothing while legendBounds is null.
        if(shape.getAxisSpec() != null) {
            AxisSpec axis = shape.getAxisSpec();
            if(axis.layout != null) {
                super.computeLegendBounds();
            }
        }
    }

    @Override
    public final void drawLegend(Canvas canvas) {
        if(legendBounds != null) {
            //get categories
            SeriesData cat = getLegendPositionMap();
            String[] labels = cat.getLabels();
            // Each label's own text style is applied before measuring, so height ends as the
            // tallest font spacing among all labels.
            float height = 0;
            float width = 0;

            for (int i = 0; i < labels.length; i++) {
                applyTextStyle(shape.getAxisSpec().findStyle(i));
                if( height < getContext().getTextMeasurer().getFontSpacing()) {
                    height = getContext().getTextMeasurer().getFontSpacing();
                }
                if( width < getContext().getTextMeasurer().measureString(labels[i])){
                    width = getContext().getTextMeasurer().measureString(labels[i]);
                }
            }
            //markers are half the tallest label height
            height =  height * 1/2;
            // Top and Bottom lay the legend out as one row; Left, Right and TopRight stack it as a
            // column; other positions draw nothing.
            switch(shape.getAxisSpec().getPosition()){
                case Bottom:
                case Top:
                    float widthh = 0;
                    for(int j=0; j< labels.length; j++){
                        applyTextStyle(shape.getAxisSpec().findStyle(j));
                        // Marker x is the legend left, plus 3.8% of scaled width per entry, plus
                        // 2% gaps, plus the previous labels' widths and markers. With scaled width
                        // 1000, marker 10 and label 0 50 wide, marker 0 sits at left+38 and marker
                        // 1 at left+76+20+50+10 = left+156.
                        canvas.drawRect(squareRect((float) (legendBounds.left + getScaledWidth() * .038f * (j + 1)
                                + getScaledWidth() * .02f * j + widthh + height * j), legendBounds.top + getScaledHeight() * .03f, height), categoryPaints[j]);
                        // Text starts one marker width plus 2% of scaled width to the right of its
                        // marker, for example left+38+10+20 = left+68 for entry 0.
                        canvas.drawText(labels[j], (float) (legendBounds.left + getScaledWidth() * .038f * (j + 1)
                                        + getScaledWidth() * .02f * j + widthh + height * (j + 1) + getScaledWidth() * .02f),
                                legendBounds.top + getScaledHeight() * .03f + (height / 2) + (getContext().getTextMeasurer().getAscent() * 5f / 3),
                                getContext().getTextMeasurer().getPaint());
                        // widthh accumulates the measured widths of the labels drawn so far,
                        // pushing each later entry to the right.
                        widthh += getContext().getTextMeasurer().measureString(labels[j]);
                    }
                    break;
                case TopRight:
                case Left:
                case Right:
                    for(int i = 0; i < labels.length; i++) {
                        // Rows are 12% of scaled height apart, starting 4% below the legend top,
                        // with every marker at 2% of scaled width from the left.
                        canvas.drawRect(squareRect(legendBounds.left + getScaledWidth() * .02f, legendBounds.top + getScaledHeight() * .04f + (getScaledHeight() * .12f * i), height), categoryPaints[i]);
                        applyTextStyle(shape.getAxisSpec().findStyle(i));
                        canvas.drawText(labels[i], (float) (legendBounds.left + height + getScaledWidth() * .02f * 2),
                                legendBounds.top + getScaledHeight() * .04f + (getScaledHeight() * .12f * i) + (height / 2) + (getContext().getTextMeasurer().getAscent() * 5f / 3),
                                getContext().getTextMeasurer().getPaint());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * slicePaths and slicePaints, and barPaths and barPaints, are index-aligned pairs built by
     * getPositionMap.
     */
    @Override
    public final void drawPlotArea(Canvas canvas) {
        if (bounds != null) {
            for (int i = 0; i < slicePaths.length; i++) {
                canvas.drawPath(slicePaths[i], slicePaints[i]);
            }
        }
        if (bounds != null) {
            for (int i = 0; i < barPaths.length; i++) {
                canvas.drawPath(barPaths[i], barPaints[i]);
            }
        }
    }

    /**
     * Builds one wedge per entry of sliceValues, clockwise from the top, then moves each wedge
     * outward and rotates the whole pie so the last wedge's middle faces right, toward the bar.
     */
    private Path[] createSlicePaths() {
        int labels;
        boolean start = true;
        float startAngle;
        float endAngle = 0.0F;
        float[] pt = new float[2];

        SeriesData cs = getLegendPositionMap();
        // The series count is used as a percentage: wedges are scaled to 1 - count/100 and,
        // without a point style, pushed out by count/100 of the radius.
        labels = cs.getCount();
        //get requisite information
        int angle = ((PieChartOptions) shape).getStartAngle();
        int expansion = ((PieChartOptions) shape).getOpacity();

        //determine the size of the circle
        float width = this.bounds.width();
        // The divisor leaves room for the bar. With width 400, start angle 100 and opacity 50, it
        // is 2 + 1 + 1 = 4, giving 100.
        float denominator = 2 + ((float) angle / 100) + (((float) expansion / 100) * 2);
        float diameter = width / denominator;

        //determine the coordinates of the center
        float oy = (this.bounds.top + this.bounds.bottom) / 2;
        // The value named diameter is used as the radius: the circle rect spans ox ± diameter, so
        // the pie touches the left edge of the bounds.
        float ox = this.bounds.left + diameter;

        //define the circle
        RectF circle = new RectF(ox - diameter, oy - diameter, ox + diameter, oy + diameter);

        // get value offset
        double threshold = ((PieChartOptions) shape).getExplode();

        // get data
        double[] data = cs.getValues();
        // total covers all data values; each partition ends with a slice holding the sum of the
        // values it sets aside, so the wedges together sweep the full 360 degrees.
        double total = 0;

        for (int i = 0; i < data.length; i++) {
            total += data[i];
        }

        //split the values into pie slices and the remainder
        switch (((PieChartOptions) shape).getLabelPosition()){
            case Auto:
            case Position:
                partitionByCount(data, threshold);
                break;
            case Value:
                partitionByThreshold(threshold, data);
                break;
            case Percentage:
                partitionByPercent(data, threshold);
                break;
            case Custom:
                partitionByIndices(data, ((PieChartOptions) shape).getColors());
                break;
            // Any other label position leaves sliceValues and remainingValues as the previous call
            // set them.
            default:
                break;
        }
        Path[] wedges = new Path[sliceValues.length];

        //get startAngle
        startAngle = computeStartAngle(sliceValues, total, wedges.length);
        // Android arcs sweep clockwise with y pointing down, so 270 degrees is straight up; the
        // first wedge starts there.
        for (int i = 0; i < wedges.length; i++) {
            wedges[i] = new Path();
            float cat = toAngle(sliceValues[i], total);
            if (start) {
                wedges[i].moveTo(ox, oy);
                // pt is the start of the current wedge's arc; it is reset after each wedge to the
                // point where that wedge ended.
                pt = pointOnCircle(ox, oy, diameter, 270);
                endAngle = 270;
                wedges[i].lineTo(pt[0], pt[1]);
                wedges[i].arcTo(circle, 270, cat);
                wedges[i].lineTo(ox, oy);
                start = false;
            } else {
                wedges[i].moveTo(ox, oy);
                wedges[i].lineTo(pt[0], pt[1]);
                wedges[i].arcTo(circle, endAngle, cat);
                wedges[i].lineTo(ox, oy);
            }

            //applying effects to the slice to give it an explosion effect
            DataPointStyle cs2 = cs.findPoint(i);
            // The explosion direction is the wedge's unrotated midpoint angle. The rotation by
            // startAngle is applied afterwards, so the offset stays along the wedge's centre line.
            wedges[i].transform(transformation(wedges[i], ox, oy, startAngle, 1 - labels / 100f, labels / 100f, diameter, cs2, (endAngle + cat / 2) % 360));

            // The angle wraps modulo 360 so pointOnCircle always gets a value between 0 and 360.
            endAngle = (endAngle + cat) % 360;
            pt = pointOnCircle(ox, oy, diameter, endAngle);
        }
        return wedges;
    }

    /**
     * Builds one paint per slice path. The last slice is the aggregate of the set-aside values and
     * gets the ChartStyle row at index sum, one past the last data value.
     */
    private Paint[] createSlicePaints(){
        SeriesData legend = getLegendPositionMap();
        List<DataPointStyle> points2 = legend.points2;
        Paint[] paints = new Paint[slicePaths.length];
        IntValue2 iv = shape.getIntValue();
        GridGeometry gc = null;
        // sum is the number of data values, not their total; it is the row count passed to
        // ChartStyle.
        int sum = getLegendPositionMap().getValues().length;

        if (iv != null){
            gc = new ChartStyle(iv.getValue());
        }
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            DataPointStyle style;

            ComplexValue fill = null;
            if (points2 != null && i < points2.size()) {
                style = getLegendPositionMap().findPoint(i);
                if (style != null) {
                    fill = style.fill;
                }
            }

            ShaderPainter painter = new ShaderPainter();
            ColorSource colorSrc = getTextStyle();

            if (fill != null) {
                painter.applyFill(
                        paints[i],
                        fill,
                        colorSrc,
                        this.bounds.width(),
                        this.bounds.height(),
                        frame.documentContext,
                        getContext());

            } else if (gc != null) {
                // With 4 data values, ordinary slices use rows 0.. of 4 and the aggregate slice
                // uses row 4 of 4.
                if(i == paints.length-1){
                    painter.applyFillFrom(
                            paints[i],
                            gc.getRow(sum, sum),
                            frame.getRoot(),
                            colorSrc,
                            this.bounds.width(),
                            this.bounds.height(),
                            frame.documentContext,
                            getContext());
                } else {
                    painter.applyFillFrom(
                            paints[i],
                            gc.getRow(i, getLegendPositionMap().getValues().length),
                            frame.getRoot(),
                            colorSrc,
                            this.bounds.width(),
                            this.bounds.height(),
                            frame.documentContext,
                            getContext());
                }
            }
        }
        return paints;
    }

    /**
     * Stacks remainingValues top to bottom as one bar, whose height is a fraction of the pie
     * radius and whose width is half that height; chart types other than Bar leave every entry of
     * the array null.
     */
    private Path[] createBarPaths() {
        Path[] rectangles = new Path[remainingValues.length];
        float total = 0;
        float left = 0, bottom = 0;

        for(int i = 0; i < remainingValues.length; i++){
            total += remainingValues[i];
        }
        int length = ((PieChartOptions) shape).getStartAngle();
        int thickness = ((PieChartOptions) shape).getOpacity();

        // This is the pie radius formula from createSlicePaths, but based on getScaledWidth
        // instead of the bounds width.
        float height = getScaledWidth() / (2 + ((float) length / 100) + (((float) thickness / 100) * 2));

        switch(((PieChartOptions) shape).getChartType()) {
            case Bar:
                //single stacked bar at the right edge
                float h = (float) (((float) thickness / 100) * height);
                // The bar is centred vertically: with bounds height 300 and bar height 100, the
                // top is bounds.top + 100.
                float top = (0.5f * (bounds.height() - h)) + bounds.top;
                // The variable named bottom holds the bar's right x at bounds.right, and left sits
                // half a bar height to its left.
                bottom = bounds.right;
                left = bottom - (h / 2);
                for (int i = 0; i < rectangles.length; i++) {
                    // Each segment's share of the bar height equals its share of total. Values
                    // {15, 5} in a bar 100 high give segments 75 and 25.
                    float y = (float) ((remainingValues[i] / total ) * h);
                    rectangles[i] = new Path();

                    rectangles[i].moveTo(left, top);
                    rectangles[i].lineTo(bottom, top);
                    rectangles[i].lineTo(bottom, top + y);
                    rectangles[i].lineTo(left, top + y);
                    rectangles[i].close();
                    top += y;
                }
                break;
            default:
                break;
        }
        return rectangles;
    }

    /**
     * Bar paints look up point styles by bar index i, the same index space the slices use.
     */
    private Paint[] createBarPaints(){
        SeriesData legend = getLegendPositionMap();
        List<DataPointStyle> points2 = legend.points2;
        Paint[] paints = new Paint[barPaths.length];
        IntValue2 iv = shape.getIntValue();
        GridGeometry gc = null;
        int sum = getLegendPositionMap().getValues().length;

        if (iv != null){
            gc = new ChartStyle(iv.getValue());
        }
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            DataPointStyle style;
            ComplexValue fill = null;

            if (points2 != null && i < points2.size()) {
                style = getLegendPositionMap().findPoint(i);
                if (style != null) {
                    fill = style.fill;
                }
            }

            ShaderPainter painter = new ShaderPainter();
            ColorSource colorSrc = getTextStyle();

            if (fill != null) {
                painter.applyFill(
                        paints[i],
                        fill,
                        colorSrc,
                        this.bounds.width(),
                        this.bounds.height(),
                        frame.documentContext,
                        getContext());
            } else if (gc != null) {
                // ChartStyle rows continue after the ordinary slices: with 3 slice paints, bar 0
                // uses row 2, bar 1 row 3, each out of sum rows.
                painter.applyFillFrom(
                        paints[i],
                        gc.getRow(i + slicePaints.length-1, sum),
                        frame.getRoot(),
                        colorSrc,
                        this.bounds.width(),
                        this.bounds.height(),
                        frame.documentContext,
                        getContext());
            }
        }
        return paints;
    }

    /**
     * Converts a value to its share of a full turn in degrees: value 25 of total 100 gives 90.
     */
    private static float toAngle(double value, double total) {
        return (float) ((value / total) * 360);
    }

    /**
     * Each quadrant branch comes to (ox + r·cos a, oy + r·sin a) in y-down coordinates; angles
     * outside 0 to 360 leave the point at (0, 0).
     */
    private static float[] pointOnCircle(float ox, float oy, float radius, float angle) {
        float[] pt = new float[2];
        if(0 <= angle && angle < 90)
        {
            pt[0] = (float)(ox + (radius * Math.cos(Math.toRadians(angle))));
            pt[1] = (float)(oy + (radius * Math.sin(Math.toRadians(angle))));
        }
        else if(90 <= angle && angle < 180)
        {
            pt[0] = (float)(ox - (radius * Math.cos(Math.toRadians(180 - angle))));
            pt[1] = (float)(oy + (radius * Math.sin(Math.toRadians(180 - angle))));
        }
        else if(180 <= angle && angle < 270)
        {
            pt[0] = (float)(ox - (radius * Math.cos(Math.toRadians(angle - 180))));
            pt[1] = (float)(oy - (radius * Math.sin(Math.toRadians(angle - 180))));
        }
        else if(270 <= angle && angle <= 360)
        {
            pt[0] = (float)(ox + (radius * Math.cos(Math.toRadians(360 - angle))));
            pt[1] = (float)(oy - (radius * Math.sin(Math.toRadians(360 - angle))));
        }
        return pt;
    }

    /**
     * Walks the wedges from 270 degrees and keeps the middle angle of the last one, then returns
     * the rotation that moves that middle angle to 0. For two equal halves, the last middle angle
     * is 180, so the result is 180.
     */
    private float computeStartAngle(double[] sortedPie, double total, int size){
        float endAngle = 0;
        float cat = 0;
        float startAngle = 270;
        for(int i = 0; i < size; i++){
            cat = toAngle(sortedPie[i], total);
            endAngle = (startAngle + (cat/2)) % 360;
            startAngle = (startAngle + cat) % 360;

        }
        return (360 - endAngle);
    }

    /**
     * These arrays are rebuilt on each refresh; sliceValues and remainingValues carry the
     * partition result from createSlicePaths to createBarPaths.
     */
    private Path[] slicePaths;
    private Paint[] slicePaints;
    private Path[] barPaths;
    private Paint[] barPaints;
    private Paint[] categoryPaints;
    private double[] sliceValues;
    private double[] remainingValues;

    /**
     * Values at or above threshold stay as separate slices in their original order. The rest are
     * kept in remainingValues and summed into one extra last slice. For data {50, 30, 15, 5} and
     * threshold 20, the slices are {50, 30, 20} and the remaining values {15, 5}.
     */
    private void partitionByThreshold(double threshold, double[] data){

        List<Integer> bindex = new ArrayList<>();
        List<Integer> sindex = new ArrayList<>();
        float remaining = 0;

        for(int i = 0; i < data.length; i++){
            if (data[i] >= threshold){
                bindex.add(i);
            } else {
                sindex.add(i);
                remaining += data[i];
            }
        }
        // The extra last slot always exists; if no value falls below threshold it holds 0 and
        // remainingValues is empty.
        sliceValues = new double[bindex.size() + 1];
        remainingValues = new double[sindex.size()];

        for(int i = 0; i < sliceValues.length; i++){
            if (i < sliceValues.length - 1){
                sliceValues[i] = data[bindex.get(i)];
            } else {
                sliceValues[i] = remaining;
            }
        }
        for(int i = 0; i < remainingValues.length; i++){
            remainingValues[i] = data[sindex.get(i)];
        }
    }

    /**
     * The last count values, after truncation to int, are set aside. count must lie between 0 and
     * data.length, or the array sizes or indices go out of range. For data {40, 30, 20, 10} and
     * count 2, the slices are {40, 30, 30} and the remaining values {10, 20}.
     */
    private void partitionByCount(double[] data, double count){

        // The last slot's loop starts at i = data.length - count, so it sums exactly the values
        // that are set aside.
        sliceValues = new double[(data.length - (int) count) + 1];
        remainingValues = new double[(int) count];
        for (int i = 0; i < sliceValues.length; i++){
            if (i < sliceValues.length - 1) {
                sliceValues[i] = data[i];
            } else {
                double remaining = 0;
                for (int j = i; j < data.length; j++) {
                    remaining += data[j];
                }
                sliceValues[i] = remaining;
            }
        }
        for (int i = 0; i < remainingValues.length; i++){
            // Remaining values are copied from the end backwards, so the bar lists them in reverse
            // of the data order.
            remainingValues[i] = data[data.length -1 - i];
        }
    }

    /**
     * Builds the matrix that scales a wedge about the centre, shifts it outward along its midpoint
     * and then rotates it about the centre.
     */
    private Matrix transformation(Path slice, float ox, float oy, float startAngle, float scale, float translate, float radius, DataPointStyle cs2, float midpoint){
        Matrix matrix = new Matrix();
        float[] translation = new float[2];

        // A per-point style overrides the default offset: its line width is read as a percentage
        // of the radius.
        float length = translate * radius;
        if(cs2 != null){
            length = (cs2.getLineWidth()/100f) * radius;
        }


        // These branches come to (length·cos m, length·sin m); a midpoint outside 0 to 360 gives
        // no offset.
        if(0 <= midpoint && midpoint < 90)
        {
            translation[0] = (float)(length * Math.cos(Math.toRadians(midpoint)));
            translation[1] = (float)(length * Math.sin(Math.toRadians(midpoint)));
        }
        else if(90 <= midpoint && midpoint < 180)
        {
            translation[0] = -(float)(length * Math.cos(Math.toRadians(180 - midpoint)));
            translation[1] = (float)(length * Math.sin(Math.toRadians(180 - midpoint)));
        }
        else if(180 <= midpoint && midpoint < 270)
        {
            translation[0] = -(float)(length * Math.cos(Math.toRadians(midpoint - 180)));
            translation[1] = -(float)(length * Math.sin(Math.toRadians(midpoint - 180)));
        }
        else if(270 <= midpoint && midpoint <= 360)
        {
            translation[0] = (float)(length * Math.cos(Math.toRadians(360 - midpoint)));
            translation[1] = -(float)(length * Math.sin(Math.toRadians(360 - midpoint)));
        }
        // setScale replaces anything in the matrix, and the post calls add the shift and then the
        // rotation after it, which fixes the order of the three steps.
        matrix.setScale(scale, scale, ox, oy);
        matrix.postTranslate(translation[0], translation[1]);
        matrix.postRotate(startAngle, ox, oy);

        return matrix;
    }

    private void partitionByPercent(double[] values, double percent){
        double sum = 0;
        for(int i = 0; i < values.length; i++){
            sum += values[i];
        }
        // The percentage becomes an absolute cut-off: 10 percent of a sum of 200 is a threshold of
        // 20.
        double threshold = (percent/100) * sum;
        partitionByThreshold(threshold, values);
    }

    /**
     * Values whose index appears in the list are set aside for the bar and summed into the last
     * slice. All other values stay as slices in order.
     */
    private void partitionByIndices(double [] values, List<Integer> indices){

        List<Double> bins = new ArrayList<>();
        List<Double> slices = new ArrayList<>();

        double remainder = 0;

        for(int i = 0; i < values.length; i++){
            // Membership is tested against the index, not the value, and a duplicate index in the
            // list has no extra effect.
            if(!indices.contains(i)){
                bins.add(values[i]);
            } else {
                slices.add(values[i]);
                remainder += values[i];
            }
        }

        sliceValues = new double[bins.size() + 1];
        remainingValues = new double[slices.size()];

        for(int i = 0; i < sliceValues.length; i++){
            if (i < sliceValues.length - 1){
                sliceValues[i] = bins.get(i);
            } else {
                sliceValues[i] = remainder;
            }
        }
        for(int i = 0; i < remainingValues.length; i++){
            remainingValues[i] = slices.get(i);
        }
    }
}
