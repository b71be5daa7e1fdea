/*
 * Draws a category axis whose bands stack upward, as a box with oblique depth: each front line is
 * echoed tickSize up and to the right, against a back wall. updateBounds sets tickSize to a
 * fifteenth of the plot height. layoutEntries then sizes each series renderer's band width, offset
 * and depth slice from it, and finishes with scaleTicks, which divides tickSize by the number of
 * enabled series. updateBounds must therefore run before each layout pass to restore the full
 * depth. The column methods rebuild the numeric range across the width less the depth and store it
 * in rangeStart and rangeEnd.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;

public class HorizontalAxis extends AxisGrid {

    /**
     * Depth of the oblique offset in pixels; updateBounds resets it and scaleTicks shrinks it.
     */
    protected float tickSize = 1;

    void scaleTicks(int totalGroupsCount) {
        if (totalGroupsCount <= 1) {
            return;
        }
        // Example: a depth of 20 shared by 4 enabled series becomes 5, while zero or one series
        // leaves it unchanged.
        tickSize /= totalGroupsCount;
    }

    @Override
    public final void drawFrame(ChartCanvas canvas) {
        // A copy, so shrinking it to the back wall leaves the field untouched; its int fields
        // truncate the float depth.
        Rect bounds = new Rect(this.bounds);
        bounds.left += tickSize;
        bounds.bottom -= tickSize;

        canvas.fillRect(bounds, edge);

        // Left side face: a parallelogram from the front-left edge to the wall edge tickSize
        // further right.
        int cap = getSideColor(edge);
        Path path = new Path();
        path.reset();
        path.moveTo((float) this.bounds.left, (float) this.bounds.top + tickSize);
        path.lineTo((float) this.bounds.left + tickSize, (float) this.bounds.top);
        path.lineTo((float) this.bounds.left + tickSize, (float) this.bounds.bottom);
        path.lineTo((float) this.bounds.left, (float) this.bounds.bottom);
        path.lineTo((float) this.bounds.left, (float) this.bounds.top + tickSize);
        canvas.fillPath(path, cap);

        // Floor face, joining the front bottom edge to the bottom edge of the back wall.
        int top = getBaseColor(edge);
        path.reset();
        path.moveTo((float) this.bounds.left, (float) this.bounds.bottom);
        path.lineTo((float) this.bounds.left + tickSize, (float) this.bounds.bottom - tickSize);
        path.lineTo((float) this.bounds.right, (float) this.bounds.bottom - tickSize);
        path.lineTo((float) this.bounds.right - tickSize, (float) this.bounds.bottom);
        path.lineTo((float) this.bounds.left, (float) this.bounds.bottom);
        canvas.fillPath(path, top);
    }

    @Override
    public final void drawGridLines(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroLeft = canvas.measureText("0") / 2.0f;
        float tickY = (float) (bounds.bottom + labelOffset);
        // Each band line has three segments: a stub out to the left of the box, a diagonal up the
        // side face, and the line along the back wall.
        while (value <= endValue) {
            canvas.drawLine((float) bounds.left - zeroLeft, tickY, (float) bounds.left, tickY);
            canvas.drawLine((float) bounds.left, tickY, (float) bounds.left + tickSize, tickY - tickSize);
            canvas.drawLine((float) bounds.left + tickSize, tickY - tickSize, (float) bounds.right, tickY - tickSize);
            value += tickInterval;
            tickY -= tickSpacing;
        }
    }

    @Override
    public final void drawMinorTicks(ChartCanvas canvas) {
    }

    @Override
    public final void drawLabels(ChartCanvas canvas) {
    }

    @Override
    public final void drawValueLabels(ChartCanvas canvas) {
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
        float textX = labelArea.left + 2;
        while (value <= endValue) {
            String label = labelAt(value);
            if (label != null) {
                canvas.drawText(label, textX, tickY - tickSpacing / 2.0f);
            }
            value += tickInterval;
            tickY -= tickSpacing;
        }
    }

    @Override
    public final void drawBorder(ChartCanvas canvas) {
        canvas.setColor(gridColor);
        // left
        canvas.drawLine((float) bounds.left,
                (float) bounds.top + tickSize,
                (float) bounds.left,
                (float) bounds.bottom);
        // bottom
        canvas.drawLine((float) bounds.left,
                (float) bounds.bottom,
                (float) bounds.right - tickSize,
                (float) bounds.bottom);
        // left angle
        canvas.drawLine((float) bounds.left,
                (float) bounds.top + tickSize,
                (float) bounds.left + tickSize,
                (float) bounds.top);

        canvas.setColor(gridColor);
        // top
        canvas.drawLine((float) bounds.left + tickSize,
                (float) bounds.top,
                (float) bounds.right,
                (float) bounds.top);
        // right
        canvas.drawLine((float) bounds.right,
                (float) bounds.top,
                (float) bounds.right,
                (float) bounds.bottom - tickSize);
        // right angle
        canvas.drawLine((float) bounds.right - tickSize,
                (float) bounds.bottom,
                (float) bounds.right,
                (float) bounds.bottom - tickSize);
        // Diagonal from the front bottom-left corner back to the wall, closing the floor outline.
        canvas.drawLine((float) bounds.left,
                (float) bounds.bottom,
                (float) bounds.left + tickSize,
                (float) bounds.bottom - tickSize);
    }

    @Override
    public final void drawColumnGrid(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);

        double n1 = minBound / stepValue;
        double n2 = maxBound / stepValue;
        if (includeEnd && n2 >= 0) {
            n2 += 1;
        }
        // A negative start, or a zero quotient from a negative minBound, moves exactly one step
        // lower.
        if (n1 < 0 || (n1 == 0 && minBound < 0)) {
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
        // The depth is kept out of the width. Example: minBound 0, maxBound 10 and step 2 with
        // includeEnd give a range of 0 to 12 and a count of 6; width 620 and depth 20 then give
        // 100 pixels per step, with lines at left+100 to left+600, the last one on the front-right
        // edge.
        float widthPerTick = (bounds.width() - tickSize) / count;
        float x = bounds.left + widthPerTick;
        float y = bounds.bottom;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        canvas.getTextHeight();
        float heightOffset = canvas.measureText("0") / 2.0f;
        // The bound is inclusive, so the end value's line is drawn inside the loop and no closing
        // line follows.
        while (value <= end) {

            // Stub below the floor, diagonal across the floor, then the vertical line up the back
            // wall.
            canvas.drawLine(x, bounds.bottom + heightOffset, x, bounds.bottom);
            canvas.drawLine(x, bounds.bottom, x + tickSize, bounds.bottom - tickSize);
            canvas.drawLine(x + tickSize, bounds.bottom - tickSize, x + tickSize, bounds.top);
            value += stepValue;
            x += widthPerTick;
        }
    }

    @Override
    public final void drawColumnLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);

        double n1 = minBound / stepValue;
        double n2 = maxBound / stepValue;
        if (includeEnd && n2 >= 0) {
            n2 += 1;
        }
        if (n1 < 0 || (n1 == 0 && minBound < 0)) {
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
        float widthPerTick = (bounds.width() - tickSize) / count;
        float x = bounds.left;
        float y = bounds.bottom;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        // The start value is labelled at bounds.left, and each later step is labelled one
        // widthPerTick further right.
        String startLabel = formatValue(rangeStart);
        float textWidth = canvas.measureText(startLabel);
        float textHeight = canvas.getTextHeight();
        // Baselines sit one text height above the bottom edge, and every label is shifted left by
        // half the start label's width rather than by its own.
        float unitsY = y - textHeight;
        canvas.drawText(startLabel, x - textWidth / 2, unitsY);
        x += widthPerTick;
        while (value <= end) {
            // A step that lands exactly on zero also gets a vertical line from the floor to
            // tickSize above the top.
            if (value == 0) {
                canvas.drawLine(x, bounds.bottom, x, bounds.top - tickSize);
            }
            String label = formatValue(value);
            canvas.drawText(label, x - textWidth / 2, unitsY);
            value += stepValue;
            x += widthPerTick;
        }
    }

    @Override
    protected final float getInnerLength() {
        return bounds.width() - tickSize - 1;
    }

    @Override
    protected final float getOuterLength() {
        return bounds.height() - tickSize;
    }

    @Override
    public final float getTickSize() {
        return tickSize;
    }

    @Override
    protected final void layoutEntries() {
        if (seriesList == null) {
            return;
        }

        // The first pass counts enabled series, which share the band, and stacked ones, which
        // share the depth; null series and null renderers are skipped.
        int groupCount = 0, axesCount = 0;
        int size = seriesList.size();

        for (int i = 0; i < size; i++) {
            PlotSeries series = seriesList.get(i);
            if (series == null) {
                continue;
            }
            SeriesRenderer jRenderer = series.getRenderer();
            if (jRenderer == null) {
                continue;
            }
            if (jRenderer.isEnabled()) {
                groupCount++;
            }
            if (jRenderer.isStacked()) {
                axesCount++;
            }
        }
        // Five sixths of each band is used, centred, with the rest split into two margins.
        // Example: a spacing of 60 gives 50 usable pixels and a margin of 5, so three enabled
        // series get 50/3 - 1, about 15.67 each, at offsets 5, 21.67 and 38.33.
        float usableSpace = (tickSpacing * 5 / 6);
        float groupOffset = (tickSpacing - usableSpace) / 2;
        float offset;
        float groupWidth;
        if (groupCount > 1) {
            groupWidth = (usableSpace / groupCount) - 1;
        } else {
            groupWidth = usableSpace - 1;
        }
        if (groupWidth < 0) {
            groupWidth = 0;
        }
        float axisOffset = 0.0f;
        // Stacked series split the unscaled depth, with at least one pixel each; a depth of 20
        // over 4 stacked series gives 5.
        float axisWidth = tickSize;
        if (axesCount > 1) {
            axisWidth = tickSize / axesCount;
            widthAdjusted = true;
        }
        if (axisWidth < 1) {
            axisWidth = 1.0f;
        }

        offset = groupOffset;
        for (int i = 0; i < size; i++) {
            PlotSeries series = seriesList.get(i);
            SeriesRenderer jRenderer = series != null ? series.getRenderer() : null;
            if (jRenderer != null) {
                if (jRenderer.isEnabled()) {
                    jRenderer.setScale(groupWidth);
                    jRenderer.setOffset(offset);
                    offset += groupWidth + 1;
                } else {
                    jRenderer.setScale(groupWidth);
                    jRenderer.setOffset(groupOffset);
                }
                if (jRenderer.isStacked()) {
                    // Spacing is the running depth position, for example 0, 5, 10 and 15 when four
                    // stacked series fill the first four slots.
                    jRenderer.setSpacing(axisOffset);
                    jRenderer.setThickness(axisWidth);
                }
            }
            // depth positions advance for every slot, including empty ones
            axisOffset += axisWidth;
        }

        // Runs last, after the depth split above has used the full tickSize.
        scaleTicks(groupCount);
    }

    @Override
    public final void updateBounds(Rect bounds) {
        super.updateBounds(bounds);
        // Restores the full depth. Rect.height() is an int, so the division truncates: a height of
        // 300 gives 20, and so does 310.
        tickSize = this.bounds.height() / 15;
    }
}
