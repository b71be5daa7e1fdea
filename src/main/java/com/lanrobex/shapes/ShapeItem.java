/*
 * Draws one page shape, first building fill and stroke paints from the shape's fill and line
 * properties. Each geometry path's commands are then turned into an android Path, scaled to the
 * geometry size, and filled and stroked. The shape's text view is drawn last when the shape has a
 * text frame. Paints are built at construction and rebuilt on draw whenever the shape reports a
 * change. The text view exists only for shapes with a text frame; getLayout, accept and refresh
 * act through it and otherwise return null or do nothing, and hitTest checks the shape's bounding
 * box.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * A shape on the page that draws its geometry paths and, if present, its text.
 */
public final class ShapeItem extends ShapeDrawable {

	/** text view associated with this shapeitem */
	public ShapeTextView textView;

	/**
	 * Reused for every geometry path in draw and reset before each one, so commands from one path
	 * do not carry into the next.
	 */
	private Path path;
	private Paint strokePaint;
	/**
	 * fillPaint fills the paths; patternPaint is set up by the same applyFill call and is painted
	 * over the whole geometry rectangle for group fills.
	 */
	private Paint fillPaint;
	private Paint patternPaint;
	/**
	 * Scratch oval rectangle reused by both arc commands.
	 */
	private RectF bounds;

	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////

	public ShapeItem(int index, ShapeBase shape,
					 final DocumentContext document, final ImageLoader imageLoader, final Scalable scalable,
					 final boolean homePage) {
		super(index, shape, document, imageLoader, scalable,
				homePage);
		this.strokePaint = new Paint();
		this.fillPaint = new Paint();
		this.patternPaint = new Paint();
		this.path = new Path();
		this.bounds = new RectF();
		// Only shapes with a text frame get a text view, which is why later code checks it for
		// null.
		if (this.shape.hasTextFrame()) {
			this.textView = new ShapeTextView(
					this, this.shape.getEffects().getAutoFit(), this.shapeProps);
		}
		// Sizes the geometry to the shape size in scaled pixels; draw scales each path's
		// coordinates against this size.
		this.shape.getInsets().setSize(this.shape.getWidth() * getParentScaleX(),
				this.shape.getHeight() * getParentScaleY());
		if (this.textView != null) {
			this.textView.resetCursorBlink();
		}
		initFillPaint();
		initStrokePaint();
	}

    /**
     * Text area is the geometry's text frame shrunk by the shape insets, each scaled and rounded
     * to whole pixels; a left inset of 10 at scaleX 1.5 moves the left edge in by 15. Returns null
     * when there is no geometry or no text frame. The text property keeps the left, top, right and
     * bottom insets in its rightInset, leftInset, bottomInset and topInset.
     */
    public final Rect2 getTextBounds() {
		if (this.shape.getInsets() != null) {
			final Rect2 tBounds = this.shape.getInsets()
					.getBounds();
			if (tBounds != null) {
				final int lInset = (int) Math.round(this.shape.getRightInset()
						* getParentScaleX());
				final int tInset = (int) Math.round(this.shape.getLeftInset()
						* getParentScaleY());
				final int rInset = (int) Math.round(this.shape.getBottomInset()
						* getParentScaleX());
				final int bInset = (int) Math.round(this.shape.getTopInset()
						* getParentScaleY());
				final Rect2 r = new Rect2(tBounds.getLeft()
						+ lInset, tBounds.getTop() + tInset,
						tBounds.getLeft()
								+ tBounds.getWidth() - rInset,
						tBounds.getTop()
								+ tBounds.getHeight() - bInset);
				return r;
			}
		}
		return null;
	}

    private void initFillPaint() {
		this.fillPaint.reset();
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);
		// Opaque white (every bit set) is the starting color and alpha that applyFill works from.
		this.fillPaint.setColor(-1);
		this.fillPaint.setAlpha(255);
		final PaintFiller shapeFillHolder = new PaintFiller();
		shapeFillHolder.applyFill(this.getIndex(),
				this.fillPaint, this.patternPaint, this.shape.getPictureInfo(),
				document.getColorScheme(),
				document, this.shapeProps, (float) (this.shape
						.getWidth() * getParentScaleX()), (float) (this.shape.getHeight() * getParentScaleY()));
	}

    private void initStrokePaint() {
		this.strokePaint.reset();
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setColor(-16777216);
		final PaintFiller loader = new PaintFiller();
		final int index = this.getIndex();
		final Paint paint = this.strokePaint;
		final LineProperty line = this.shape.getCrop();
		final ColorContext theme = document.getColorScheme();
		final float width = (float) (this.shape.getWidth() * getParentScaleX());
		final float height = (float) (this.shape.getHeight() * getParentScaleY());
		final Fill fill = line.getFill();
		// A line without a fill gives no visible outline: color 0 is fully transparent, and the
		// cap, join and dash setup below is skipped.
		if (fill == null) {
			paint.setColor(0);
			return;
		}
		if (line.getCap() != null) {
			final Paint.Cap cap;
			// A cap or join value outside the three listed throws IllegalStateException, so any
			// added enum constant must be mapped here.
			switch ((ArrowProperties.LineCap) line.getCap().getValue()) {
				case Flat:
					cap = Paint.Cap.BUTT;
					break;
				case Round:
					cap = Paint.Cap.ROUND;
					break;
				case Square:
					cap = Paint.Cap.SQUARE;
					break;
				default:
					throw new IllegalStateException();
			}
			paint.setStrokeCap(cap);
		}
		if (line.getLineJoin() != null) {
			final Paint.Join join;
			switch ((ArrowProperties.LineJoin) line.getLineJoin().getValue()) {
				case Round:
					join = Paint.Join.ROUND;
					break;
				case Bevel:
					join = Paint.Join.BEVEL;
					break;
				case Miter:
					join = Paint.Join.MITER;
					break;
				default:
					throw new IllegalStateException();
			}
			paint.setStrokeJoin(join);
		}
		if (line.getMiterLimit() != null) {
			paint.setStrokeMiter((float) line.getMiterLimit().getFraction());
		}
		final float strokeWidth = Units.toPixels(UnitConverter.measureToPixels(line.getWidth()));
		paint.setStrokeWidth(strokeWidth);
		final LineDashProperty dash = line.getDash();
		DashPathEffect effect = null;
		// SOLID (no stops) and DOT (the single stop {1}, the readers' unbroken line) get no dash
		// effect.
		if (dash != null && !LineDashProperty.SOLID.getClass().isInstance(dash)
				&& !LineDashProperty.DOT.getClass().isInstance(dash)) {
			if (line.getCap() == null || line.getCap().getValue() != ArrowProperties.LineCap.Round
					|| !LineDashProperty.DOT_1_1.getClass().isInstance(dash)) {
				// Dash stops are multiples of the stroke width: stops {4, 3} at a 2-pixel stroke
				// give intervals {8, 6}.
				final int[] pattern = dash.getDashStops();
				final float[] intervals = new float[pattern.length];
				for (int k = 0; k != pattern.length; k++) {
					intervals[k] = pattern[k] * strokeWidth;
				}
				effect = new DashPathEffect(intervals, 0.0F);
			} else {
				// short dashes with round caps render as dots
				effect = new DashPathEffect(new float[]{0.05F * strokeWidth, 1.5F * strokeWidth}, 2.0F);
			}
		}
		line.getCompoundType().getValue();
		if (effect != null) {
			paint.setPathEffect(effect);
		}
		// Fill kinds other than these four keep the color set above.
		if (Fill.NoFill.class.isInstance(fill)) {
			paint.setColor(0);
		} else if (Fill.SolidFill.class.isInstance(fill)) {
			PaintFiller.applySolidFill(paint, (Fill.SolidFill) fill, theme);
		} else if (Fill.GradientFill.class.isInstance(fill)) {
			loader.applyGradientFill(paint, (Fill.GradientFill) fill, theme, width, height);
		} else if (Fill.PatternFill.class.isInstance(fill)) {
			loader.applyBlipFill(index, paint, (Fill.PatternFill) fill, document, shapeProps, theme);
		}
		if (fill.getFillOpacity() != null) {
			// Opacity is a percentage scaled to 0–255 and truncated, so 50 gives 127.
			paint.setAlpha((int) (255.0 * (fill.getFillOpacity().getFraction() / 100.0)));
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Draw and Layout
	///////////////////////////////////////////////////////////////////////////

    @Override
    public final void draw(final Canvas c) {
		// A modified shape gets fresh fill and stroke paints on its next draw, and the flag is
		// then cleared so later draws reuse them.
		if (this.shape.isModified()) {
                this.initFillPaint();
                this.initStrokePaint();
			this.shape.clearModified();
		}
		// This save is matched by a restore on both exits: after drawing the paths and text, and
		// when there are no paths.
		c.save();
		super.draw(c);
		final List<ShapePath> paths;
		if (!(paths = this.shape.getInsets().getPaths()).isEmpty()
				&& paths != null) {
			for (final ShapePath path : paths) {
				this.path.reset();
				final List<ShapePathCommand> units;
				units = path.commands;
				double startX = 0.0d, startY = 0.0d;
				double x = 0.0d, y = 0.0d;
				boolean first;

                final double baseX = this.shape.getInsets().getWidth();
                final double baseY = this.shape.getInsets().getHeight();
                double rangeX, rangeY;

                // scale from the path's own coordinate space to the geometry size
                rangeX  = baseX / (path.width == null ? baseX : path.width);
                rangeY =  baseY / (path.height == null ? baseY : path.height);
                if (Double.isNaN(rangeX) || Double.isInfinite(rangeX)) rangeX = 1;
                if (Double.isNaN(rangeY) || Double.isInfinite(rangeY)) rangeY = 1;

				// startX and startY hold the first point of each subpath, so ClosePath can return
				// the current point there; first is raised again after every close.
				first = true;
				for (int j = 0; j < units.size(); ++j) {
					final ShapePathCommand n = units.get(j);
					if (n instanceof ClosePath) {
						this.path.close();
						x = startX;
						y = startY;
						first = true;
					} else if (n instanceof MoveTo) {
						final MoveTo p = (MoveTo) n;
						x = p.getX() * rangeX;
						y = p.getY() * rangeY;
						if (first) {
							startX = x;
							startY = y;
							first = false;
						}
						this.path.moveTo((float) x, (float) y);
					} else if (n instanceof LineTo) {
						final LineTo p = (LineTo) n;
						x = p.getX() * rangeX;
						y = p.getY() * rangeY;
						if (first) {
							startX = x;
							startY = y;
							first = false;
						}
						this.path.lineTo((float) x, (float) y);
					} else if (n instanceof RectArcToCommand) {
						final RectArcToCommand i = (RectArcToCommand) n;
						final double l = i.getBoxX() * rangeX;
						final double t = i.getBoxY() * rangeY;
						final double w = i.getBoxWidth() * rangeX;
						final double h = i.getBoxHeight() * rangeY;
						// Angles are given in 60000ths of a degree, so 5400000 is 90 degrees. The
						// sweep stops just short of a full turn because arcTo takes it modulo 360,
						// and exactly 360 would draw nothing.
						final double st = i.getStartAngle() / 60000.0d;
						double extent = i.getSweepAngle() / 60000.0d;
						if (extent >= 0.0d) {
							extent = Math.min(extent,
									359.985d);
						} else if (extent < 0.0d) {
							extent = Math.max(extent,
									-359.985d);
						}
						this.bounds.set((float) l,
								(float) t, (float) (l + w),
								(float) (t + h));
						this.path.arcTo(this.bounds,
								(float) st, (float) extent);
					} else if (n instanceof ArcToCommand2) {
						final ArcToCommand2 o = (ArcToCommand2) n;
						final double x2 = o.getRadiusX() * rangeX;
						final double y2 = o.getRadiusY() * rangeY;
						final double sw = o.getStartAngle() / 60000.0d;
						final double _sw = o.getSweepAngle() / 60000.0d;
						final boolean clockwise = _sw >= 0.0;
						double ssw = Math.toRadians(sw);
						double ssw_ = Math.toRadians(sw
								+ _sw);
						double sinStart = Math.sin(ssw);
						double cosStart = Math.cos(ssw);
						double sinStop = Math.sin(ssw_);
						double cosStop = Math.cos(ssw_);
						// When x and y scale differently, the start and end angles are remapped
						// through atan2 so they keep pointing at the same spots on the stretched
						// ellipse.
						if (rangeX != rangeY) {
							ssw = Math.atan2(sinStart
									* (rangeY / rangeX),
									cosStart);
							ssw_ = Math.atan2(sinStop
									* (rangeY / rangeX),
									cosStop);
							sinStart = Math.sin(ssw);
							cosStart = Math.cos(ssw);
							sinStop = Math.sin(ssw_);
							cosStop = Math.cos(ssw_);
						}
						final double angle = Math.atan2(x2
								* sinStart, y2 * cosStart);
						// The arc continues from the current point, so the center is found by
						// stepping back from (x, y) along the start angle by the radii.
						final double centerX = x - x2
								* Math.cos(angle);
						final double centerY = y - y2
								* Math.sin(angle);
						this.bounds.set((float) (centerX - x2),
								(float) (centerY - y2), (float) (centerX + x2),
								(float) (centerY + y2));
						final double _sss = Math.toDegrees(Math
								.atan2(x2 * sinStart, y2
										* cosStart));
						final double _eee = Math.toDegrees(Math
								.atan2(x2 * sinStop, y2
										* cosStop));
						double eee_sss = _eee - _sss;
						// The sign of the requested sweep fixes the direction. Clockwise forces a
						// positive span: a start of 350 and an end of 10 degrees give -340, which
						// becomes 20.
						if (clockwise) {
							if (eee_sss <= 0.0d) {
								eee_sss += 360.0d;
							}
							eee_sss = Math.min(eee_sss, 359.985d);
						} else {
							if (eee_sss >= 0.0d) {
								eee_sss -= 360.0d;
							}
							eee_sss = Math
									.max(eee_sss, -359.985d);
						}
						this.path.arcTo(this.bounds,
								(float) _sss, (float) eee_sss);
						final double cc = Math.atan2(x2
								* sinStop, y2 * cosStop);
						// The current point moves to the arc's end, so the next command continues
						// from there.
						x = centerX + x2 * Math.cos(cc);
						y = centerY + y2 * Math.sin(cc);
						if (first) {
							startX = x;
							startY = y;
							first = false;
						}
					} else if (n instanceof ShapePathQuadBezTo) {
						final ShapePathQuadBezTo k = (ShapePathQuadBezTo) n;
						final double end_x2 = k.getX2()
								* rangeX;
						final double end_y2 = k.getY2()
								* rangeY;
						this.path.quadTo(
								(float) (k.getX1() * rangeX),
								(float) (k.getY1() * rangeY),
								(float) end_x2, (float) end_y2);
						x = end_x2;
						y = end_y2;
						if (first) {
							startX = end_x2;
							startY = end_y2;
							first = false;
						}
					} else if (n instanceof CubicBezToCommand2) {
						final CubicBezToCommand2 m = (CubicBezToCommand2) n;
						final double end_x2 = m.getX3()
								* rangeX;
						final double end_y2 = m.getY3()
								* rangeY;
						this.path.cubicTo(
								(float) (m.getX1() * rangeX),
								(float) (m.getY1() * rangeY),
								(float) (m.getX2() * rangeX),
								(float) (m.getY2() * rangeY),
								(float) end_x2, (float) end_y2);
						x = end_x2;
						y = end_y2;
						if (first) {
							startX = end_x2;
							startY = end_y2;
							first = false;
						}
					}
				}
				// A path-level fill modifier becomes a color filter only when the paint has none
				// of its own. The earlier filter is put back afterwards, so the shared paint is
				// unchanged for the next path.
				if (path.fill != ShapePath.FillType.None) {
					final ColorFilter oldFilter = this.fillPaint
							.getColorFilter();
					final LightenDarkenColorFilters colorModFactory = LightenDarkenColorFilters.INSTANCE;
					final ColorFilter newCF = colorModFactory
							.createColorFilter(path.fill);
					if (oldFilter == null && newCF != null) {
						this.fillPaint.setColorFilter(newCF);
					}

					// For a group fill the path is filled first, and then patternPaint is painted
					// over the full geometry rectangle, not clipped to the path.
					if (Fill.GroupFill.class.isInstance(shape.getPictureInfo())) {
						c.drawPath(this.path, this.fillPaint);
						// Draw bitmap for drawing picture
						Path p = new Path();
						p.addRect(new RectF(0.0F, 0.0F, (float) baseX, (float) baseY), Path.Direction.CW);
						c.drawPath(p, this.patternPaint);
					} else {
						c.drawPath(this.path, this.fillPaint);
					}
					this.fillPaint.setColorFilter(oldFilter);
				}
				// Stroking reuses the same built path, so the outline matches the filled shape.
				if (path.stroke && this.strokePaint != null) {
					c.drawPath(this.path, this.strokePaint);
				}
			}
			// Text is drawn after every path, on top of the geometry, before the canvas state is
			// restored.
			if (this.shape.hasTextFrame()
					&& this.shape.getInsets() != null) {
				this.textView.onDraw(c);
			}
			c.restore();
			return;
		}
		c.restore();
	}

	public final BaseLayout getLayout() {
		// Shapes without a text frame have no text layout and return null.
		if (this.textView != null) {
			return this.textView.layoutEngine;
		}
		return null;
	}

    @Override
    public final void accept(final WordView wordView) {
		if (this.textView != null && wordView != null) {
			this.textView.setParentWordView(wordView);
		}
	}

	/**
	 * Hit test
	 */
    @Override
    public final ShapeItem hitTest(final int x,
                                               final int y) {
		final LongRect r = this.shape.getBoundingBox();
		// The box is half-open: a point on the right or bottom edge misses, and an empty or
		// inverted box never hits. A box from (0, 0) to (10, 10) takes x 9 but not x 10.
		return (r.x < r.right && r.y < r.bottom && x >= r.x
				&& x < r.right && y >= r.y && y < r.bottom) ? this
				: null;
	}

	@Override
	public final void refresh() {
		if (this.textView != null) {
			// Scroll, zoom and cursor state go back to their defaults before the view is rebuilt
			// and a redraw is posted.
			this.textView.scrollTo(0, 0);
			this.textView.zoomed = false;
			this.textView.cursorVisible = false;
			this.textView.refreshView();
			this.textView.postInvalidate();
		}
	}

}
