/*
 * Draws a 3D bar chart by rendering it into an off-screen GL buffer and painting the read-back
 * pixels inside the plot bounds, flipped vertically and with red and blue swapped. The constructor
 * and refresh compute label bounds, then legend bounds, then plot bounds, in that order. Four of
 * the five legend positions place the plot against legendBounds, and the buffer size is taken from
 * the plot bounds. draw reads pixels again whenever the plot size changed or none are held.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import com.lanrobex.shapes.AxisScale.AxisScaleData;

public final class ReflectionRenderer extends BaseRenderer {

	private static final Logger logger = LoggerFactory.getLogger(ReflectionRenderer.class);

	private Bar3DChart2 model;

	private Paint paint2;

	/**
	 * Null when offscreen rendering is unavailable or its setup failed; draw then paints no chart
	 * image, legend or labels.
	 */
	private OffscreenRenderer reflectionBuffer;

	/**
	 * Size the pixels were last read at, compared against the current bounds in draw.
	 */
	private int bitmapWidth;

	private int bitmapHeight;

	/**
	 * Read-back colors, one row every bitmapWidth entries; null until a read succeeds.
	 */
	private int[] pixels;

	public ReflectionRenderer(ScalableUnitConverter converter, StyledBase styledBase,
			ChartModel chartModel, ChartOptions options) {
		super(converter, styledBase, chartModel, options);
		this.model = (Bar3DChart2)shape;
		paint2 = new Paint();
		ChartBase positionMap = this.getPositionMap();
		this.computeLabelBounds();
		this.computeLegendBounds();
		computeBounds();
		bitmapWidth = getBitmapWidth();
		bitmapHeight = getBitmapHeight();
		// An EglException drops the buffer instead of propagating, so construction still succeeds.
		if (OffscreenRenderer.isAvailable()) {
            try {
                reflectionBuffer = new OffscreenRenderer(bitmapWidth, bitmapHeight);
                reflectionBuffer.setRenderer(new ChartGlRenderer(
    					model,
    					positionMap));
            } catch (EglException e) {
                logger.log(e.getMessage(), e);
                reflectionBuffer = null;
            }
        }
		paint2.reset();
		// swaps the red and blue channels
		float[] ft = { 
				0, 0, 1, 0, 0, 
				0, 1, 0, 0, 0, 
				1, 0, 0, 0, 0, 
				0, 0, 0, 1, 0 };
		// Alpha passes through and no offsets are added, so only the channel order changes.
		ColorMatrix colorMatrix = new ColorMatrix(ft);
		paint2.setColorFilter(new ColorMatrixColorFilter(
		        colorMatrix));
	}
	
    /**
     * Returns the widest value-axis tick label, measured in the value axis text style, plus 15
     * units of padding. Integer-valued ticks print without decimals, so 5.0 measures "5". Other
     * ticks use the exact BigDecimal of the double, truncated to three places, so 0.1 measures
     * "0.100". Float.MIN_VALUE is the smallest positive float, so with no ticks the result is just
     * over 15.
     */
    private float measureMaxLabel(Bar3DChart2 chart2) {
        AxisScaleData rangeSpec = (AxisScaleData) chart2.findValueAxis().getAxisRange(chart2.getSeries());
        this.applyTextStyle(chart2.findValueAxis().textStyle);
        float max = Float.MIN_VALUE;
        List<Double> ticks = rangeSpec.majorTicks;
        for (int i = 0; i < ticks.size(); i++) { 
            float currentLabelWidth;
            if (ticks.get(i) == (int) (double) ticks.get(i)) {
                currentLabelWidth = this.getContext().getTextMeasurer().measureString((String.valueOf((int)(double)ticks.get(i))));
            } else {
                BigDecimal decimal = new BigDecimal(ticks.get(i));
                String text = decimal.setScale(3, RoundingMode.DOWN).toString();
                currentLabelWidth = this.getContext().getTextMeasurer().measureString((text));
            }
            if (max < currentLabelWidth)
                max = currentLabelWidth;
        }
        return max + 15;
    }
    
    /**
     * A legend with an explicit layout is sized by the base class. Otherwise its size comes from
     * the series names and fixed fractions of the chart size. legendBounds is left unchanged
     * when there is no legend, no label values, or an unmapped position.
     */
    @Override
    public final void computeLegendBounds()
    {
        if (shape == null || shape.getAxisSpec() == null)
        {
            return;
        }
        if (shape.getAxisSpec().layout != null)
        {
            super.computeLegendBounds();
            return;
        }
        if (shape.getSeries() == null || shape.getSeries().getSeriesNames() == null)
        {
            return;
        }
        
        String[] seriesNames = shape.getSeries().getSeriesNames();
        float totalLabelsWidth = 0;
        float labelHeight = 0;
        float normalizedLabelHeight = 0;
        
        // Each name is measured after applying its own style when one exists. totalLabelsWidth
        // sums name widths for the horizontal layouts, labelHeight keeps the widest single name,
        // which sets the width of the vertical layouts, and normalizedLabelHeight keeps the
        // largest font spacing.
        for (int i = 0; i < seriesNames.length; ++i)
        {
            if (shape.getAxisSpec() != null && shape.getAxisSpec().findStyle(i) != null)
            {
            	applyTextStyle(shape.getAxisSpec().findStyle(i));
            }
            totalLabelsWidth += getContext().getTextMeasurer().measureString(seriesNames[i]);
            if (normalizedLabelHeight < getContext().getTextMeasurer().getFontSpacing())
            {
                normalizedLabelHeight = getContext().getTextMeasurer().getFontSpacing();
            }
            if (labelHeight < getContext().getTextMeasurer().measureString(seriesNames[i]))
            {
                labelHeight = getContext().getTextMeasurer().measureString(seriesNames[i]);
            }
        }

        RectF legendBounds;

        // The symbol is half the tallest font spacing, for example 10 for a spacing of 20.
        float legendSymbolWidth = 0.5f * normalizedLabelHeight;
        switch (legendPositionOrdinals()[shape.getAxisSpec().getPosition().ordinal()])
        {
            // Example: a 1000 by 600 chart, three names totalling 150 wide, symbol 10. bottom =
            // 600 - 21 = 579, top = 579 - 10 - 36 = 533, width = 4*38 + 3*20 + 150 + 30 = 392, so
            // the legend is centred from 304 to 696.
            case 1:
            {
                // bottom
                float bottom = getScaledHeight() - 0.035f * getScaledHeight();
                float bbottom = bottom - legendSymbolWidth - 2 * 0.03f * getScaledHeight();
                float w = (seriesNames.length + 1) * (0.038f * getScaledWidth()) + seriesNames.length * (0.02f * getScaledWidth())
                    + totalLabelsWidth + legendSymbolWidth * seriesNames.length;
                float left = (getScaledWidth() - w) / 2;
                float right = left + w;
                legendBounds = new RectF(left, bbottom, right, bottom);
                break;
            }
            case 2:
            {
                // topRight
                float right = getScaledWidth() - 0.02f * getScaledWidth();
                // With the same numbers and a widest name of 60, left = 980 - 20 - 10 - 20 - 60 =
                // 870. Height grows by 8% of the chart height plus a symbol per name: 21 + 3*(48 +
                // 10) = 195.
                float left = right - 0.02f * getScaledWidth() - legendSymbolWidth - 0.02f * getScaledWidth() - labelHeight;
                float top = 0.035f * getScaledHeight();
                float tbottom = top + (0.08f * getScaledHeight() * seriesNames.length + legendSymbolWidth * seriesNames.length);
                legendBounds = new RectF(left, top, right, tbottom);
                break;
            }
            case 3:
            {
                // left
                float lleft = 0.02f * getScaledWidth();
                float lright = lleft + 0.02f * getScaledWidth() + legendSymbolWidth + 0.02f * getScaledWidth() + labelHeight;
                float h = 0.08f * getScaledHeight() * seriesNames.length + legendSymbolWidth * seriesNames.length;
                float ltop = (getScaledHeight() - h) / 2;
                float lbottom = ltop + h;
                legendBounds = new RectF(lleft, ltop, lright, lbottom);
                break;
            }
            case 4:
            {
                // right
                float r = getScaledWidth() - 0.02f * getScaledWidth();
                float l = r - 0.02f * getScaledWidth() - legendSymbolWidth - 0.02f * getScaledWidth() - labelHeight;
                float h = 0.08f * getScaledHeight() * seriesNames.length + legendSymbolWidth * seriesNames.length;
                float t = (getScaledHeight() - h) / 2;
                float b = t + h;
                legendBounds = new RectF(l, t, r, b);
                break;
            }
            // Here bottom holds the upper edge and bbottom the lower one, mirroring the bottom
            // layout from 3.5% below the top.
            case 5:
            {
                // top
                float bottom = 0.035f * getScaledHeight();
                float bbottom = bottom + legendSymbolWidth + 2 * 0.03f * getScaledHeight();
                float w = (seriesNames.length + 1) * (0.038f * getScaledWidth()) + seriesNames.length * (0.02f * getScaledWidth())
                    + totalLabelsWidth + legendSymbolWidth * seriesNames.length;
                float left = (getScaledWidth() - w) / 2;
                float right = left + w;
                legendBounds = new RectF(left, bottom, right, bbottom);
                break;
            }
            default:
                // An unmapped position keeps whatever legendBounds already held.
                return;
        }
        this.legendBounds = legendBounds;
    }

	
	@Override
	public final void computeBounds()
	{
		if (this.shape.getPlotLayout() != null)
		{
			super.computeBounds();
		}
		else
		{
			float nWidth = getScaledWidth();
			float nHeight = getScaledHeight();
			float left;
			float top;
			float right;
			float bottom;
			ChartProperties.DEFAULTS.getProperty(3001);
			ChartProperties.DEFAULTS.getProperty(3002);
			ChartProperties.DEFAULTS.getProperty(3003);
			// Layout modes and ratios come from the ChartProperties defaults, not from this
			// chart's model.
			EnumValue layoutModeX = (EnumValue) ChartProperties.DEFAULTS.getProperty(3004);
			EnumValue layoutModeY = (EnumValue) ChartProperties.DEFAULTS.getProperty(3005);
			DoubleProperty widthRatio = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3008);
			DoubleProperty heightRatio = (DoubleProperty) ChartProperties.DEFAULTS.getProperty(3009);
			
			Bar3DChart2 chart2 = (Bar3DChart2)shape;
			// Without an axis spec there is no legend, so the plot starts right of the value
			// labels and 6% down.
			if (this.shape.getAxisSpec() == null) {
				left = measureMaxLabel(chart2);
				top = 0.06f * getScaledHeight();
				// Edge mode measures the right edge from 0 and Factor mode from left: width 1000,
				// ratio 0.8 and left 40 give 800 or 840. Any other mode gives 0. The vertical
				// switch works the same way with top and the height ratio.
				switch (layoutModeOrdinals()[((LayoutModeType) layoutModeX.getValue()).ordinal()])
				{
					case 1:
						right = (float) (0 + widthRatio.getValue() * nWidth);
						break;
					case 2:
						right = (float) (left + widthRatio.getValue() * nWidth);
						break;
					default:
						right = 0;
						break;
				}

				switch (layoutModeOrdinals()[((LayoutModeType) layoutModeY.getValue()).ordinal()])
				{
					case 1:
						bottom = (float) (0 + heightRatio.getValue() * nHeight);
						break;
					case 2:
						bottom = (float) (top + heightRatio.getValue() * nHeight);
						break;
					default:
						bottom = 0;
						break;
				}

				bounds = new RectF(left, top, right, bottom);
				return;
			}

			left = 0;
			top = 0;
			right = 0;
			bottom = 0;
			// These cases read legendBounds, so computeLegendBounds must run first; an unmapped
			// position leaves every edge at 0.
			switch (legendPositionOrdinals()[this.shape.getAxisSpec().getPosition().ordinal()])
			{
				case 1:
					left = measureMaxLabel(chart2);
					right = nWidth;
					top = 0.05f * getScaledHeight();
					bottom = top + 0.7f * getScaledHeight();
					break;
				case 2: // Top right
					left = measureMaxLabel(chart2);
					// Stops 2.3% of the width short of the legend and starts 5% of the height
					// under it.
					right = legendBounds.left - 0.023f * nWidth;
					top = legendBounds.bottom + 0.05f * getScaledHeight();
					bottom = top + 0.522f * getScaledHeight();
					break;
				case 3:
					float labelWidth = measureMaxLabel(chart2);
					// Starts past the legend's right edge, a 1.5% gap and the value label column.
					left = legendBounds.right + 0.015f * getScaledWidth() + labelWidth;
					top = 0.06f * getScaledHeight();
					switch (layoutModeOrdinals()[((LayoutModeType) layoutModeX.getValue()).ordinal()])
					{
						case 1:
							right = (float) (0 + widthRatio.getValue() * nWidth);
							break;
						case 2:
							right = (float) (left + widthRatio.getValue() * nWidth);
							break;
						default:
							right = 0;
							break;
					}

					switch (layoutModeOrdinals()[((LayoutModeType) layoutModeY.getValue()).ordinal()])
					{
						case 1:
							bottom = (float) (0 + heightRatio.getValue() * nHeight);
							break;
						case 2:
							bottom = (float) (top + heightRatio.getValue() * nHeight);
							break;
						default:
							bottom = 0;
							break;
					}

					break;
				case 4:
					left = measureMaxLabel(chart2);
					right = legendBounds.left - 0.023f * getScaledWidth();
					top = 0.06f * getScaledHeight();
					switch (layoutModeOrdinals()[((LayoutModeType) layoutModeY.getValue()).ordinal()])
					{
						case 1:
							bottom = (float) (0 + heightRatio.getValue() * nHeight);
							break;
						case 2:
							bottom = (float) (top + heightRatio.getValue() * nHeight);
							break;
						default:
							bottom = 0;
							break;
					}

					break;
				case 5:
					left = measureMaxLabel(chart2);
					right = nWidth;
					top = legendBounds.bottom + 0.05f * getScaledHeight();
					bottom = top + 0.7f * getScaledHeight();
					break;
				default:
					break;
			}
			bounds = new RectF(left, top, right, bottom);
		}
	}
	
	
	@Override
	public final void refresh() {
		// Base refresh runs first, then the bounds are recomputed in the constructor's order; the
		// buffer is resized on the next draw if the size changed.
		super.refresh();
		this.computeLabelBounds();
        this.computeLegendBounds();
        computeBounds();
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		int w = this.getBitmapWidth();
		int h = this.getBitmapHeight();
		// With an unchanged size and pixels already held, the cached pixels are redrawn without a
		// new read.
		if (bitmapWidth != w || bitmapHeight != h) {
			bitmapWidth = w;
			bitmapHeight = h;
			getLegendPositionMap();
		} else if (pixels == null) {
			getLegendPositionMap();
		}
		if (pixels != null) {
			canvas.save();
			try {
				// Combined with the translate, the flip puts pixel row 0 at the bottom of the
				// plot: for top 50 and height 200, row 0 lands at 250 and row 200 at 50. save and
				// restore keep the flip off the legend and labels drawn next.
				canvas.scale(1, -1, 0, bounds.top + bitmapHeight / 2.0f);
				canvas.translate(bounds.left, bounds.top);
				canvas.drawBitmap(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight, true, paint2);
			} finally {
				canvas.restore();
			}
			this.drawLegend(canvas);
			this.drawLabel(canvas);
		}
	}
	
	private void getLegendPositionMap() {
		// Old pixels are cleared first, so a failed or skipped read leaves null and the next draw
		// tries again.
		pixels = null;
		System.gc();
		if (bitmapWidth > 0 && bitmapHeight > 0 && reflectionBuffer != null) {
			try {
				reflectionBuffer.setSize(bitmapWidth, bitmapHeight);
				pixels = reflectionBuffer.readPixels();
			} catch (EglException e) {
				logger.log(e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Truncates the plot size, for example 412.7 becomes 412.
	 */
	private int getBitmapWidth()
    {
        return (int)bounds.width();
    }

    private int getBitmapHeight()
    {
        return (int)bounds.height();
    }

	static private int[] legendPositionOrdinals;
	static private int[] layoutModeOrdinals;

	/**
	 * Builds once and caches a table from LegendPosition ordinal to the case numbers used in the
	 * switches. Each slot is guarded, so a constant missing at run time leaves 0, which reaches
	 * default.
	 */
	private static int[] legendPositionOrdinals()
	{
		int result[] = legendPositionOrdinals;
		if (result != null)
			return result;
		result = new int[LegendPosition.values().length];
		try
		{
			result[LegendPosition.Bottom.ordinal()] = 1;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		try
		{
			result[LegendPosition.TopRight.ordinal()] = 2;
		}
		catch (NoSuchFieldError ex)
		{
			
		}
		try
		{
			result[LegendPosition.Left.ordinal()] = 3;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		try
		{
			result[LegendPosition.Right.ordinal()] = 4;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		try
		{
			result[LegendPosition.Top.ordinal()] = 5;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		return legendPositionOrdinals = result;
	}
	
	/**
	 * Same cached table for LayoutModeType: Edge is 1, Factor 2, anything else 0.
	 */
	private static int[] layoutModeOrdinals()
	{
		int result[] = layoutModeOrdinals;
		if (result != null)
			return result;
		result = new int[LayoutModeType.values().length];
		try
		{
			result[LayoutModeType.Edge.ordinal()] = 1;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		try
		{
			result[LayoutModeType.Factor.ordinal()] = 2;
		}
		catch (NoSuchFieldError ex)
		{
	
		}
		return layoutModeOrdinals = result;
	}

}
