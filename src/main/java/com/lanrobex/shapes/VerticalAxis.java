/*
 * Draws a chart whose categories run left to right and whose numeric values rise up the left side,
 * inside a box with oblique depth toward the upper right. Category drawing starts at bounds.left +
 * labelOffset and moves tickSpacing right per step from startValue to endValue, drawing only steps
 * at or past getStartValue(). The column methods rebuild a whole-step numeric range from minBound,
 * maxBound and stepValue, store it in rangeStart and rangeEnd, and place lines and labels up the
 * height less the depth. updateBounds sets tickSize from the width. layoutEntries uses that value
 * for the stacked depth split and then calls scaleTicks to rescale it.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;

public class VerticalAxis extends ChartAxis {

    /**
     * Depth of the oblique offset in pixels.
     */
    protected float tickSize = 1;

    void scaleTicks(int totalGroupsCount) {
        if (totalGroupsCount <= 1) {
            return;
        }
        // Divides the depth by the number of enabled series, then enlarges it by a third. Example:
        // 30 over 3 series gives 10, then 13.33, while zero or one series leaves it unchanged.
        tickSize /= totalGroupsCount;
        tickSize = tickSize * 4 / 3;
    }

    @Override
    public final void drawFrame(ChartCanvas canvas) {
        Rect bounds = new Rect(this.bounds);
        bounds.left += tickSize;
        // The floor is raised one pixel less than the depth.
        bounds.bottom -= tickSize - 1;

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
        // In column mode the ticks come from drawMinorTicks, whose body matches the one below.
        if (columnMode) {
            drawMinorTicks(canvas);
            return;
        }

        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroHeight = canvas.measureText("0") / 2.0f;
        // Despite its name this holds an x position: each category step sits tickSpacing further
        // right.
        float tickY = (float) (bounds.left + labelOffset);
        double startValue = getStartValue();
        while (value <= this.endValue) {
            // Steps before getStartValue() are not drawn but still advance the position, so later
            // ticks keep their places.
            if (value >= startValue) {
                // A stub below the floor, then a diagonal up across the floor.
                canvas.drawLine(tickY, bounds.bottom, tickY, bounds.bottom + zeroHeight);
                canvas.drawLine(tickY, bounds.bottom,
                        tickY + tickSize, bounds.bottom - tickSize);
            }
            tickY += tickSpacing;
            value += tickInterval;
        }
    }

    @Override
    public final void drawMinorTicks(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroHeight = canvas.measureText("0") / 2.0f;
        float tickY = (float) (bounds.left + labelOffset);

        double startValue = getStartValue();

        while (value <= endValue) {
            if (value >= startValue) {
                canvas.drawLine(tickY, bounds.bottom, tickY, bounds.bottom + zeroHeight);
                canvas.drawLine(tickY, bounds.bottom,
                        tickY + tickSize, bounds.bottom - tickSize);
            }
            value += tickInterval;
            tickY += tickSpacing;
        }
    }

    @Override
    public final void drawLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float y = (float) (bounds.left + labelOffset);
        // The baseline sits one font spacing, less the descent, below the floor line.
        float unitsY = canvas.textPaint.getFontSpacing() - canvas.getTextDescent();
        // The tick count uses the startValue field, because the local that shadows it with
        // getStartValue() is declared only afterwards. More than five intervals, for example 0 to
        // 60 by 10, make every label rotated.
        int tickCount = (int) ((endValue - startValue) / tickInterval);
        boolean tilt = tickCount > 5;
        double startValue = getStartValue();
        while (value <= endValue) {
            if (value >= startValue) {
                String label = labelAt(value);
                if (label != null) {
                    if (tilt) {
                        canvas.drawRotatedText(label, y, bounds.bottom + unitsY);
                    } else {
                        canvas.drawText(label, y, bounds.bottom + unitsY);
                    }
                }
            }
            value += tickInterval;
            y += tickSpacing;
        }
    }

    @Override
    public final void drawValueLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        // In column mode the plain, uncentred labels of drawLabels are used instead.
        if (columnMode) {
            drawLabels(canvas);
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);
        double value = startValue;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float y = (float) (bounds.left + labelOffset);
        float unitsY = canvas.textPaint.getFontSpacing() - canvas.getTextDescent();

        int tickCount = (int) ((endValue - startValue) / tickInterval);
        boolean tilt = tickCount > 5;

        double startValue = getStartValue();
        while (value <= endValue) {
            if (value >= startValue) {
                String label = labelAt(value);
                if (label != null) {
                    if (tilt) {
                        canvas.drawRotatedText(label, y, bounds.bottom + unitsY);
                    } else {
                        float width = canvas.measureText(label);
                        // Upright labels are centred in their category slot. Example: a spacing of
                        // 80 and a 50 pixel label shift the label 15 pixels right. A 100 pixel
                        // label gives -10, so it is instead drawn fitted to the slot width from
                        // the slot's left edge.
                        float centralShift = (tickSpacing - width) / 2.0f;
                        float newY = y + centralShift;
                        if (newY < y) {
                            canvas.drawFittedText(label, y, bounds.bottom + unitsY, tickSpacing);
                        } else {
                            canvas.drawText(label, newY, bounds.bottom + unitsY);
                        }
                    }
                }
            }
            value += tickInterval;
            y += tickSpacing;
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

        // The quotients are truncated toward zero to whole steps before being adjusted. Example:
        // minBound -25, maxBound 47 and step 10 with includeEnd give -2 and 4, then -3 and 5, so
        // the range is -30 to 50. A minBound of -5 truncates to 0, and the negative check then
        // moves it to -1.
        double n1 = (int) (minBound / stepValue);
        double n2 = (int) (maxBound / stepValue);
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
        // The depth is kept out of the height. Continuing the example, a height of 420 and a depth
        // of 20 give 8 steps of 50 pixels, and the loop draws lines for -20 to 40 from
        // bounds.bottom - 50 upward.
        float heightPerTick = (bounds.height() - tickSize) / count;
        float y = bounds.bottom - heightPerTick;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        float zeroHeight = canvas.measureText("0") / 2.0f;
        while (value < end) {
            // Stub left of the box, diagonal up the side face, then the line across the back wall.
            canvas.drawLine((float) bounds.left - zeroHeight, y, (float) bounds.left, y);
            canvas.drawLine((float) bounds.left, y, (float) bounds.left + tickSize, y - tickSize);
            canvas.drawLine((float) bounds.left + tickSize,
                    y - tickSize,
                    (float) bounds.right,
                    y - tickSize);
            value += stepValue;
            y -= heightPerTick;
        }
        // The end value's line falls at bottom - 400 in the example, which is tickSize below the
        // top, so its back-wall segment meets bounds.top.
        canvas.drawLine((float) bounds.left - zeroHeight,
                y,
                (float) bounds.left,
                y);
        canvas.drawLine((float) bounds.left, y, (float) bounds.left + tickSize, y - tickSize);
        canvas.drawLine((float) bounds.left + tickSize,
                y - tickSize,
                (float) bounds.right,
                y - tickSize);
    }

    @Override
    public final void drawColumnLabels(ChartCanvas canvas) {
        if (tickInterval == 0) {
            return;
        }
        canvas.setColor(0xaaffffff & gridColor);

        double n1 = (int) (minBound / stepValue);
        double n2 = (int) (maxBound / stepValue);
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
        float heightPerTick = (bounds.height() - tickSize) / count;
        float y = bounds.bottom - heightPerTick;
        // Labels go at labelArea.left + 2, or, with labelsVertical, right-aligned to end one and a
        // half "0" widths left of the box.
        float labelX = labelArea.left + 2;
        float fontSize = getFontSize();
        canvas.resetPaint();
        canvas.setTextSize(fontSize);
        canvas.setTextAngle(labelAngle);
        // A negative shift that raises each baseline half a text height above its line.
        float unitsY = -(canvas.getTextHeight() / 2.0f);
        String startLabel = formatValue(rangeStart);
        float labelSpacing = canvas.measureText("0") * 3 / 2;
        // The start label sits on the floor line with no raise.
        if (labelsVertical) {
            float tw = canvas.measureText(startLabel);
            canvas.drawText(startLabel, bounds.left - (tw + labelSpacing), bounds.bottom);
        } else {
            canvas.drawText(startLabel, labelX, bounds.bottom);
        }
        while (value < end) {
            // A step that lands exactly on zero also gets a line across the plot at that height.
            if (value == 0) {
                canvas.drawLine(bounds.left, y, bounds.right, y);
            }
            String label = formatValue(value);
            if (labelsVertical) {
                float tw = canvas.measureText(label);
                canvas.drawText(label, bounds.left - (tw + labelSpacing), y + unitsY);
            } else {
                canvas.drawText(label, labelX, y + unitsY);
            }
            value += stepValue;
            y -= heightPerTick;
        }
        // The end label is raised a full text height above its line.
        String endLabel = formatValue(end);
        if (labelsVertical) {
            float tw = canvas.measureText(endLabel);
            canvas.drawText(endLabel, bounds.left - (tw + labelSpacing), y + unitsY * 2);
        } else {
            canvas.drawText(endLabel, labelX, y + unitsY * 2);
        }
    }

    @Override
    protected final float getInnerLength() {
        return bounds.height() - tickSize - 1;
    }

    @Override
    protected final float getOuterLength() {
        return bounds.width() - tickSize;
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

        int size = seriesList.size();
        int groupCount = 0, axesCount = 0;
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
        // Five sixths of each category slot is shared by the enabled series, with one-pixel gaps,
        // and is centred by a one-twelfth margin on each side.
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
        float axisWidth = tickSize;
        // With fixedWidth set, each stacked series keeps the full depth; otherwise a depth of 20
        // over 4 stacked series gives 5 each, with at least 1.
        if (axesCount > 1 && !fixedWidth) {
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
                // Spacing is the running depth position, which advances for every slot, so a
                // series keeps its depth place even when earlier series are not stacked.
                if (jRenderer.isStacked()) {
                    jRenderer.setSpacing(axisOffset);
                    jRenderer.setThickness(axisWidth);
                }
            }
            // depth positions advance for every slot, including empty ones
            axisOffset += axisWidth;
        }

        // Rescaled last, so the depth split above used the width-based tickSize.
        scaleTicks(groupCount);
    }

    @Override
    public final void updateBounds(Rect bounds) {
        super.updateBounds(bounds);
        // Restores the full depth from the width, truncated by int division: a width of 450 gives
        // 30.
        tickSize = this.bounds.width() / 15;
    }
}
