/*
 * Canvas renderer for a pie chart built from the shape's first series: it lays out a legend box,
 * fits a square pie box beside it, builds one Paint and one wedge Path per label, and draws
 * legend, labels and wedges. Layout runs as labels, legend, pie box, then paints and paths,
 * because the pie box reads legendBounds and fills and wedges read bounds; the constructor and
 * refresh both keep that order.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public final class PieChartView extends ChartRenderer {

	private Path paths[];
	private Paint paints[];

	public PieChartView(ScalableUnitConverter parent, StyledBase frame, ChartModel chart, ChartOptions scale) {
		super(parent, frame, chart, scale);

		// the pie bounds depend on the legend bounds, so the legend is laid out first
		computeLabelBounds();
		computeLegendBounds();
		computeBounds();

		getPositionMap();
	}

	@Override
	public final void refresh() {
		super.refresh();

		computeLabelBounds();
		computeLegendBounds();
		computeBounds();
		getPositionMap();
	}

	private void getPositionMap() {
		SeriesData map = getLegendPositionMap();
		List points = map.points2;
		Paint[] paints = new Paint[getLegendPositionMap().getLabels().length];

		IntValue2 colorHash = shape.getIntValue();
		GridGeometry pallete = null;
		ComplexValue fill = null;
		ShaderPainter painter;

		// When the shape carries an integer value, it seeds a ChartStyle palette for points that
		// have no fill of their own.
		if (colorHash != null) {
			pallete = new ChartStyle(colorHash.getValue());
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			fill = null;

			DataPointStyle style;

			// A point's own fill wins, looked up only while i is inside the points list; fill is
			// reset each pass so one label's fill never carries into the next.
			if (points != null && i < points.size()) {
				if ((style = getLegendPositionMap().findPoint(i)) != null) {
					fill = style.fill;
				} else
					fill = null;
			}

			painter = new ShaderPainter();

			ColorSource palette = getTextStyle();
			// With neither a point fill nor a palette the paint stays a plain antialiased Paint.
			// Fills are sized to the pie box, so bounds must already be computed.
			if (fill != null)
				painter.applyFill(paints[i], fill, palette, bounds.width(), bounds.height(), this.frame.documentContext, getContext());
			else if (pallete != null)
				painter.applyFillFrom(paints[i], pallete.getRow(i, paints.length), this.frame.getRoot(), palette, bounds.width(), bounds.height(),
						this.frame.documentContext, getContext());
		}
		this.paints = paints;
		paths = buildSlicePaths();
	}

	@Override
	public final void computeBounds() {

		// An explicit plot layout defers to the base class; otherwise the pie is a square whose
		// side is the height left after 0.054H margins, e.g. H = 1000 and W = 1600 with no legend
		// gives top 54, bottom 946, side 892 and left (1600 - 892) / 2 = 354.
		if (shape.getPlotLayout() != null) {
			super.computeBounds();
		} else {
			float top = 0;
			float bottom = 0;
			float left = 0;
			float right = 0;

			float w, h;

			if (shape.getAxisSpec() != null) {
				// Side legends pin one vertical edge 0.08W from the legend and keep the
				// full-height square; top and bottom legends shorten the square and recentre it. A
				// position mapped to 0 matches no case and leaves the box at (0, 0, 0, 0).
				switch (getLabelPositionOrdinals()[shape.getAxisSpec().getPosition().ordinal()]) {
				case 1://LegendPosition.Bottom:

					bottom = legendBounds.top - 0.054f * getScaledHeight();
					top = 0.054f * getScaledHeight();

					h = bottom - top;
					w = h;
					left = (getScaledWidth() - w) / 2;
					right = w + left;

					break;

				case 5:// LegendPosition.Top:

					top = legendBounds.bottom + 0.054f * getScaledHeight();
					bottom = 0.946f * getScaledHeight();

					h = bottom - top;
					w = h;
					left = (getScaledWidth() - w) / 2;
					right = w + left;

					break;

				case 3://LegendPosition.Left:

					left = legendBounds.right + 0.08f * getScaledWidth();
					top = 0.054f * getScaledHeight();
					bottom = 0.946f * getScaledHeight();

					h = bottom - top;
					w = h;
					right = w + left;

					break;

				case 4:// LegendPosition.Right:

					right = legendBounds.left - 0.08f * getScaledWidth();
					top = 0.054f * getScaledHeight();
					bottom = 0.946f * getScaledHeight();

					h = bottom - top;
					w = h;
					left = right - w;

					break;

				case 2:// LegendPosition.TopRight:

					right = legendBounds.left - 0.08f * getScaledWidth();
					top = 0.054f * getScaledHeight();
					bottom = 0.946f * getScaledHeight();

					h = bottom - top;
					w = h;
					left = right - w;

					break;

				}

			} else {
				top = 0.054f * getScaledHeight();
				bottom = 0.946f * getScaledHeight();

				h = bottom - top;
				w = h;
				left = (getScaledWidth() - w) / 2;
				right = w + left;

			}
			bounds = new RectF(left, top, right, bottom);

		}
	}

	@Override
	public final void computeLegendBounds() {
		// Runs only when the shape has a legend spec; without one legendBounds is left as it was.
		if (shape.getAxisSpec() != null) {

			if (shape.getAxisSpec().layout != null) {
				super.computeLegendBounds();
			} else {

				String[] labels = shape.getSeries().getLabels();
				float textHeight = 0;
				float textWidth = 0;
				float singeLineWidth = 0;

				// Per label the measurer is restyled, then singeLineWidth sums widths for one-row
				// legends, textHeight keeps the tallest font spacing and textWidth the widest
				// label; a swatch is half the tallest line.
				for (int i = 0; i < labels.length; i++) {
					applyTextStyle(shape.getAxisSpec().findStyle(i));
					singeLineWidth += getContext().getTextMeasurer().measureText(labels[i]);
					if (textHeight < getContext().getTextMeasurer().getFontSpacing()) textHeight = getContext().getTextMeasurer().getFontSpacing();
					if (textWidth < getContext().getTextMeasurer().measureText(labels[i])) textWidth = getContext().getTextMeasurer().measureText(labels[i]);
				}

				float square = textHeight * 0.5f;

				switch (getLabelPositionOrdinals()[shape.getAxisSpec().getPosition().ordinal()]) {

				// Bottom row ends 0.035H above the bottom edge and is a swatch plus 0.06H tall;
				// its width is 0.038W before each item and after the last, 0.02W per text gap, all
				// label widths and all swatches, centred. For W = 1000, labels 100 and 60 wide and
				// swatch 10: 114 + 40 + 160 + 20 = 334, so x runs from 333 to 667.
				case	1://LegendPosition.Bottom:

					float legendRight = getScaledHeight() - 0.035f * getScaledHeight();
					float legendLeft = legendRight - square - 0.06f * getScaledHeight();
					float legendRights = 0.038f * getScaledWidth() * (labels.length + 1);
					float legendLefts = 0.02f * getScaledWidth() * (labels.length);
					float width = legendRights + legendLefts + singeLineWidth + square * labels.length;
					float startX = (getScaledWidth() - width) / 2;
					float endX = startX + width;
					legendBounds = new RectF(startX, legendLeft, endX, legendRight);

					break;
				case 5://LegendPosition.Top:

					float legendLeftx = 0.035f * getScaledHeight();
					float legendRightx = legendLeftx + square + 0.03f * getScaledHeight() * 2;
					float legendRightss = 0.038f * getScaledWidth() * (labels.length + 1);
					float legendLeftss = 0.02f * getScaledWidth() * (labels.length);
					float widthx = legendRightss + legendLeftss + singeLineWidth + square * labels.length;
					float startXx = (getScaledWidth() - widthx) / 2;
					float endXx = startXx + widthx;
					legendBounds = new RectF(startXx, legendLeftx, endXx, legendRightx);

					break;
				// Left column starts 0.02W from the left edge and is two 0.02W gaps, a swatch and
				// the widest label wide; each row takes 0.08H plus a swatch, and the column is
				// centred vertically. Right mirrors it against the right edge.
				case 3://LegendPosition.Left:

					float legendLeftxx = 0.02f * getScaledWidth();
					float legendRightxx = legendLeftxx + 0.02f * getScaledWidth() + square + 0.02f * getScaledWidth() + textWidth;
					float heights = getScaledHeight() * 0.08f * labels.length + square * labels.length;
					float starty = (getScaledHeight() - heights) / 2;
					float endy = starty + heights;
					legendBounds = new RectF(legendLeftxx, starty, legendRightxx, endy);

					break;

				case	4://LegendPosition.Right:

					float legendRightxxx = getScaledWidth() - 0.02f * getScaledWidth();
					float legendLeftxxx = legendRightxxx - 0.02f * getScaledWidth() - square - 0.02f * getScaledWidth() - textWidth;
					float heightss = getScaledHeight() * 0.08f * labels.length + square * labels.length;
					float startyy = (getScaledHeight() - heightss) / 2;
					float endyy = startyy + heightss;
					legendBounds = new RectF(legendLeftxxx, startyy, legendRightxxx, endyy);

					break;

				// TopRight uses the Right column's x range but starts 0.035H below the top instead
				// of being centred.
				case	2://LegendPosition.TopRight:

					float legendRightxxxx = getScaledWidth() - 0.02f * getScaledWidth();
					float legendLeftxxxx = legendRightxxxx - 0.02f * getScaledWidth() - square - 0.02f * getScaledWidth() - textWidth;
					float heightssx = 0.035f * getScaledHeight();
					float startyyx = heightssx + (getScaledHeight() * 0.08f * labels.length + square * labels.length);
					legendBounds = new RectF(legendLeftxxxx, heightssx, legendRightxxxx, startyyx);

					break;

				}
			}
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		// super.draw concatenates the view transform, so all later drawing is in the shape's own
		// coordinates; wedges are skipped while bounds is null.
		super.draw(canvas);
		drawLegend(canvas);
		drawLabel(canvas);

		if (bounds != null) {
			for (int i = 0; i < paths.length; i++) {
				canvas.drawPath(paths[i], paints[i]);
			}
		}
	}

	@Override
	public final void drawLegend(Canvas canvas) {
		// Text metrics are measured again as in computeLegendBounds so swatches and text land
		// inside the reserved box.
		if (legendBounds != null) {

			SeriesData map = getLegendPositionMap();

			String[] labels = map.getLabels();
			float textHeight = 0;
			float textWidth = 0;

			for (int i = 0; i < labels.length; i++) {
				applyTextStyle(shape.getAxisSpec().findStyle(i));
				if (textHeight < getContext().getTextMeasurer().getFontSpacing()) textHeight = getContext().getTextMeasurer().getFontSpacing();
				if (textWidth < getContext().getTextMeasurer().measureText(labels[i])) textWidth = getContext().getTextMeasurer().measureText(labels[i]);
			}

			float square = textHeight * 0.5f;

			float legendOffset;

			switch (getLabelPositionOrdinals()[shape.getAxisSpec().getPosition().ordinal()]) {

			case 1://LegendPosition.Bottom:

				legendOffset = 0;

				for (int i = 0; i < labels.length; i++) {

					applyTextStyle(shape.getAxisSpec().findStyle(i));
					// Item i's swatch x repeats the width formula up to i: 0.038W gaps for items
					// 0..i, 0.02W text gaps and swatches for earlier items, plus legendOffset, the
					// summed widths of earlier labels; text starts one swatch and 0.02W further
					// right, with its baseline square / 2 plus five thirds of the descent below
					// the swatch top.
					canvas.drawRect(squareRect(legendBounds.left + 0.038f * getScaledWidth() * (i + 1) + 0.02f * getScaledWidth() * i + legendOffset + square
							* i, legendBounds.top + 0.03f * getScaledHeight(), square), paints[i]);

					canvas.drawText(labels[i], legendBounds.left + 0.038f * getScaledWidth() * (i + 1) + 0.02f * getScaledWidth() * i + legendOffset + square
							* (i + 1) + 0.02f * getScaledWidth(),
							legendBounds.top + 0.03f * getScaledHeight() + square / 2 + getContext().getTextMeasurer().getDescent() * 5 / 3, getContext().getTextMeasurer().getPaint());

					// Measured after item i's style is applied, so each label advances the offset
					// by its own styled width.
					legendOffset += getContext().getTextMeasurer().measureText(labels[i]);
				}

				break;

			case 5:// LegendPosition.Top:

				legendOffset = 0;

				for (int i = 0; i < labels.length; i++) {

					applyTextStyle(shape.getAxisSpec().findStyle(i));
					canvas.drawRect(squareRect(legendBounds.left + 0.038f * getScaledWidth() * (i + 1) + 0.02f * getScaledWidth() * i + legendOffset + square
							* i, legendBounds.top + 0.03f * getScaledHeight(), square), paints[i]);

					canvas.drawText(labels[i], legendBounds.left + 0.038f * getScaledWidth() * (i + 1) + 0.02f * getScaledWidth() * i + legendOffset + square
							* (i + 1) + 0.02f * getScaledWidth(),
							legendBounds.top + 0.03f * getScaledHeight() + square / 2 + getContext().getTextMeasurer().getDescent() * 5 / 3, getContext().getTextMeasurer().getPaint());

					legendOffset += getContext().getTextMeasurer().measureText(labels[i]);
				}

				break;

			case	3://LegendPosition.Left:
			case	4://LegendPosition.Right:
			case	2://LegendPosition.TopRight:

				for (int i = 0; i < labels.length; i++) {
					// Rows are 0.08H plus one swatch apart, as reserved in computeLegendBounds, starting 0.04H below the legend top.
					canvas.drawRect(squareRect(legendBounds.left + 0.02f * getScaledWidth(), legendBounds.top + 0.04f * getScaledHeight() + (0.08f * getScaledHeight() + square) * i, square), paints[i]);

					applyTextStyle(shape.getAxisSpec().findStyle(i));
					// Text starts after the swatch and two 0.02W gaps, matching the width reserved
					// for vertical legends.
					canvas.drawText(labels[i], legendBounds.left + square + 0.02f * getScaledWidth() * 2, legendBounds.top + 0.04f * getScaledHeight() + (0.08f
							* getScaledHeight() + square) * i + square / 2 + getContext().getTextMeasurer().getDescent() * 5 / 3, getContext().getTextMeasurer().getPaint());
				}

				break;

			}

		}
	}

	/**
	 * The first series drives legend, paints and wedges; an empty series list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	private SeriesData getLegendPositionMap( ) {
		SeriesCollection map = shape.getSeries();
		List maps = map.series;
		return (SeriesData) maps.get(0);
	}

	/**
	 * One closed wedge per label, each spanning value / sum * 360 degrees, so values 1 and 3 give
	 * 90 and 270. Angles follow arcTo, clockwise from the positive x axis, so adding 270 puts the
	 * first wedge at twelve o'clock, turned further by the shape's count.
	 */
	private Path[] buildSlicePaths( ) {
		SeriesData map = getLegendPositionMap();
		int angle;
		int thickness;
		angle = ((ChartValues) shape).getCount();
		thickness = map.getCount();
		float centerX = (bounds.left + bounds.right) / 2;
		float centerY = (bounds.top + bounds.bottom) / 2;
		// wdt averages the box's half width and half height and square shrinks it by thickness
		// percent: an 892 by 892 box with thickness 10 gives wdt 446 and square 401.4.
		float wdt = (bounds.width() + bounds.height()) / 4;
		float square = wdt * (1 - thickness / 100f);
		Path paths[] = new Path[getLegendPositionMap().getLabels().length];
		final double data[] = map.getValues();
		final float angles[] = new float[2];

		float start = 0;
		double sum = 0;

		for (int i = 0; i < data.length; i++) {
			sum += data[i];
		}

		for (int i = 0; i < paths.length; i++) {
			paths[i] = new Path();
			final float slice = (float) ((data[i] / sum) * 360);

			// Only the first wedge computes its start point from the offset angle; later wedges
			// begin at the end point the previous pass saved in angles, so neighbours share an
			// edge.
			if (i == 0) {
				paths[i].moveTo(centerX, centerY);
				float[] sliceStart = pointOnArc(centerX, centerY, square, (start + angle + 270) % 360);
				start = (angle + 270) % 360;
				paths[i].lineTo(sliceStart[0], sliceStart[1]);
				paths[i].arcTo(bounds, start, slice);
				paths[i].lineTo(centerX, centerY);
			} else {
				paths[i].moveTo(centerX, centerY);
				paths[i].lineTo(angles[0], angles[1]);
				paths[i].arcTo(bounds, start, slice);
				paths[i].lineTo(centerX, centerY);

			}

			DataPointStyle point = map.findPoint(i);

			// Each wedge is scaled and pushed out along its middle angle before start advances;
			// the modulo keeps start within 0..360 so pointOnArc gets an angle it handles.
			computeScaledPath(paths[i], (start + slice / 2) % 360, square, thickness, point);
			start = (start + slice) % 360;
			angles[0] = pointOnArc(centerX, centerY, square, start)[0];
			angles[1] = pointOnArc(centerX, centerY, square, start)[1];
		}

		return paths;
	}

	/**
	 * Point at the given angle and radius square around a centre, with y growing downwards: angle
	 * 270 takes the last branch with cos 90 = 0 and sin 90 = 1, giving (centerX, centerY -
	 * square), straight up. Angles outside 0..360 match no branch and give (0, 0).
	 */
	private static float[] pointOnArc(float centerX, float centerY, float square, float angle) {
		float pointF[] = new float[2];
		if (0 <= angle && angle < 90) {
			pointF[0] = (float) (centerX + square * Math.cos(Math.toRadians(angle)));
			pointF[1] = (float) (centerY + square * Math.sin(Math.toRadians(angle)));
		} else if (90 <= angle && angle < 180) {
			pointF[0] = (float) (centerX - square * Math.cos(Math.toRadians(180 - angle)));
			pointF[1] = (float) (centerY + square * Math.sin(Math.toRadians(180 - angle)));
		} else if (180 <= angle && angle < 270) {
			pointF[0] = (float) (centerX - square * Math.cos(Math.toRadians(angle - 180)));
			pointF[1] = (float) (centerY - square * Math.sin(Math.toRadians(angle - 180)));
		} else if (270 <= angle && angle <= 360) {
			pointF[0] = (float) (centerX + square * Math.cos(Math.toRadians(360 - angle)));
			pointF[1] = (float) (centerY - square * Math.sin(Math.toRadians(360 - angle)));
		}
		return pointF;
	}

	// shrinks the slice around the pie centre and moves it outwards along its middle angle
	private void computeScaledPath(Path slice, float mid, float square, int thickness, DataPointStyle p) {
		Matrix matrix = new Matrix();

		// Thickness percent sets the shrink and the default push; a point's line width, when
		// present, replaces the push percentage. With thickness 10 and square 401.4: scale 0.9,
		// distance 40.14, and at mid 315 the offset is about (28.4, -28.4), up and right.
		float scaleFactor = 1 - thickness / 100f;
		float distance = thickness / 100f * square;

		if (p != null) {
			distance = p.getLineWidth() / 100f * square;
		}

		float[] pt = pointOnArc(0f, 0f, distance, mid);

		float x = pt[0];
		float y = pt[1];

		matrix.setScale(scaleFactor, scaleFactor, (bounds.left + bounds.right) / 2, (bounds.top + bounds.bottom) / 2);

		matrix.postTranslate(x, y);

		slice.transform(matrix);

	}
	
	private static int[] switchMap;

	/**
	 * Lazily built, statically cached table from LegendPosition ordinal to the case numbers the
	 * layout switches use (Bottom 1, TopRight 2, Left 3, Right 4, Top 5); ordinals not set stay 0
	 * and match no case.
	 */
	private static int[] getLabelPositionOrdinals() {
		int[] retVal = switchMap;
		if (retVal != null) return retVal; 
		retVal = new int[LegendPosition.values().length];
		try {
			retVal[LegendPosition.Bottom.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			retVal[LegendPosition.Left.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			retVal[LegendPosition.Right.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			retVal[LegendPosition.Top.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			retVal[LegendPosition.TopRight.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		switchMap = retVal;
		return switchMap;
	}
}
