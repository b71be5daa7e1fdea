/*
 * Paints one series as a tilted, three-dimensional pie. draw first sums the absolute values of
 * every present point between the series' minimum and maximum x. It then walks the same points
 * again, turning each into a slice whose angle is its share of that sum, starting at 270 degrees.
 * Each slice gets a flat top wedge on a flattened ellipse and, where it lies between 0 and 180
 * degrees, a darker side band between that ellipse and a copy shifted down. drawSeries and
 * drawLabels both run the same full draw.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Renders series as pie segments
 */
public final class PieSeriesRenderer extends SeriesRenderer {
    @Override
    public final void draw(ChartCanvas canvas) {
        if (series != null && valueSource != null) {
            double minX = series.getMinX();
            double maxX = series.getMaxX();
            double total = 0;
            double value;
            // Absolute values are summed, so a negative value takes as much of the pie as its
            // magnitude.
            for (double x = minX; x <= maxX; x += valueSource.xStep) {
                if (series.hasValueAt(x)) {
                    value = series.getValue(x);
                    if (value < 0) {
                        value = -value;
                    }
                    total += value;
                }
            }

            canvas.paint.setStrokeWidth(1f);

            RectF toprc = new RectF();
            RectF bottomrc = new RectF();
            RectF lastrc = new RectF();
            float radius;
            // The radius is half the shorter side of the plot rectangle. The pie is centered
            // vertically in the plot rectangle but horizontally in the chart rectangle.
            if (valueSource.plotRect.width() > valueSource.plotRect.height()) {
                radius = valueSource.plotRect.height();
            } else {
                radius = valueSource.plotRect.width();
            }
            radius /= 2;
            toprc.top = valueSource.plotRect.top + (valueSource.plotRect.height() / 2 - radius);
            toprc.left = valueSource.chartRect.left + (valueSource.chartRect.width() / 2 - radius);
            toprc.right = toprc.left + radius * 2;
            toprc.bottom = toprc.top + radius * 2;

            bottomrc.set(toprc);
            // lineGap works out to radius / 3. Each ellipse loses three gaps of height, leaving it
            // radius high and 2 * radius wide, and bottomrc is toprc moved down by one gap; e.g.
            // radius 90 gives a gap of 30 and two 180 by 90 ellipses 30 pixels apart.
            float lineGap = radius * 2 / 3f / 2;
            toprc.bottom -= lineGap * 2;
            toprc.top += lineGap;
            bottomrc.top += lineGap * 2;
            bottomrc.bottom -= lineGap;
            // lastrc is toprc raised by one pixel, and lineGap grows by one to match, so the
            // vertical edges of the side band reach from bottomrc up to lastrc.
            lastrc.set(toprc);
            lastrc.top -= 1;
            lastrc.bottom -= 1;
            lineGap += 1;
            // innerRadius is half the radius, which is half of toprc's height, so the wedge point
            // radius - innerRadius below toprc.top is the ellipse's vertical center.
            float innerRadius = radius / 2f;

            Path path = new Path();

            // Angles follow Android's arc convention, clockwise from 3 o'clock. So 270 starts the
            // first slice at 12 o'clock, and 0 to 180 is the lower, front half where the side band
            // shows.
            int lastAngle = 270;
            int angle = 270;
            boolean wrapped = false;
            int colorIndex = 0;
            for (double x = minX; !(x > maxX); x += valueSource.xStep) {
                if (series.hasValueAt(x)) {
                    value = series.getValue(x);
                    if (x != maxX) {
                        if (value < 0) {
                            value = -value;
                        }
                        // angle is the slice's cumulative end angle. Adding total / 2 before the
                        // integer cast rounds the share, e.g. total 4 and value 1 give (2 + 360) /
                        // 4 = 90.5, which is cast to 90.
                        angle += (int) ((total / 2f + 360f * value) / total);
                    } else {
                        // The value at maxX is not added; its end angle is set straight to 270,
                        // the starting angle, one full turn on if no slice has passed 360 yet.
                        angle = wrapped ? 270 : 630;
                    }
                    int color = series.lookupValue(x, valueSource);
                    // The side color keeps each RGB channel at 70 percent and forces full alpha,
                    // e.g. a channel of 200 becomes 140.
                    int dark = (color & 0xFF0000) >> 16;
                    dark = dark * 70 / 100;
                    dark = dark & 0xFF;
                    int dark2 = (color & 0x00FF00) >> 8;
                    dark2 = dark2 * 70 / 100;
                    dark2 = dark2 & 0xFF;
                    int dark3 = (color & 0x0000FF);
                    dark3 = dark3 * 70 / 100;
                    dark3 = dark3 & 0xFF;
                    int darkColor = 0xFF000000 | dark << 16 | dark2 << 8 | dark3;

                    // A slice whose end reaches 360 crosses 3 o'clock, where the angle scale
                    // restarts. It is drawn in two wedges, up to 360 and from 0 to angle - 360,
                    // and its side covers 0 up to that remainder, capped at 180 where the front
                    // half ends.
                    if (angle >= 360) {
                        // The side from lastAngle to 180 is added only when the slice starts
                        // inside the front half.
                        if (180 > lastAngle) {
                            path.reset();
                            path.arcTo(bottomrc, lastAngle, 180 - lastAngle);
                            path.rLineTo(0, -lineGap);
                            path.arcTo(lastrc, 180, lastAngle - 180);
                            path.rLineTo(0, lineGap);
                            canvas.fillPath(path, darkColor);
                        }
                        int darkAngle = angle - 360;
                        if (darkAngle > 180) {
                            darkAngle = 180;
                        }
                        if (darkAngle > 0) {
                            path.reset();
                            path.arcTo(bottomrc, 0, darkAngle);
                            path.rLineTo(0, -lineGap);
                            path.arcTo(lastrc, darkAngle, -darkAngle);
                            path.rLineTo(0, lineGap);
                            canvas.fillPath(path, darkColor);
                        }

                        //Top
                        path.reset();
                        // Each top wedge runs from the ellipse center out along the arc and back,
                        // filled in the slice color.
                        path.moveTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        path.arcTo(toprc, lastAngle, 360 - lastAngle);
                        path.lineTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        canvas.fillPath(path, color);
                        // After the crossing, angle and hence lastAngle fall back into the 0 to
                        // 360 range, and wrapped makes the final slice end at 270.
                        angle -= 360;
                        wrapped = true;

                        path.reset();
                        path.moveTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        path.arcTo(toprc, 0, angle);
                        path.lineTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        canvas.fillPath(path, color);
                    } else {
                        // Without a crossing, the side covers only the part of the slice below
                        // 180, so a slice lying between 270 and 360 gets no side.
                        int darkAngle = angle;
                        if (angle > 180) {
                            darkAngle = 180;
                        }
                        //Side
                        if (darkAngle > lastAngle) {
                            path.reset();
                            path.arcTo(bottomrc, lastAngle, darkAngle - lastAngle);
                            path.rLineTo(0, -lineGap);
                            path.arcTo(lastrc, darkAngle, lastAngle - darkAngle);
                            path.rLineTo(0, lineGap);
                            canvas.fillPath(path, darkColor);
                        }
                        //Top
                        path.reset();
                        path.moveTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        path.arcTo(toprc, lastAngle, angle - lastAngle);
                        path.lineTo(toprc.left + radius, toprc.top + radius - innerRadius);
                        canvas.fillPath(path, color);
                    }

                    lastAngle = angle;
                }
            }
        }
    }

    /**
     * Both passes paint the full pie; chartSeries is not read.
     */
    @Override
    public final void drawSeries(ChartCanvas canvas, ArrayList<PlotSeries> chartSeries) {
        draw(canvas);
    }

    @Override
    public final void drawLabels(ChartCanvas canvas, ArrayList<PlotSeries> chartSeries) {
        draw(canvas);
    }

    @Override
    public final float getPreferredSize() {
        return 1;
    }

}
