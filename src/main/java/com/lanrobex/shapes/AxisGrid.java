/*
 * Draws a flat chart axis whose value bands stack upward from the bottom and whose numeric columns
 * run left to right. Row drawing steps from startValue to endValue by tickInterval, moving
 * tickSpacing pixels up per step from bounds.bottom + labelOffset, and valueToY uses the same
 * spacing. Each column method rebuilds the same numeric range from minBound, maxBound and
 * stepValue and stores it in rangeStart and rangeEnd. valueToX and getOriginX map against those
 * two fields, so their results follow whichever column pass ran last.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public class AxisGrid extends ChartAxis {


    @Override
    public void drawGridLines(ChartCanvas canvas) {
        // A zero interval would never advance value, so the loop below could not end.
        if (tickInterval == 0) {
            return;
        }
        // ANDing with 0xaaffffff leaves the RGB bits untouched and caps the alpha byte, so an
        // opaque grid colour comes out with alpha 0xaa.
        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroLeft = canvas.measureText("0") / 2.0f;
        float tickY = (float) (bounds.bottom + labelOffset);
        float left = bounds.left;
        while (value <= endValue) {
            canvas.drawLine(left - zeroLeft, tickY, bounds.right, tickY);
            tickY -= tickSpacing;
            value += tickInterval;
        }
    }

    @Override
    public void drawMinorTicks(ChartCanvas canvas) {
    }

    @Override
    public void drawLabels(ChartCanvas canvas) {
    }

    @Override
    public void drawValueLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }

        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float tickY = (float) (bounds.bottom + labelOffset);
        while (value <= endValue) {
            String label = labelAt(value);
            // The label is centred vertically in the band between this line and the next one up;
            // when labelAt returns null that band stays unlabelled.
            if (label != null) {
                canvas.drawText(label, 2 + labelArea.left, tickY - tickSpacing / 2.0f);
            }
            tickY -= tickSpacing;
            value += tickInterval;
        }
    }

    @Override
    public void drawColumnGrid(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);

        // The range is worked out in step units: a negative start moves one more step down, and
        // includeEnd adds a step above a non-negative end. Example: minBound -4, maxBound 6 and
        // stepValue 2 with includeEnd give n1 -3 and n2 4, so the range is -6 to 8.
        double n1 = minBound / stepValue;
        double n2 = maxBound / stepValue;
        if (includeEnd && n2 >= 0) {
            n2 += 1;
        }
        if (n1 == 0 && minBound < 0) {
            n1 -= 1;
        }
        if (n1 < 0) {
            n1 -= 1;
        }
        double end = n2 * stepValue;
        double value = n1 * stepValue;

        rangeStart = value;
        rangeEnd = end;
        value += stepValue;
        float count = (float) ((end - rangeStart) / stepValue);
        // With no steps there is no width per step, so nothing is drawn.
        if (count == 0) {
            return;
        }
        float width = bounds.width();
        // Continuing the example, 14 units make 7 steps, so a 700 pixel width gives 100 pixels per
        // step and lines at left+100 through left+600 for values -4 to 6.
        float widthPerTick = width / count;
        float fontSize = getFontSize();
        float x = bounds.left + widthPerTick;
        float y = bounds.bottom;
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroWidth = canvas.measureText("0") / 2.0f;
        while (value < end) {
            canvas.drawLine(x, y + zeroWidth, x, bounds.top);
            value += stepValue;
            x += widthPerTick;
        }
        // The closing line for the end value falls at left+700 in the example, which is
        // bounds.right.
        canvas.drawLine(x, y + zeroWidth, x, bounds.top);
    }

    @Override
    public void drawColumnLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);

        // This repeats drawColumnGrid's range arithmetic so that the labels land on its lines, and
        // the two must change together.
        double n1 = minBound / stepValue;
        double n2 = maxBound / stepValue;
        if (includeEnd && n2 >= 0) {
            n2 += 1;
        }
        if (n1 == 0 && minBound < 0) {
            n1 -= 1;
        }
        if (n1 < 0) {
            n1 -= 1;
        }
        double end = n2 * stepValue;
        double value = n1 * stepValue;

        rangeStart = value;
        rangeEnd = end;
        value += stepValue;
        float count = (float) ((end - rangeStart) / stepValue);
        if (count == 0) {
            return;
        }
        float width = bounds.width();
        float widthPerTick = width / count;
        float fontSize = getFontSize();
        float x = bounds.left + widthPerTick;
        float y = bounds.bottom;
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float unitsY = canvas.textPaint.getFontSpacing();
        // Each label sits one font spacing below the plot, under every line but the leftmost; the
        // end label is drawn after the loop at the right edge.
        while (value < end) {
            String label = formatValue(value);
            canvas.drawText(label, x, y + unitsY);
            value += stepValue;
            x += widthPerTick;
        }
        canvas.drawText(formatValue(end), x, y + unitsY);
    }

    @Override
    public final float getOriginX() {
        // Places value zero within the column range. Example: a range of -6 to 8 and a width of
        // 700 put the origin 6*700/14 = 300 pixels right of bounds.left. A range that starts at or
        // above zero uses the left edge.
        if (rangeStart < 0) {
            double p = -rangeStart;
            return (float)(
                    (double) bounds.left +
                            (p * bounds.width()) / (rangeEnd - rangeStart));
        }
        return bounds.left;
    }

    @Override
    public final double getStartValue() {
        // Shifts the first value by the whole bands that labelOffset covers, less one band, and
        // never goes below startValue. Example: startValue 0, interval 10, spacing 50 and offset
        // 100 give 10; an offset of 0 would give -10, which is clamped to 0.
        double startValue = this.startValue +
                ((labelOffset / tickSpacing) * tickInterval) - tickInterval;
        if (startValue < this.startValue) {
            startValue = this.startValue;
        }
        return startValue;
    }

    @Override
    protected float getInnerLength() {
        return bounds.width() - 1;
    }

    @Override
    protected float getOuterLength() {
        return bounds.height();
    }

    @Override
    public final double getEndValue() {
        // Takes the same shift, adds extraTicks further bands plus one, and caps the result at
        // endValue; the example above with extraTicks 4 gives 70.
        double end = this.startValue +
                ((labelOffset / tickSpacing) * tickInterval) +
                (extraTicks * tickInterval) + tickInterval;
        if (end > endValue) {
            end = endValue;
        }
        return end;
    }

    @Override
    protected final float measureLabels() {
        float maxWidth = 0.0f;
        double value = startValue;
        ChartCanvas cg = new ChartCanvas(new Canvas());
        float fontSize = getFontSize();
        cg.resetPaint();
        cg.setTextSize(fontSize);
        while (value <= endValue) {
            String label = labelAt(value);
            if (label != null) {
                float width = cg.measureText(label);
                if (maxWidth < width) {
                    maxWidth = width;
                }
            }
            value += tickInterval;
        }
        // A label wider than a quarter of labelArea is capped at that width, and labelsVertical is
        // then cleared.
        float maxValue = (float) (labelArea.width() / 4);
        if (maxWidth > maxValue) {
            maxWidth = maxValue;
            labelsVertical = false;
        }
        return maxWidth;
    }

    @Override
    public final float valueToY(double d) {
        // startValue maps one tickSpacing above bounds.bottom + labelOffset, which is the top of
        // the first band that drawGridLines draws. Example: bottom 500, offset 0, spacing 40,
        // interval 1 and startValue 0 put value 2 at 380.
        return (float)((float) bounds.bottom + (float) labelOffset -
                ((((d - startValue) / tickInterval) * tickSpacing) + tickSpacing));
    }

    @Override
    public final float valueToX(double d) {
        d -= rangeStart;
        return (float) (bounds.left +
                (d * bounds.width()) / (rangeEnd - rangeStart));
    }


}
