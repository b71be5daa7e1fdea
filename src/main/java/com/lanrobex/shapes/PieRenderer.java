/*
 * Draws one series as a pie. A first pass sums the absolute values, and a second pass gives each
 * valued point a wedge whose angle is its rounded share of 360 degrees, starting at 270. Each
 * wedge is filled with the colour lookupValue returns. drawSeries and drawLabels both just call
 * draw, and the preferred size is a fixed 1.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public final class PieRenderer extends SeriesRenderer{
	@Override
	public final void draw(ChartCanvas canvas)
	{
if(series == null || valueSource == null)
return;

double minX = series.getMinX();
double maxX = series.getMaxX();
double step = valueSource.stepX;
// Absolute values are summed so negative points still get a positive share of the circle.
double total = 0.0D;

for(double x = minX; x <= maxX; x += step){
if(series.hasValueAt(x))
{
double value = series.getValue(x);
if(value < 0.0D)
value = -value;
total += value;
}
}

canvas.paint.setStrokeWidth(1.0F);
int width = valueSource.plotRect.width();
int height = valueSource.plotRect.height();
RectF oval = new RectF();
float radius;
if(width > height)
radius = height;
else
radius = width;

radius /= 2.0F;
// The circle uses half of the shorter plot side as its radius; it is centred horizontally in
// chartRect and vertically in plotRect.
oval.left = valueSource.chartRect.width() / 2 + valueSource.chartRect.left - radius;
oval.top = valueSource.plotRect.top + height / 2 - radius;
oval.right = oval.left + radius * 2.0F;
oval.bottom = oval.top + radius * 2.0F;
Path path = new Path();

// Android arcs count degrees clockwise from three o'clock, so 270 is the top of the circle.
int angle = 270;
int prevAngle = 270;
for(double x = minX; x <= maxX; x += step)
{
if(series.hasValueAt(x))
{
double value = series.getValue(x);
// With total 40 and value 10, the share is (3600 + 20) / 40 = 90 after integer truncation, so
// rounding goes to the nearest degree.
if(x != maxX)
{
if(value < 0.0D)
value = -value;
// rounded share of the full circle
angle += (int)((360.0D * value + total / 2.0D) / total);
} else {
// the last slice closes the circle at the start angle
angle = prevAngle >= 270 ? 630 : 270;
}

int fillColor = series.lookupValue(x, valueSource);

path.reset();
path.moveTo(oval.left + radius, oval.top + radius);
// For example, prevAngle 300 plus a 90-degree share gives 390: one arc from 300 to 360, then one
// from 0 to 30, and angle becomes 30 for the next slice.
if(angle >= 360) {
// slice crosses 0 degrees, draw it in two parts
path.arcTo(oval, prevAngle, 360 - prevAngle);
path.lineTo(oval.left + radius, oval.top + radius);
canvas.fillPath(path, fillColor);
angle -= 360;
path.reset();
path.moveTo(oval.left + radius, oval.top + radius);
path.arcTo(oval, 0.0F, angle);
path.lineTo(oval.left + radius, oval.top + radius);
canvas.fillPath(path, fillColor);
} else {
path.arcTo(oval, prevAngle, angle - prevAngle);
path.lineTo(oval.left + radius, oval.top + radius);
canvas.fillPath(path, fillColor);
}
}

// Also runs for points without a value, where angle did not change, so the next wedge starts where
// the last drawn one ended.
prevAngle = angle;
}

	}

	@Override
	public final void drawSeries(ChartCanvas canvas, ArrayList<PlotSeries> allSeries)
	{
		draw(canvas);
	}

	@Override
	public final void drawLabels(ChartCanvas canvas, ArrayList<PlotSeries> allSeries)
	{
		draw(canvas);
	}

	@Override
	public final float getPreferredSize()
	{
		return 1.0F;
	}
}
