/*
 * Lays out and paints a chart in scaled pixel space. computeBounds, computeLegendBounds and
 * computeLabelBounds turn fractional layout properties, or measured title text, into the bounds,
 * legendBounds and labelBounds rectangles. drawBackground, drawPlotArea, drawLabel and drawLegend
 * then paint into those rectangles, and skip their work while the rectangle they need is still
 * null, so the compute methods must run first. Fills come from ShaderPainter with colors from
 * getTextStyle and are sized by the plot rectangle. Text goes through the context's shared
 * TextMeasurer, which applyTextStyle configures and which every later measurement or drawText call
 * reads.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

import javax.annotation.Nullable;

public class ChartRenderer extends ShapeView<ChartModel>
{
    /**
     * Plot-area rectangle set by computeBounds; besides being drawn, its width and height size the
     * fills in drawBackground, drawLegend and applyLineStyle, so those need it set.
     */
    protected RectF bounds;
    /**
     * Legend rectangle; computeLegendBounds only assigns it when the axis spec and its layout both
     * exist, otherwise any earlier value remains.
     */
    protected RectF legendBounds;
    /**
     * Title rectangle from computeLabelBounds, assigned only when the shape has a title.
     */
    protected RectF labelBounds;
    /**
     * Whole-shape rectangle anchored at the origin, set by computeBounds.
     */
    protected RectF backgroundBounds;
    /**
     * Gray antialiased stroke paint created by computeBounds.
     */
    protected Paint paint;

    public ChartRenderer(ScalableUnitConverter paramUnitConverter, StyledBase paramShapeBase, ChartModel paramChartModel, ChartOptions paramChartOptions)
    {
        super(paramUnitConverter, paramShapeBase, paramChartModel, paramChartOptions);
    }

    /**
     * Always resets backgroundBounds and paint; bounds changes only when the shape has a plot
     * layout.
     */
    public void computeBounds()
    {
        float f1 = getScaledWidth();
        float f2 = getScaledHeight();
        this.backgroundBounds = new RectF(0.0F, 0.0F, f1, f2);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.rgb(134, 134, 134));
        // Without a plot layout, bounds keeps whatever it held, possibly null, which turns off
        // plot-area and background drawing.
        ChartProperties localChartProperties = shape.getPlotLayout();
        if (localChartProperties != null)
        {
            // 3006-3009 hold x, y, width and height as fractions of the chart;
            // 3004/3005 tell whether width and height give an edge or a size
            EnumValue localEnumValue1 = (EnumValue)localChartProperties.getProperty(3001);
            if (localEnumValue1 == null) {
                ChartProperties.DEFAULTS.getProperty(3001);
            }
            EnumValue localEnumValue2 = (EnumValue)localChartProperties.getProperty(3002);
            if (localEnumValue2 == null) {
                ChartProperties.DEFAULTS.getProperty(3002);
            }
            EnumValue localEnumValue3 = (EnumValue)localChartProperties.getProperty(3003);
            if (localEnumValue3 == null) {
                ChartProperties.DEFAULTS.getProperty(3003);
            }
            // The width and height modes fall back to the defaults and are then read as a
            // LayoutModeType below.
            EnumValue localEnumValue4 = (EnumValue)localChartProperties.getProperty(3004);
            if (localEnumValue4 == null) {
                localEnumValue4 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3004);
            }
            EnumValue localEnumValue5 = (EnumValue)localChartProperties.getProperty(3005);
            if (localEnumValue5 == null) {
                localEnumValue5 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3005);
            }
            // These four are dereferenced without null checks, so a layout lacking any of them
            // throws a NullPointerException.
            DoubleProperty localDoubleValue1 = (DoubleProperty)localChartProperties.getProperty(3006);
            DoubleProperty localDoubleValue2 = (DoubleProperty)localChartProperties.getProperty(3007);
            DoubleProperty localDoubleValue3 = (DoubleProperty)localChartProperties.getProperty(3008);
            DoubleProperty localDoubleValue4 = (DoubleProperty)localChartProperties.getProperty(3009);
            // Left and top are fractions of the scaled size; for example 0.1 of a 400-pixel width
            // gives a left of 40.
            float f3 = (float)(localDoubleValue1.getValue() * f1);
            float f4 = (float)(localDoubleValue2.getValue() * f2);
            float f5;
            // Edge treats the width value as the right edge itself, while Factor adds it to left
            // as a size; with left 40 and 0.5 of 400, Edge gives 200 and Factor 240. Any other
            // mode gives a right of 0.
            switch ((LayoutModeType)localEnumValue4.getValue())
            {
            case Edge:
                f5 = (float)(localDoubleValue3.getValue() * f1);
                break;
            case Factor:
                f5 = (float)(f3 + localDoubleValue3.getValue() * f1);
                break;
            default:
                f5 = 0.0F;
                break;
            }
            float f6;
            // Same rule vertically against the scaled height, producing the bottom edge.
            switch ((LayoutModeType)localEnumValue5.getValue())
            {
            case Edge:
                f6 = (float)(localDoubleValue4.getValue() * f2);
                break;
            case Factor:
                f6 = (float)(f4 + localDoubleValue4.getValue() * f2);
                break;
            default:
                f6 = 0.0F;
                break;
            }
            this.bounds = new RectF(f3, f4, f5, f6);
        }
    }

    /**
     * Repeats the plot-area layout math for the axis spec's layout and writes legendBounds; the
     * fractions are again relative to the whole chart, not to the plot area.
     */
    public void computeLegendBounds()
    {
        float f1 = getScaledWidth();
        float f2 = getScaledHeight();
        AxisSpec localAxisSpec = shape.getAxisSpec();
        if (localAxisSpec != null)
        {
            localAxisSpec.getPosition();
            // The legend layout comes from the axis spec, which also supplies the position and
            // per-entry text styles that drawLegend uses.
            ChartProperties localChartProperties = localAxisSpec.layout;
            if (localAxisSpec.title != null) {
                localAxisSpec.title.getValue();
            }
            if (localChartProperties != null)
            {
                EnumValue localEnumValue1 = (EnumValue)localChartProperties.getProperty(3001);
                if (localEnumValue1 == null) {
                    ChartProperties.DEFAULTS.getProperty(3001);
                }
                EnumValue localEnumValue2 = (EnumValue)localChartProperties.getProperty(3002);
                if (localEnumValue2 == null) {
                    ChartProperties.DEFAULTS.getProperty(3002);
                }
                EnumValue localEnumValue3 = (EnumValue)localChartProperties.getProperty(3003);
                if (localEnumValue3 == null) {
                    ChartProperties.DEFAULTS.getProperty(3003);
                }
                EnumValue localEnumValue4 = (EnumValue)localChartProperties.getProperty(3004);
                if (localEnumValue4 == null) {
                    localEnumValue4 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3004);
                }
                EnumValue localEnumValue5 = (EnumValue)localChartProperties.getProperty(3005);
                if (localEnumValue5 == null) {
                    localEnumValue5 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3005);
                }
                // As in computeBounds, all four fractions must be present or this throws.
                DoubleProperty localDoubleValue1 = (DoubleProperty)localChartProperties.getProperty(3006);
                DoubleProperty localDoubleValue2 = (DoubleProperty)localChartProperties.getProperty(3007);
                DoubleProperty localDoubleValue3 = (DoubleProperty)localChartProperties.getProperty(3008);
                DoubleProperty localDoubleValue4 = (DoubleProperty)localChartProperties.getProperty(3009);
                float f3 = (float)(localDoubleValue1.getValue() * f1);
                float f4 = (float)(localDoubleValue2.getValue() * f2);
                float f5;
                switch ((LayoutModeType)localEnumValue4.getValue())
                {
                case Edge:
                    f5 = (float)(localDoubleValue3.getValue() * f1);
                    break;
                case Factor:
                    f5 = (float)(f3 + localDoubleValue3.getValue() * f1);
                    break;
                default:
                    f5 = 0.0F;
                    break;
                }
                float f6;
                switch ((LayoutModeType)localEnumValue5.getValue())
                {
                case Edge:
                    f6 = (float)(localDoubleValue4.getValue() * f2);
                    break;
                case Factor:
                    f6 = (float)(f4 + localDoubleValue4.getValue() * f2);
                    break;
                default:
                    f6 = 0.0F;
                    break;
                }
                this.legendBounds = new RectF(f3, f4, f5, f6);
            }
        }
    }

    /**
     * Unlike the other two layout methods, this tolerates missing values: absent fractions count
     * as 0, and a size mode absent even from the defaults is replaced by a size measured from the
     * title text.
     */
    protected final void computeLabelBounds()
    {
        if ((shape != null) && (shape.getTitle() != null))
        {
            float f1 = getScaledWidth();
            float f2 = getScaledHeight();
            ChartTitle localChartTitle = shape.getTitle();
            ChartProperties localChartProperties = localChartTitle.frame;
            if (localChartProperties != null)
            {
                EnumValue localEnumValue1 = (EnumValue)localChartProperties.getProperty(3001);
                if (localEnumValue1 == null) {
                    ChartProperties.DEFAULTS.getProperty(3001);
                }
                EnumValue localEnumValue2 = (EnumValue)localChartProperties.getProperty(3002);
                if (localEnumValue2 == null) {
                    ChartProperties.DEFAULTS.getProperty(3002);
                }
                EnumValue localEnumValue3 = (EnumValue)localChartProperties.getProperty(3003);
                if (localEnumValue3 == null) {
                    ChartProperties.DEFAULTS.getProperty(3003);
                }
                EnumValue localEnumValue4 = (EnumValue)localChartProperties.getProperty(3004);
                if (localEnumValue4 == null) {
                    localEnumValue4 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3004);
                }
                EnumValue localEnumValue5 = (EnumValue)localChartProperties.getProperty(3005);
                if (localEnumValue5 == null) {
                    localEnumValue5 = (EnumValue)ChartProperties.DEFAULTS.getProperty(3005);
                }
                DoubleProperty localDoubleValue1 = (DoubleProperty)localChartProperties.getProperty(3006);
                DoubleProperty localDoubleValue2 = (DoubleProperty)localChartProperties.getProperty(3007);
                DoubleProperty localDoubleValue3 = (DoubleProperty)localChartProperties.getProperty(3008);
                DoubleProperty localDoubleValue4 = (DoubleProperty)localChartProperties.getProperty(3009);
                // Left and top stay 0 when their fraction is missing.
                float f3 = 0.0F;
                if (localDoubleValue1 != null) {
                    f3 = (float)(localDoubleValue1.getValue() * f1);
                }
                float f4 = 0.0F;
                if (localDoubleValue2 != null) {
                    f4 = (float)(localDoubleValue2.getValue() * f2);
                }
                float f5 = 0.0F;
                float f6 = 0.0F;
                // Edge or Factor with a missing fraction leaves the edge at 0.
                if (localEnumValue4 != null)
                {
                    switch ((LayoutModeType)localEnumValue4.getValue())
                    {
                    case Edge:
                        if (localDoubleValue3 != null) {
                            f5 = (float)(localDoubleValue3.getValue() * f1);
                        }
                        break;
                    case Factor:
                        if (localDoubleValue3 != null) {
                            f5 = (float)(f3 + localDoubleValue3.getValue() * f1);
                        }
                        break;
                    default:
                        f5 = 0.0F;
                        break;
                    }
                }
                else
                {
                    // The style must be applied before measuring, since measureString reads the
                    // shared measurer's current font.
                    applyTextStyle(localChartTitle.layout);
                    float f7 = getContext().getTextMeasurer().measureString(localChartTitle.getTitle());
                    // Right edge = left + text width + 0.6% of width as padding on each side; with
                    // width 500, left 50 and text 100 that is 50 + 100 + 6 = 156.
                    f5 = getScaledWidth() * 0.006F * 2.0F + f3 + f7;
                }
                if (localEnumValue5 != null)
                {
                    switch ((LayoutModeType)localEnumValue5.getValue())
                    {
                    case Edge:
                        if (localDoubleValue4 != null) {
                            f6 = (float)(localDoubleValue4.getValue() * f2);
                        }
                        break;
                    case Factor:
                        if (localDoubleValue4 != null) {
                            f6 = (float)(f4 + localDoubleValue4.getValue() * f2);
                        }
                        break;
                    default:
                        f6 = 0.0F;
                        break;
                    }
                }
                else
                {
                    applyTextStyle(localChartTitle.layout);
                    // Bottom = top + one line's font spacing + 2% of height as padding above and
                    // below; a 300-pixel height adds 12.
                    f6 = f4 + getContext().getTextMeasurer().getFontSpacing() + getScaledHeight() * 0.02F * 2.0F;
                }
                this.labelBounds = new RectF(f3, f4, f5, f6);
            } else {
                // Without a frame the title is centered horizontally and sits 3% of height below
                // the top; width 500 and text 100 give left 200 and right 306, and height 300
                // gives top 9.
                applyTextStyle(localChartTitle.layout);
                float f5 = getContext().getTextMeasurer().measureString(localChartTitle.getTitle());
                float f6 = getContext().getTextMeasurer().getFontSpacing();
                float f7 = (getScaledWidth() - f5) / 2.0F;
                float f8 = getScaledWidth() * 0.006F * 2.0F + f7 + f5;
                float f9 = getScaledHeight() * 0.03F;
                float f10 = f9 + f6 + getScaledHeight() * 0.02F * 2.0F;
                this.labelBounds = new RectF(f7, f9, f8, f10);
            }
        }
    }

    @Override
    public void refresh()
    {
        super.refresh();
    }

    @Override
    public void draw(Canvas paramCanvas)
    {
        super.draw(paramCanvas);
    }

    /**
     * Both rectangles must be set: backgroundBounds is what gets drawn, and bounds supplies the
     * fill's size.
     */
    public final void drawBackground(Canvas pEffectCanvas)
    {
        if ((this.backgroundBounds != null) && (this.bounds != null))
        {
            Paint paint = new Paint();
            ComplexValue fill = shape.getComplexValue();
            ShaderPainter painter = new ShaderPainter();
            // The shape's own fill wins, else a fill taken from a ChartStyle built from the
            // shape's int value; with neither, the rectangle is drawn with a default Paint.
            if (fill == null)
            {
                IntValue2 defaultStyle = shape.getIntValue();
                ChartStyle style;
                if (defaultStyle != null)
                {
                    style = new ChartStyle(defaultStyle.getValue());
                    painter.applyFillFrom(paint, style.getBounds(), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
                }
            }
            else
            {
                painter.applyFill(paint, fill, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
            }
            pEffectCanvas.drawRect(backgroundBounds, paint);
        }
    }

    public final void drawLabel(Canvas paramCanvas)
    {
        // labelBounds is only assigned when the shape has a title, so the title read below is
        // expected to exist.
        if (labelBounds != null)
        {
            ChartTitle localChartTitle = shape.getTitle();
            applyTextStyle(localChartTitle.layout);
            // The offsets match the padding computeLabelBounds added: 0.6% of width from the left
            // and 2% of height down; drawText treats that y as the text baseline.
            float f1 = labelBounds.left + getScaledWidth() * 0.006F;
            float f2 = labelBounds.top + getScaledHeight() * 0.02F;
            paramCanvas.drawText(localChartTitle.getTitle(), f1, f2, getContext().getTextMeasurer().getPaint());
        }
    }

    /**
     * Same fill choice as drawBackground, but taken from the plot format and painted over bounds
     * only.
     */
    public void drawPlotArea(Canvas paramCanvas)
    {
        if (bounds != null)
        {
            Paint localPaint = new Paint();
            ShaderPainter localShaderPainter = new ShaderPainter();
            ComplexValue localComplexValue = shape.getPlotFormat();
            if (localComplexValue == null)
            {
                IntValue2 localIntValue = shape.getIntValue();
                if (localIntValue != null)
                {
                    ChartStyle localChartStyle = new ChartStyle(localIntValue.getValue());
                    localShaderPainter.applyFillFrom(localPaint, localChartStyle.getBounds(), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
                }
            }
            else
            {
                localShaderPainter.applyFill(localPaint, localComplexValue, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
            }
            paramCanvas.drawRect(bounds, localPaint);
        }
    }

    /**
     * Draws one swatch and the name (tx) of each series, and draws nothing when the series list is
     * null or empty. bounds must already be set, since its size scales every series fill.
     */
    public void drawLegend(Canvas paramCanvas)
    {
        // Every step down to the series names must be non-null or nothing is drawn.
        if ((legendBounds != null) && (shape != null) && (shape.getSeries() != null) && (shape.getSeries().getSeriesNames() != null))
        {
            String[] arrayOfString = shape.getSeries().getSeriesNames();
            // Entry m's swatch uses the paint built for position m of the series list, so names
            // and series line up by position.
            Paint[] arrayOfPaint = new Paint[arrayOfString.length];
            IntValue2 localIntValue = shape.getIntValue();
            ChartStyle localChartStyle = null;
            if (localIntValue != null) {
                localChartStyle = new ChartStyle(localIntValue.getValue());
            }
            SeriesCollection localSeriesCollection = shape.getSeries();
            // The highest series index together with each series' own index picks the ChartStyle
            // row for its swatch.
            int i = localSeriesCollection.getMaxIndex();
            List localList = localSeriesCollection.series;
            if ((localList != null) && (!localList.isEmpty()))
            {
                for (int j = 0; j < localList.size(); j++)
                {
                    DataSeries localDataSeries = (DataSeries)localList.get(j);
                    int k = localDataSeries.index;
                    ComplexValue localComplexValue = localDataSeries.labelStyle;
                    // A series' own label style wins; with neither it nor a chart style, its slot
                    // stays null and a plain Paint is used when drawing.
                    if (localComplexValue != null)
                    {
                        arrayOfPaint[j] = new Paint();
                        ShaderPainter localShaderPainter = new ShaderPainter();
                        localShaderPainter.applyFill(arrayOfPaint[j], localComplexValue, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
                    }
                    else if (localChartStyle != null)
                    {
                        arrayOfPaint[j] = new Paint();
                        ShaderPainter localShaderPainter = new ShaderPainter();
                        localShaderPainter.applyFillFrom(arrayOfPaint[j], localChartStyle.getRow(k, i), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
                    }
                }
                // f1 ends as the largest font spacing among the names, each measured with its own
                // style.
                float f1 = 0.0F;
                float f2 = 0.0F;
                for (int m = 0; m < arrayOfString.length; m++)
                {
                    applyTextStyle(shape.getAxisSpec().findStyle(m));
                    if (f1 < getContext().getTextMeasurer().getFontSpacing()) {
                        f1 = getContext().getTextMeasurer().getFontSpacing();
                    }
                    if (f2 < getContext().getTextMeasurer().measureString(arrayOfString[m])) {
                        f2 = getContext().getTextMeasurer().measureString(arrayOfString[m]);
                    }
                }
                // The swatch side is half that spacing; a 20-pixel spacing gives 10-pixel squares.
                float f4 = f1 * 0.5F;
                switch (shape.getAxisSpec().getPosition())
                {
                case Bottom:
                case Top:
                {
                    // entries side by side, each shifted by the width of the labels before it
                    float f5 = 0.0F;
                    for (int m = 0; m < arrayOfString.length; m++)
                    {
                        applyTextStyle(shape.getAxisSpec().findStyle(m));
                        Paint localPaint = arrayOfPaint[m];
                        if (localPaint == null) {
                            localPaint = new Paint();
                        }
                        // x = left + 3.8% of width for each entry up to and including this one +
                        // 2% of width per earlier gap + earlier label widths + earlier swatches.
                        // With width 400, swatch 10 and a first label 60 wide, entry 1 starts at
                        // left + 30.4 + 8 + 60 + 10 = left + 108.4.
                        RectF localRectF1 = squareRect(legendBounds.left + getScaledWidth() * 0.038F * (m + 1) + getScaledWidth() * 0.02F * m + f5 + f4 * m, legendBounds.top + getScaledHeight() * 0.03F, f4);
                        paramCanvas.drawRect(localRectF1, localPaint);
                        // The label starts 2% of width past the swatch's right edge.
                        float f3 = legendBounds.left + getScaledWidth() * 0.038F * (m + 1) + getScaledWidth() * 0.02F * m + f5 + f4 * (m + 1) + getScaledWidth() * 0.02F;
                        // The baseline sits half a swatch below the swatch top, plus 5/3 of the
                        // font descent.
                        float f6 = legendBounds.top + getScaledHeight() * 0.03F + f4 / 2.0F + getContext().getTextMeasurer().getDescent() * 5.0F / 3.0F;
                        paramCanvas.drawText(arrayOfString[m], f3, f6, getContext().getTextMeasurer().getPaint());
                        // Measured with this entry's style, applied at the top of the loop, so the
                        // next entry shifts by this label's own width.
                        f5 += getContext().getTextMeasurer().measureString(arrayOfString[m]);
                    }
                    return;
                }
                case TopRight:
                case Left:
                case Right:
                    // entries stacked one per row
                    for (int m = 0; m < arrayOfString.length; m++)
                    {
                        // Rows start 4% of height below the top and step by 12% of height, so with
                        // height 300 the swatch tops are at 12, 48 and 84; x is fixed at 2% of
                        // width.
                        RectF localRectF2 = squareRect(legendBounds.left + getScaledWidth() * 0.02F, legendBounds.top + getScaledHeight() * 0.04F + getScaledHeight() * 0.12F * m, f4);
                        Paint localPaint = arrayOfPaint[m];
                        if (localPaint == null) {
                            localPaint = new Paint();
                        }
                        paramCanvas.drawRect(localRectF2, localPaint);
                        applyTextStyle(shape.getAxisSpec().findStyle(m));
                        // Text begins at left + swatch + 4% of width, which leaves a 2% gap after
                        // the swatch.
                        float f3 = legendBounds.left + f4 + getScaledWidth() * 0.02F * 2.0F;
                        float f6 = legendBounds.top + getScaledHeight() * 0.04F + getScaledHeight() * 0.12F * m + f4 / 2.0F + getContext().getTextMeasurer().getDescent() * 5.0F / 3.0F;
                        paramCanvas.drawText(arrayOfString[m], f3, f6, getContext().getTextMeasurer().getPaint());
                    }
                    return;
                // Other positions draw no legend.
                default:
                    return;
                }
            }
        }
    }

    /**
     * Color source handed to every fill and text color: the shape's theme colors, or the frame's
     * color map when the shape has none.
     */
    public final ColorSource getTextStyle()
    {
        ColorSource fill = shape.getThemeColors();
        if (fill == null)
        {
            fill = frame.getColorMap();
        }
        return fill;
    }

    /**
     * Builds a two-point line from (x1, y1) to (x2, y2), with the coordinates narrowed to float
     * for Path.
     */
    public static Path linePath(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4)
    {
        Path localPath = new Path();
        localPath.moveTo((float)paramDouble1, (float)paramDouble2);
        localPath.lineTo((float)paramDouble3, (float)paramDouble4);
        return localPath;
    }

    /**
     * Configures paramPaint as an antialiased stroke from the line format, setting cap, join,
     * miter, width, dash and fill in turn; a null cap or join leaves that paint setting as it was.
     */
    public final void applyLineStyle(Paint paramPaint, LineStyleResolver paramLineFormat)
    {
        paramPaint.setAntiAlias(true);
        paramPaint.setStyle(Paint.Style.STROKE);
        ArrowProperties.LineCap localCapStyle = paramLineFormat.getHorizontalAlign();
        if (localCapStyle != null) {
            Paint.Cap localCap = null;
            switch (localCapStyle)
            {
            case Flat:
                localCap = Paint.Cap.BUTT;
                break;
            case Round:
                localCap = Paint.Cap.ROUND;
                break;
            case Square:
                localCap = Paint.Cap.SQUARE;
                break;
            default:
                break;
            }
            paramPaint.setStrokeCap(localCap);
        }
        ArrowProperties.LineJoin localJoinStyle = paramLineFormat.getBreakType();
        if (localJoinStyle != null) {
            Paint.Join localJoin = null;
            switch (localJoinStyle)
            {
            case Round:
                localJoin = Paint.Join.ROUND;
                break;
            case Bevel:
                localJoin = Paint.Join.BEVEL;
                break;
            case Miter:
                localJoin = Paint.Join.MITER;
                break;
            default:
                break;
            }
            paramPaint.setStrokeJoin(localJoin);
        }
        // The miter limit is the format value divided by 1000, so 8000 gives 8.
        paramPaint.setStrokeMiter(paramLineFormat.getWidth() / 1000.0F);
        paramPaint.setStrokeWidth(getContext().legacyEmuToPixels(paramLineFormat.getFlagValue()));
        // Dashes apply only when the border is of a class other than those of NONE and SOLID; the
        // check compares classes, so any instance of either class counts as no dash.
        if ((paramLineFormat.getBorder() != null) && (!LineDash.NONE.getClass().isInstance(paramLineFormat.getBorder())) && (!LineDash.SOLID.getClass().isInstance(paramLineFormat.getBorder())))
        {
            int[] arrayOfInt = paramLineFormat.getBorder().getPattern();
            float f = getContext().legacyEmuToPixels(paramLineFormat.getFlagValue());
            float[] arrayOfFloat = new float[arrayOfInt.length];
            // Pattern entries are multiples of the stroke width, so {3, 1} at a 2-pixel width
            // gives 6 on and 2 off; the DashPathEffect phase is 2.
            for (int i = 0; i != arrayOfInt.length; i++) {
                arrayOfFloat[i] = (arrayOfInt[i] * f);
            }
            paramPaint.setPathEffect(new DashPathEffect(arrayOfFloat, 2.0F));
        }
        ShaderPainter localShaderPainter = new ShaderPainter();
        // Shading wins; otherwise the chart style fill is used, and with neither the paint's color
        // is left alone. bounds must be set because its size is read.
        if (paramLineFormat.getShading() == null)
        {
            IntValue2 localIntValue = shape.getIntValue();
            if (localIntValue != null)
            {
                ChartStyle localChartStyle = new ChartStyle(localIntValue.getValue());
                localShaderPainter.applyFillFrom(paramPaint, localChartStyle.getBounds(), frame.getRoot(), getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
            }
        }
        else
        {
            ComplexValue localComplexValue = paramLineFormat.getShading();
            localShaderPainter.applyFill(paramPaint, localComplexValue, getTextStyle(), bounds.width(), bounds.height(), frame.documentContext, getContext());
        }
    }

    /**
     * Resets the context's shared TextMeasurer. A null registry leaves only the defaults, and
     * every later measureString, getFontSpacing and getPaint call reflects the last style applied.
     */
    public final void applyTextStyle(@Nullable PropertyRegistry localPropertyRegistry)
    {
        TextMeasurer localTextMeasurer = getContext().getTextMeasurer();
        // defaults first, then the given properties on top
        localTextMeasurer.setSmallCapsAmount((double)(PropertyRegistry.wrapped.getBaseline() / 1000.0F / 100.0F));
        localTextMeasurer.setBold(PropertyRegistry.wrapped.isBold());
        localTextMeasurer.setCapitalization(PropertyRegistry.wrapped.getCapsType());
        localTextMeasurer.setItalic(PropertyRegistry.wrapped.isItalic());
        localTextMeasurer.setTextTransform(PropertyRegistry.wrapped.getStrikeThroughType());
        localTextMeasurer.setColor(PropertyRegistry.wrapped.getUnderlineColor(getTextStyle()));
        localTextMeasurer.setTextSize(getContext().centiPointsToPixels(PropertyRegistry.wrapped.getFontSize()));
        localTextMeasurer.setDecoration(PropertyRegistry.wrapped.getUnderlineType());
        localTextMeasurer.setShadowColor(PropertyRegistry.wrapped.getTextColor(getTextStyle()));
        if (localPropertyRegistry != null)
        {
            // Reads the registry through FallbackSpanPropertiesGetter, and each value it returns
            // overrides the matching default.
            SpanPropertiesGetterBase localTextProperties = new FallbackSpanPropertiesGetter(localPropertyRegistry);
            localTextMeasurer.setSmallCapsAmount((double)(localTextProperties.getBaseline() / 1000.0F / 100.0F));
            localTextMeasurer.setBold(localTextProperties.isBold());
            localTextMeasurer.setCapitalization(localTextProperties.getCapsType());
            localTextMeasurer.setItalic(localTextProperties.isItalic());
            localTextMeasurer.setTextTransform(localTextProperties.getStrikeThroughType());
            localTextMeasurer.setColor(localTextProperties.getUnderlineColor(getTextStyle()));
            localTextMeasurer.setTextSize(getContext().centiPointsToPixels(localTextProperties.getFontSize()));
            localTextMeasurer.setDecoration(localTextProperties.getUnderlineType());
            localTextMeasurer.setShadowColor(localTextProperties.getTextColor(getTextStyle()));
        }
    }

    /**
     * Builds a square of the given side with its top-left at (x, y), growing right and down.
     */
    public static RectF squareRect(float paramFloat1, float paramFloat2, float paramFloat3)
    {
        return new RectF(paramFloat1, paramFloat2, paramFloat1 + paramFloat3, paramFloat2 + paramFloat3);
    }

}
