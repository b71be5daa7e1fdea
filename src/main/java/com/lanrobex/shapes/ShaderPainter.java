/*
 * Configures an Android Paint to draw a shape fill of a given width and height. applyFill resets
 * the paint, then dispatches on the concrete ComplexValue subtype to one of four outputs: a solid
 * color, a gradient shader, a cached tiled pattern bitmap, or a decoded image that is either tiled
 * or stretched. applyFillFrom first resolves a property and can overlay a fill color choice.
 * Gradients are built from stops sorted by position: linear ones become a skewed LinearGradient,
 * circular path ones a RadialGradient, and other path ones a stack of linear and sweep gradients
 * merged with ComposeShader. Empty regions and decode failures leave the paint transparent.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds no instance fields, so the shared INSTANCE serves every caller; the only static state is
 * the lazily built shape ordinal table.
 */
public final class ShaderPainter {

	public static final ShaderPainter INSTANCE = new ShaderPainter();

	@Deprecated
	public ShaderPainter() {

	}

	/**
	 * Resets the paint to opaque white with no shader before dispatching, so nothing from an
	 * earlier fill carries over. A null fill clears the paint. A fill whose type matches no branch
	 * keeps that opaque white with no shader.
	 */
	public final void applyFill(@Nonnull Paint paint, @Nullable ComplexValue fill, @Nonnull ColorSource colorSource, float width, float height, @Nonnull DocumentContext2 context, @Nonnull ScalableUnitConverter converter) {
		paint.setColor(Color.WHITE);
		paint.setAlpha(0xFF);
		paint.setShader(null);

		if (fill == null) {
			clearPaint(paint);
			return;
		}

		// A fill marked default is rejected by the precondition rather than painted.
		Preconditions.checkArgument(!fill.isDefault());

		if(ComplexValue.NoValue.class.isInstance(fill)) {
			clearPaint(paint);
		}
		else if (ComplexValue.SolidFill.class.isInstance(fill)) {
			applySolid(paint, (ComplexValue.SolidFill) fill, colorSource);
		}
		else if (ComplexValue.GradientBase.class.isInstance(fill)) {
			applyGradient(paint, (ComplexValue.GradientBase) fill, colorSource, width, height);
		}
		else if (ComplexValue.ShadowValue.class.isInstance(fill)) {
			// ShadowValue supplies a pattern plus foreground and background colors, drawn as a
			// repeating bitmap.
			applyTiledBitmap(paint, (ComplexValue.ShadowValue) fill, colorSource, context);
		}
		else if(ComplexValue.BorderValue.class.isInstance(fill)) {

			// Decodes the referenced image at a scale no larger than the fill needs, then either
			// tiles it per its TileSpec or stretches it into the stretch rectangle.
			ComplexValue.BorderValue texture = (ComplexValue.BorderValue) fill;
			CompositeKey imageKey = texture.getImageKey();
			ImageFile tpr = context.findImage(imageKey);

			// Open bitmap
			Bitmap src = null;
			// decodeScale stays 0 and origSize stays null when the image or its options are
			// unavailable; the src null check below returns before either is read.
			float decodeScale = 0;
			int[] origSize = null;
			if (tpr != null) {
				BitmapFactory.Options options = context.getBitmapLoader().readBitmapOptions(tpr);
				if (options != null) {
					int origWidth = options.outWidth;
					int origHeight = options.outHeight;
					origSize = context.getBitmapLoader().getImageSize(tpr);
					// compute a max scale so that the bitmap will not be
					// scaled up.
					float maxScale = Math.max(width / origWidth, height / origHeight);
					if (maxScale > 1.0f) {
						maxScale = 1.0f;
					}

					decodeScale = fitScale(origWidth, origHeight, maxScale);

					// try to allocate the bitmap, reduce the scale if
					// failed.
					int attempts;
					// Makes up to five decode attempts, shrinking the scale by 0.8 after each
					// failure (0.4, 0.32, 0.256, ...). fitScale is reapplied each time so that
					// neither side rounds down to zero pixels.
					for (attempts = 0; attempts < 5; attempts++) {
						decodeScale = fitScale(origWidth, origHeight, decodeScale);
						src = decodeBitmap(context, converter, tpr, imageKey, (int) (origWidth * decodeScale), (int) (origHeight * decodeScale));
						if (src != null) {
							break;
						}

						decodeScale *= 0.8f;
					}

					// if we cannot allocate the image, clear the paint
					if (src == null) {
						paint.setColor(Color.TRANSPARENT);
						return;
					}
				}
			}

			// src is still null here when the image was not found or its options could not be
			// read.
			if (src == null) {
				paint.setColor(Color.TRANSPARENT);
				return;
			}

			// The decoded size is captured before cropping; decodeWidth / decodeScale recovers
			// roughly the original pixel width for the tile size, e.g. 800 / 0.4 = 2000.
			float decodeWidth = src.getWidth();
			float decodeHeight = src.getHeight();

			// crop the source bitmap before tiling it if a source rectangle is set.
			RelativeInsets srcRect = texture.getSourceRect();
			// Insets are parts of 100000 of the bitmap size, and all-zero insets mean no crop, so
			// the bitmap is not copied.
			if (srcRect != null && (srcRect.getLeft() != 0 || srcRect.getTop() != 0 || srcRect.getRight() != 0 || srcRect.getBottom() != 0)) {
				src = cropBitmap(src, srcRect);
			}

			if (src != null) {
				// A TileSpec selects tiling. Otherwise the image is stretched over the stretch
				// rectangle, or over the whole fill when none is set.
				TileSpec tile = texture.getTile();
				RelativeInsets stretchRect = texture.getStretchRect();
				if (tile != null) {
					float resDpi = converter.getScaledDensityDpi();

					float sx = toFraction(tile.getScaleX());
					float sy = toFraction(tile.getScaleY());
					float tx = converter.emuToPixels(tile.getOffsetX().getEmu());
					float ty = converter.emuToPixels(tile.getOffsetY().getEmu());
					Alignment3 alignment = tile.getAlignment().getValue();
					TileAxis flip = tile.getFlip().getValue();

					// maxX and maxY are the drawn size of one tile: resDpi divided by origSize,
					// times the original pixel size, times the tile scale fraction.
					float maxX = resDpi / origSize[0] * (decodeWidth / decodeScale) * sx;
					float maxY = resDpi / origSize[1] * (decodeHeight / decodeScale) * sy;

					// A flipped axis uses MIRROR so that alternate tiles are reflected; an
					// unflipped axis repeats.
					TileMode tileX = TileMode.REPEAT;
					TileMode tileY = TileMode.REPEAT;
					switch (flip) {
					default:
					case None:
						break;
					case Horizontal:
						tileX = TileMode.MIRROR;
						break;
					case Vertical:
						tileY = TileMode.MIRROR;
						break;
					case HorizontalVertical:
						tileX = TileMode.MIRROR;
						tileY = TileMode.MIRROR;
						break;
					}

					BitmapShader shader = new BitmapShader(src, tileX, tileY);
					// The matrix first scales the bitmap so one tile measures maxX by maxY, then
					// shifts it by alignment and then by the tile offset.
					Matrix m = new Matrix();
					m.postScale(maxX / src.getWidth(), 1, 0, 0);
					m.postScale(1, maxY / src.getHeight(), 0, 0);

					// Alignment becomes a fraction of the free space on each axis: 0 for left or
					// top, 0.5 for centre, 1 for right or bottom. Example: a fill 500 wide with a
					// tile 200 wide and Right alignment shifts x by 1 * (500 - 200) = 300.
					// Unlisted values keep 0, 0.
					float x = 0.0f, y = 0.0f;
					switch (alignment) {
					case TopLeft:
						x = 0.0f;
						y = 0.0f;
						break;
					case Top:
						x = 0.5f;
						y = 0.0f;
						break;
					case TopRight:
						x = 1.0f;
						y = 0.0f;
						break;
					case Left:
						x = 0.0f;
						y = 0.5f;
						break;
					case Center:
						x = 0.5f;
						y = 0.5f;
						break;
					case Right:
						x = 1.0f;
						y = 0.5f;
						break;
					case BottomLeft:
						x = 0.0f;
						y = 1.0f;
						break;
					case Bottom:
						x = 0.5f;
						y = 1.0f;
						break;
					case BottomRight:
						x = 1.0f;
						y = 1.0f;
						break;
					}
					m.postTranslate(x * (width - maxX), y * (height - maxY));
					// The tile offset is converted from EMU to pixels and added after alignment.
					m.postTranslate(tx, ty);
					shader.setLocalMatrix(m);

					paint.setShader(shader);
				}
				else {
					// Stretch insets are parts of 100000 of the fill size. With width 400 and left
					// and right insets of 25000, s_left = 100 and s_right = 400 * 0.75 = 300.
					float s_left = stretchRect == null ? 0 : width * stretchRect.getLeft() / 100000.0f;
					float s_top = stretchRect == null ? 0 : height * stretchRect.getTop() / 100000.0f;
					float s_right = stretchRect == null ? width : width * (1.0f - stretchRect.getRight() / 100000.0f);
					float s_bottom = stretchRect == null ? height : height * (1.0f - stretchRect.getBottom() / 100000.0f);

					// An empty or inverted stretch rectangle paints nothing.
					if (!(s_left < s_right && s_top < s_bottom)) {
						paint.setColor(Color.TRANSPARENT);
						return;
					}

					// REPEAT makes the image repeat outside the stretch rectangle; the masks below
					// hide those repeats.
					Shader shader = new BitmapShader(src, TileMode.REPEAT, TileMode.REPEAT);
					Matrix m = new Matrix();
					m.postScale((s_right - s_left) / src.getWidth(), (s_bottom - s_top) / src.getHeight(), 0, 0);
					m.postTranslate(s_left, s_top);
					shader.setLocalMatrix(m);

					// The mask is white outside [s_left, s_right] and black inside, with hard
					// edges from the duplicated stops. LIGHTEN keeps the lighter of mask and
					// image, so the image shows only inside the span and white covers the rest.
					if (s_left > 0 || s_right < width) {
						int[] c2 = { 0xffffffff, 0xffffffff, 0xff000000, 0xff000000, 0xffffffff, 0xffffffff };
						// Clamped so the stop positions stay within 0..1.
						float ss_left = s_left / width, ss_right = s_right / width;
						if (ss_left < 0)
							ss_left = 0;
						if (ss_right > 1)
							ss_right = 1;
						float[] pos2 = { 0, ss_left, ss_left, ss_right, ss_right, 1 };
						LinearGradient gradient = new LinearGradient(0, 0, width, 0, c2, pos2, TileMode.REPEAT);

						shader = new ComposeShader(gradient, shader, PorterDuff.Mode.LIGHTEN);
					}

					// Same mask on the vertical axis; with both masks applied the image shows only
					// inside the stretch rectangle.
					if (s_top > 0 || s_bottom < height) {
						int[] c2 = { 0xffffffff, 0xffffffff, 0xff000000, 0xff000000, 0xffffffff, 0xffffffff };
						float ss_top = s_top / height, ss_bottom = s_bottom / height;
						if (ss_top < 0)
							ss_top = 0;
						if (ss_bottom > 1)
							ss_bottom = 1;
						float[] pos2 = { 0, ss_top, ss_top, ss_bottom, ss_bottom, 1 };
						LinearGradient gradient = new LinearGradient(0, 0, 0, height, c2, pos2, TileMode.REPEAT);

						shader = new ComposeShader(gradient, shader, PorterDuff.Mode.LIGHTEN);
					}

					paint.setShader(shader);
				}
			}
			else {
				paint.setColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Resolves the property against the given FontScheme. When the property also carries a fill
	 * ColorChoice, colors are resolved through a ColorOverlay that wraps the caller's source. A
	 * null resolved value clears the paint.
	 */
	public final void applyFillFrom(@Nonnull Paint paint, @Nonnull PropertyReference property, @Nonnull FontScheme context, @Nonnull ColorSource colorSource, float width, float height, @Nonnull DocumentContext2 dc, @Nonnull ScalableUnitConverter converter) {
		ComplexValue value = property.resolve(context);
		if (value != null) {
			ColorChoice format = property.getFillFormat();
			if (format != null) {
				ColorChoice finalColorChoice = format;
				ColorSource orig = colorSource;
				colorSource = new ColorOverlay(orig, finalColorChoice);
			}
			applyFill(paint, value, colorSource, width, height, dc, converter);
		}
		else {
			clearPaint(paint);
		}
	}

	/**
	 * Pairs a resolved color with its position so both sort together by position; compareTo casts
	 * its argument, so only ColorStops may be compared.
	 */
	static final class ColorStop implements Comparable {
		int color;
		float position;

		public ColorStop(int color, float pos) {
			this.color = color;
			position = pos;
		}

		public float getPosition() {
			return position;
		}

		public int getColor() {
			return color;
		}

		@Override
		public int compareTo(Object another) {
			ColorStop that = (ColorStop) another;
			return Float.compare(this.position, that.position);
		}
	}

	/**
	 * Builds parallel color and position arrays and sorts them by position, since gradient shaders
	 * take increasing stops; the sort is stable, so stops at equal positions keep their order.
	 * Positions are parts of 100000, so 50000 becomes 0.5. The positions list must be at least as
	 * long as the colors list.
	 */
	final void applyGradient(Paint paint, ComplexValue.GradientBase gradient, ColorSource colorSource, float width, float height) {
		List<ColorChoice> c = gradient.getColors();
		List<Integer> p = gradient.getPositions();
		int[] colors = new int[c.size()];
		float[] positions = new float[c.size()];
		ColorStop[] stops = new ColorStop[c.size()];
		for (int i = 0; i < stops.length; i++) {
			colors[i] = c.get(i).resolve(colorSource);
			positions[i] = (float) p.get(i) / 100000.f;
			stops[i] = new ColorStop(colors[i], positions[i]);
		}

		Arrays.sort(stops);
		for (int i = 0; i < stops.length; i++) {
			colors[i] = stops[i].getColor();
			positions[i] = stops[i].getPosition();
		}

		// The fill bounds are the shape inset by the gradient's fractions. Example: width 200 with
		// left 10000 and right 20000 gives left 20 and right 160.
		float left = width * toFraction(gradient.getLeft());
		float right = width * (1.0f - toFraction(gradient.getRight()));
		float top = height * toFraction(gradient.getTop());
		float bottom = height * (1.0f - toFraction(gradient.getBottom()));

		float usableWidth = right - left;
		float usableHeight = bottom - top;

		// A zero or negative usable area paints nothing.
		if (usableWidth <= 0 || usableHeight <= 0) {
			clearPaint(paint);
			return;
		}

		FillBounds fbounds = new FillBounds();
		fbounds.left = left;
		fbounds.top = top;
		fbounds.right = right;
		fbounds.bottom = bottom;
		fbounds.width = usableWidth;
		fbounds.height = usableHeight;
		if (ComplexValue.PictureValue.class.isInstance(gradient)) {
			ComplexValue.PictureValue linearGradient = (ComplexValue.PictureValue) gradient;

			// The stored value divided by 60000 is used as degrees and wrapped into [0, 360).
			// Example: -5400000 gives -90, then 270.
			float angle = linearGradient.getAngle().getValue() / 60000.0f;
			boolean scaled = linearGradient.getScaled().getValue();
			angle = angle % 360;
			if (angle < 0) {
				angle += 360;
			}

			// fix the angle if the shape is scaled
			if (scaled) {
				double t = Math.tan(Math.toRadians(angle));
				double t2 = t * fbounds.width / fbounds.height;
				if (angle == 90) {
					angle = 90;
				}
				else if (angle == 270) {
					angle = 270;
				}
				else if (angle < 90) {
					angle = (float) Math.toDegrees(Math.atan2(t2, 1));
				}
				else if (angle <= 180) {
					angle = (float) Math.toDegrees(Math.atan2(-t2, -1));
				}
				else if (angle < 270) {
					angle = (float) Math.toDegrees(Math.atan2(-t2, -1));
				}
				else {
					angle = (float) Math.toDegrees(Math.atan2(t2, 1));
				}

				if (angle < 0) {
					angle += 360;
				}
			}

			// Angles in [0,90) and [180,270) use a horizontal gradient across the bounds, reversed
			// for the second range. It is then scaled by r and skewed by -tan(angle) about (width,
			// 0) to tilt the bands. At angle 0, r = 1 with no skew, giving a plain left-to-right
			// gradient.
			if ((angle >= 0 && angle < 90) || (angle >= 180 && angle < 270)) {
				LinearGradient lg;
				if (angle < 90) {
					lg = new LinearGradient(fbounds.left, 0, fbounds.right, 0, colors, positions, TileMode.MIRROR);
				}
				else {
					lg = new LinearGradient(fbounds.right, 0, fbounds.left, 0, colors, positions, TileMode.MIRROR);
				}
				float r = (float) (fbounds.height * Math.tan(Math.toRadians(angle)) / fbounds.width + 1.0f);
				Matrix m = new Matrix();
				m.postScale(r, 1.0f, 0, 0);
				m.postSkew((float) (-Math.tan(Math.toRadians(angle))), 0, fbounds.width, 0);
				lg.setLocalMatrix(m);

				paint.setShader(lg);
			}
			else if ((angle >= 90 && angle < 180) || (angle >= 270 && angle < 360)) {
				LinearGradient lg;
				if (angle < 180) {
					lg = new LinearGradient(0, fbounds.top, 0, fbounds.bottom, colors, positions, TileMode.MIRROR);
				}
				else {
					lg = new LinearGradient(0, fbounds.bottom, 0, fbounds.top, colors, positions, TileMode.MIRROR);
				}
				float r = (float) (fbounds.width * Math.tan(Math.toRadians(angle - 90)) / fbounds.height + 1.0f);
				Matrix m = new Matrix();
				m.postScale(1.0f, r, 0, 0);
				m.postSkew(0, (float) (Math.tan(Math.toRadians(angle - 90))), fbounds.width, fbounds.height);
				lg.setLocalMatrix(m);

				paint.setShader(lg);
			}

		}
		else if (ComplexValue.GradientValue.class.isInstance(gradient)) {
			ComplexValue.GradientValue pathGradient = (ComplexValue.GradientValue) gradient;
			float f = width;

			// shapeOrdinals maps the PathShape2 ordinal to a fixed case number, so the switch does
			// not depend on declaration order. Slots left at 0 reach the default branch and clear
			// the paint.
			switch (shapeOrdinals()[pathGradient.getPathShape().getValue().ordinal()]) {
			case 2: // Circle
				RadialGradient radialGradient;

				// RadialGradient is circular, so half the diagonal of the
				// bounds is used as radius.
				float radius = (float) (Math.hypot(fbounds.width, fbounds.height) / 2);

				// The centre is the middle of the focus rectangle. Focus left 50000 and focus
				// right 50000 give cx = width * (0.5 + 1 - 0.5) / 2 = width / 2.
				float cx = f * ((toFraction(pathGradient.getFocusLeft()) + 1.0f - toFraction(pathGradient.getFocusRight())) / 2.0f);
				float cy = height * ((toFraction(pathGradient.getFocusTop()) + 1.0f - toFraction(pathGradient.getFocusBottom())) / 2.0f);

				radialGradient = new RadialGradient(cx, cy, radius, colors, positions, TileMode.MIRROR);

				paint.setShader(radialGradient);
				break;
			case 1: // Shape
			case 3: // Rectangle
				// Shape and Rectangle share the rectangle-based path gradient.
				applyPathGradient(paint, pathGradient, colors, positions, width, height, fbounds);
				break;
			default:
				clearPaint(paint);
				return;
			}
		}
		else {
			clearPaint(paint);
			// Other gradient kinds are logged and paint nothing.
			LogUtil.warn("No implememt for " + gradient.getClass());
			return;
		}

	}

	/**
	 * A null percent counts as zero. Otherwise the value is read in parts of 100000, e.g. 100000
	 * becomes 1.0.
	 */
	private static float toFraction(PercentValue value) {
		if (value == null) {
			return 0;
		}
		return (float) value.getValue() / 100000.0f;
	}

	/**
	 * Builds a gradient running from the focus rectangle out to the fill bounds. Bands beside the
	 * focus edges and two pieces per corner are each a black/white mask multiplied with a color
	 * gradient, so color shows only inside that piece's region. Pieces are merged with LIGHTEN.
	 * Expects at least one stop, sorted ascending.
	 */
	private void applyPathGradient(Paint paint, ComplexValue.GradientValue fill, int[] colors, float[] positions, float width, float height, final FillBounds fbounds) {
		// Pad the stops so that they start at 0 and end at 1.
		boolean fixupStart = positions[0] != 0;
		boolean fixupEnd = positions[positions.length - 1] != 1;
		if (fixupStart || fixupEnd) {
			int addition = 0;
			if (fixupStart) {
				++addition;
			}
			if (fixupEnd) {
				++addition;
			}

			float[] positions2 = new float[positions.length + addition];
			int[] colors2 = new int[colors.length + addition];

			if (fixupStart) {
				positions2[0] = 0;
				colors2[0] = colors[0];
			}

			if (fixupEnd) {
				positions2[positions2.length - 1] = 1;
				colors2[colors2.length - 1] = colors[colors.length - 1];
			}

			int offset = fixupStart ? 1 : 0;
			System.arraycopy(positions, 0, positions2, offset, positions.length);
			System.arraycopy(colors, 0, colors2, offset, colors.length);

			positions = positions2;
			colors = colors2;
		}

		// The focus rectangle is measured in pixels against the full width and height.
		float left = width * toFraction(fill.getFocusLeft());
		float top = height * toFraction(fill.getFocusTop());
		float right = width * (1.0f - toFraction(fill.getFocusRight()));
		float bottom = height * (1.0f - toFraction(fill.getFocusBottom()));

		if (!(fbounds.left <= left && left <= right && right <= fbounds.right && fbounds.top <= top && top <= bottom && bottom <= fbounds.bottom)) {
			// the focus rectangle must lie inside the fill bounds
			clearPaint(paint);
			return;
		}

		// A band is added only when the focus rectangle has extent on that axis; a point focus
		// uses only the corner pieces.
		boolean needLeftRect = top < bottom;
		boolean needTopRect = left < right;

		// t_left and t_right are the focus top and bottom as fractions of the bounds height, and
		// l_left and l_right the focus left and right as fractions of the width, each widened by
		// one pixel. Example: bounds top 0, height 100, focus top 20 gives (19 - 0) / 100 = 0.19.
		float t_left = normalizeX(top - 1, fbounds);
		float l_left = normalizeY(left - 1, fbounds);
		float t_right = normalizeX(bottom + 1, fbounds);
		float l_right = normalizeY(right + 1, fbounds);

		Shader s = null;

		if (needTopRect) {
			// Top
			int[] c1 = { 0xFF000000, 0xFF000000, 0xFFffffff, 0xFFffffff, 0xFF000000, 0xFF000000 };
			float[] pos1 = { 0, l_left, l_left, l_right, l_right, 1 };
			LinearGradient g1 = new LinearGradient(fbounds.left, 0, fbounds.right, 0, c1, pos1, TileMode.MIRROR);

			// c2 holds the colors reversed, then in order. The gradient runs from the last stop at
			// the top edge to the first stop at the focus, then back out to the last stop at the
			// bottom edge.
			int[] c2 = new int[colors.length * 2];
			float[] pos2 = new float[c2.length];
			for (int i = 0; i < colors.length; i++) {
				c2[c2.length - i - 1] = colors[colors.length - i - 1];
				c2[i] = colors[colors.length - i - 1];
				pos2[i] = positions[i] * t_left;
				pos2[colors.length + i] = positions[i] * (1 - t_right) + t_right;
			}

			LinearGradient g2 = new LinearGradient(0, fbounds.top, 0, fbounds.bottom, c2, pos2, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g2, PorterDuff.Mode.MULTIPLY));
		}

		if (needLeftRect) {
			// Left
			int[] c1 = { 0xFF000000, 0xFF000000, 0xFFffffff, 0xFFffffff, 0xFF000000, 0xFF000000 };
			float[] pos1 = { 0, t_left, t_left, t_right, t_right, 1 };
			LinearGradient g1 = new LinearGradient(0, fbounds.top, 0, fbounds.bottom, c1, pos1, TileMode.MIRROR);

			int[] c2 = new int[colors.length * 2];
			float[] pos2 = new float[c2.length];
			for (int i = 0; i < colors.length; i++) {
				c2[c2.length - i - 1] = colors[colors.length - i - 1];
				c2[i] = colors[colors.length - i - 1];
				pos2[i] = positions[i] * l_left;
				pos2[colors.length + i] = positions[i] * (1 - l_right) + l_right;
			}

			LinearGradient g2 = new LinearGradient(fbounds.left, 0, fbounds.right, 0, c2, pos2, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g2, PorterDuff.Mode.MULTIPLY));
		}
		// Mask colors shared by all four corners: black, white across the two middle stops, then
		// black.
		int[] c1 = { 0xFF000000, 0xFF000000, 0xFFffffff, 0xFFffffff, 0xFF000000, 0xFF000000 };
		// Bottom right
		if (right < fbounds.right && bottom < fbounds.bottom) {
			float r_angle = fbounds.bottom - bottom;
			r_angle /= fbounds.right - right;
			r_angle = (float) Math.toDegrees(Math.atan(r_angle)) / 360.0f;
			float[] pos1 = { 0, 0, 0, r_angle, r_angle, 1 };
			SweepGradient g1 = new SweepGradient(right, bottom, c1, pos1);

			float[] pos3 = { 0, r_angle, r_angle, 0.25f, 0.25f, 1 };
			SweepGradient g2 = new SweepGradient(right, bottom, c1, pos3);

			LinearGradient g3 = new LinearGradient(right, 0, fbounds.right, 0, colors, positions, TileMode.MIRROR);
			LinearGradient g4 = new LinearGradient(0, bottom, 0, fbounds.bottom, colors, positions, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g3, PorterDuff.Mode.MULTIPLY));
			s = composeShaders(s, new ComposeShader(g2, g4, PorterDuff.Mode.MULTIPLY));
		}

		// Bottom left
		if (bottom < fbounds.bottom && fbounds.left < left) {
			float r_angle = left - fbounds.left;
			r_angle /= fbounds.bottom - bottom;
			r_angle = (float) Math.toDegrees(Math.atan(r_angle)) / 360.0f;
			float[] pos1 = { 0, 0.25f, 0.25f, 0.25f + r_angle, 0.25f + r_angle, 1 };
			SweepGradient g1 = new SweepGradient(left, bottom, c1, pos1);

			float[] pos3 = { 0, 0.25f + r_angle, 0.25f + r_angle, 0.5f, 0.5f, 1 };
			SweepGradient g2 = new SweepGradient(left, bottom, c1, pos3);

			LinearGradient g3 = new LinearGradient(0, bottom, 0, fbounds.bottom, colors, positions, TileMode.MIRROR);
			LinearGradient g4 = new LinearGradient(left, 0, fbounds.left, 0, colors, positions, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g3, PorterDuff.Mode.MULTIPLY));
			s = composeShaders(s, new ComposeShader(g2, g4, PorterDuff.Mode.MULTIPLY));
		}

		// Top left
		if (fbounds.left < left && fbounds.top < top) {
			float r_angle = top - fbounds.top;
			r_angle /= left - fbounds.left;
			r_angle = (float) Math.toDegrees(Math.atan(r_angle)) / 360.0f;
			float[] pos1 = { 0, 0.5f, 0.5f, 0.5f + r_angle, 0.5f + r_angle, 1 };
			SweepGradient g1 = new SweepGradient(left, top, c1, pos1);

			float[] pos3 = { 0, 0.5f + r_angle, 0.5f + r_angle, 0.75f, 0.75f, 1 };
			SweepGradient g2 = new SweepGradient(left, top, c1, pos3);

			LinearGradient g3 = new LinearGradient(left, 0, fbounds.left, 0, colors, positions, TileMode.MIRROR);
			LinearGradient g4 = new LinearGradient(0, top, 0, fbounds.top, colors, positions, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g3, PorterDuff.Mode.MULTIPLY));
			s = composeShaders(s, new ComposeShader(g2, g4, PorterDuff.Mode.MULTIPLY));
		}

		// Top right
		if (right < fbounds.right && fbounds.top < top) {
			float r_angle = fbounds.right - right;
			r_angle /= top - fbounds.top;
			r_angle = (float) Math.toDegrees(Math.atan(r_angle)) / 360.0f;
			float[] pos1 = { 0, 0.75f, 0.75f, 0.75f + r_angle, 0.75f + r_angle, 1 };
			SweepGradient g1 = new SweepGradient(right, top, c1, pos1);

			float[] pos3 = { 0, 0.75f + r_angle, 0.75f + r_angle, 1, 1, 1 };
			SweepGradient g2 = new SweepGradient(right, top, c1, pos3);

			LinearGradient g3 = new LinearGradient(0, top, 0, fbounds.top, colors, positions, TileMode.MIRROR);
			LinearGradient g4 = new LinearGradient(right, 0, fbounds.right, 0, colors, positions, TileMode.MIRROR);

			s = composeShaders(s, new ComposeShader(g1, g3, PorterDuff.Mode.MULTIPLY));
			s = composeShaders(s, new ComposeShader(g2, g4, PorterDuff.Mode.MULTIPLY));
		}

		// With no piece built, the paint is left exactly as the caller handed it over.
		if (s == null) {
			return;
		}

		paint.setShader(s);
	}

	/**
	 * Returns the other shader when one side is null. Otherwise LIGHTEN keeps the lighter color
	 * per pixel, so the black outside one piece never hides another piece.
	 */
	private static Shader composeShaders(Shader a, Shader b) {
		if (a == null) {
			return b;
		}
		else if (b == null) {
			return a;
		}
		return new ComposeShader(b, a, PorterDuff.Mode.LIGHTEN);
	}

	/**
	 * Fill rectangle in pixels; applyGradient sets width and height to right - left and bottom -
	 * top.
	 */
	static final class FillBounds {
		float left, top, right, bottom, width, height;
	}

	/**
	 * Maps a vertical coordinate to its fraction of the bounds height.
	 */
	private static float normalizeX(float x, final FillBounds fbounds) {
		return (x - fbounds.top) / fbounds.height;
	}

	/**
	 * Maps a horizontal coordinate to its fraction of the bounds width.
	 */
	private static float normalizeY(float y, final FillBounds fbounds) {
		return (y - fbounds.left) / fbounds.width;
	}

	/**
	 * Resolves both colors, then looks up a pattern bitmap in the loader's thumbnailCache keyed by
	 * pattern and both colors. On a miss it renders and stores the bitmap, so a later lookup with
	 * an equal key reuses it.
	 */
	static void applyTiledBitmap(@Nonnull Paint paint, @Nonnull ComplexValue.ShadowValue fill, @Nonnull ColorSource colorSource, @Nonnull DocumentContext2 context) {
		ColorChoice c1 = fill.getForegroundColor();
		ColorChoice c2 = fill.getBackgroundColor();
		FillPattern pattern = fill.getPattern();
		BitmapLoader bitmapFactory = context.getBitmapLoader();
		int color1 = c1.resolve(colorSource);
		int color2 = c2.resolve(colorSource);
		// try to reuse the previous created fill bitmap
		BitmapLoader.SampleKey key = new BitmapLoader.SampleKey(pattern, color1, color2);
		Bitmap bitmap = (Bitmap) bitmapFactory.thumbnailCache.get(key);
		if (bitmap == null) {
			bitmap = pattern.toBitmap(color1, color2);
			bitmapFactory.thumbnailCache.put(key, bitmap);
		}
		paint.setShader(new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT));
	}

	/**
	 * Only the color changes; any shader already on the paint stays.
	 */
	static void clearPaint(Paint paint) {
		paint.setColor(Color.TRANSPARENT);
	}

	static void applySolid(Paint paint, ComplexValue.SolidFill fill, ColorSource colorSource) {
		paint.setColor(fill.getColor().resolve(colorSource));
	}

	/**
	 * Returns {@code value}, or a larger scale if {@code value} would shrink a
	 * dimension below one pixel.
	 */
	private static float fitScale(int width, int height, float value) {
		// Example: a 4000x10 image at 0.05 gives a height of (int) 0.5 = 0, so value becomes
		// max(1/4000, 1/10) = 0.1 and the short side becomes 1 pixel.
		if ((int) (width * value) <= 0 || (int) (height * value) <= 0) {

			// Scale the smaller dimension to one pixel.

			value = Math.max(1.0f / width, 1.0f / height);

		}
		return value;

	}

	/**
	 * Turns an OutOfMemoryError from the loader into null so the caller retries at a smaller
	 * scale; other errors propagate.
	 */
	private static Bitmap decodeBitmap(DocumentContext2 context, ScalableUnitConverter converter, ImageSource source, CompositeKey key, int scaledWidth, int scaledHeight) {
		Bitmap bitmap;
		try {
			bitmap = context.getBitmapLoader().getScaledBitmap(converter, source, key, scaledWidth, scaledHeight);
		} catch (OutOfMemoryError error) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Crops by insets in parts of 100000 of the bitmap size. Example: a bitmap 200 wide with left
	 * and right insets of 10000 keeps columns 20 to 180. An out-of-range or empty crop, or any
	 * failure while copying, returns the bitmap unchanged.
	 */
	private static Bitmap cropBitmap(Bitmap src, RelativeInsets srcRect) {
		final int width = src.getWidth();
		final int height = src.getHeight();

		int left = (int) (width * srcRect.getLeft() / 100000.0f);
		int top = (int) (height * srcRect.getTop() / 100000.0f);
		int right = (int) (width * (1.0f - srcRect.getRight() / 100000.0f));
		int bottom = (int) (height * (1.0f - srcRect.getBottom() / 100000.0f));

		if (left < 0 || right > width || top < 0 || bottom > height) {
			return src;
		}

		if (left >= right || top >= bottom) {
			return src;
		}

		try {
			return Preconditions.checkNotNull(Bitmap.createBitmap(src, left, top, right - left, bottom - top));
		} catch (Throwable t) {
			// out of memory
			LogUtil.error("OOO Cut fail!", t);
			return src;
		}
	}

	/**
	 * Filled on first use by shapeOrdinals. Concurrent first calls only build equal tables.
	 */
	private static int[] shapeOrdinalCache;

	/**
	 * A NoSuchFieldError for any constant is swallowed, leaving that slot at 0, which the switch
	 * in applyGradient sends to its default branch.
	 */
	private static int[] shapeOrdinals() {
		int[] ordinals = shapeOrdinalCache;
		if (ordinals != null) {
			return ordinals;
		}
		ordinals = new int[PathShape2.values().length];
		try {
			ordinals[PathShape2.Circle.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinals[PathShape2.Rectangle.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinals[PathShape2.Shape.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		shapeOrdinalCache = ordinals;

		return ordinals;
	}

}
