package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import com.lanrobex.shapes.Fill.BlipFill;
import com.lanrobex.shapes.Fill.GradientFill;
import com.lanrobex.shapes.Fill.GroupFill;
import com.lanrobex.shapes.Fill.LinearGradientFill;
import com.lanrobex.shapes.Fill.NoFill;
import com.lanrobex.shapes.Fill.PathGradientFill;
import com.lanrobex.shapes.Fill.PatternFill;
import com.lanrobex.shapes.Fill.SolidFill;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Applies shape fills to a {@link Paint}.
 */
public final class PaintFiller {
	/**
	 * When true, bitmaps come from requestBitmap keyed by shape and image id. When false, they are
	 * decoded directly through decodeAndCache, with errors swallowed.
	 */
	private boolean cacheBitmaps = true;

	/**
	 * Applies a fill to the paint.
	 * 
	 * @param shapeId
	 *            The internal ID of the shape we are filling. <b>May</b> be
	 *            {@code 0} if it is in fact <b>no shape</b>.
	 * @param outPaint
	 *            The paint to set.
	 * @param scratchPaint
	 *            Scratch paint used to apply second fill for a group shape.
	 * @param fill
	 *            The fill method. If {@code null}, nothing is changed.
	 * @param colorContext
	 *            The color transform to use.
	 * @param pc
	 *            Document context. Must not be {@code null} in order for
	 *            picture fills or pattern fills to work.
	 * @param imageLoader
	 *            Image loader used for loading images. Must not be {@code null}
	 *            in order for picture fills to work.
	 * @param w
	 *            width of the shape.
	 * @param h
	 *            height of the shape.
	 */
	public final void applyFill(int shapeId, Paint outPaint,
			Paint scratchPaint, Fill fill, ColorContext colorContext,
			DocumentContext pc, ImageLoader imageLoader, float w, float h) {
		if (fill == null) {
			return;
		}
		// NoFill returns early, so fill opacity never applies to it.
		if (NoFill.class.isInstance(fill)) {
			// no fill
			outPaint.setColor(0x00000000);
			return;
		} else if (SolidFill.class.isInstance(fill)) {
			// a solid fill.
			final SolidFill solidFill = (SolidFill) fill;
			applySolidFill(outPaint, solidFill, colorContext);
		} else if (GradientFill.class.isInstance(fill)) {
			// gradient
			final GradientFill gradientFill = (GradientFill) fill;
			applyGradientFill(outPaint, gradientFill, colorContext, w, h);
		} else if (PatternFill.class.isInstance(fill)) {
			// pattern from an image or a preset pattern
			final PatternFill patternFill = (PatternFill) fill;
			applyBlipFill(shapeId, outPaint, patternFill, pc, imageLoader,
					colorContext);
		} else if (BlipFill.class.isInstance(fill)) {
			// Picture fill
			final BlipFill pictureFill = (BlipFill) fill;
			applyPictureFill(shapeId, outPaint, pictureFill, pc, imageLoader, w,
					h);
		} else if (Fill.GroupFill.class.isInstance(fill)) {
			final GroupFill groupFill = (GroupFill) fill;
			final BlipFill picFill;
			if ((picFill = groupFill.getBlipFill()) != null) {
				// draw the picture fill into the scratch paint.
				scratchPaint.reset();
				// The paint is reset to opaque white before the picture shader is set, so a
				// leftover alpha or colour from earlier use does not fade the picture.
				scratchPaint.setAntiAlias(true);
				scratchPaint.setStyle(Paint.Style.FILL);
				scratchPaint.setColor(Color.WHITE);
				scratchPaint.setAlpha(255);
				applyPictureFill(shapeId, scratchPaint, picFill, pc,
						imageLoader, w, h);
			}
			// The back fill always goes into outPaint, and it receives null as its scratch paint.
			applyFill(shapeId, outPaint, null, groupFill.getBackFill(),
					colorContext, pc, imageLoader, w, h);
		}
		// Opacity is applied last, so it overrides the alpha of a solid colour or picture paint.
		// Gradient fills are excluded, and NoFill has already returned. A fraction of 50 gives
		// (int) 127.5 = 127.
		if (!GradientFill.class.isInstance(fill) && fill.getFillOpacity() != null) {
			outPaint.setAlpha((int) (255.0 * (fill.getFillOpacity().getFraction() / 100.0)));
		}
	}

	static void applySolidFill(Paint outPaint, SolidFill solidFill,
			ColorContext colorContext) {
		final int androidColor = solidFill.getFillColor().resolve(colorContext);
		outPaint.setColor(androidColor);
	}

	/**
	 * Applies gradient fill.
	 * 
	 * @param outPaint
	 *            The resulting paint.
	 * @param gradientFill
	 *            The gradient fill.
	 * @param colorContext
	 *            color transform definitions.
	 * @param w
	 *            width of the shape.
	 * @param h
	 *            height of the shape.
	 */
	final void applyGradientFill(Paint outPaint, GradientFill gradientFill,
			ColorContext colorContext, float w, float h) {
		final List<Color3> colors = gradientFill.getColors();
		final List<Float> positions = gradientFill.getPositions();

		int[] androidColors = new int[colors.size()];
		float[] androidPositions = new float[colors.size()];
		ColorStop[] stops = new ColorStop[colors.size()];

		// positions must hold at least as many entries as colors. Each position is in 100000ths,
		// so 50000 becomes 0.5.
		for (int i = 0; i < colors.size(); ++i) {
			androidColors[i] = colors.get(i).resolve(colorContext);
			// positions are from 0 - 100000.
			androidPositions[i] = positions.get(i) / 100000;
			// construct stops.
			stops[i] = new ColorStop(androidColors[i], androidPositions[i]);
		}

		// sort all stops by position.
		Arrays.sort(stops);
		
		// decompose stops into color and position again.
		androidColors = new int[stops.length];
		androidPositions = new float[stops.length];
		for (int i = 0; i < stops.length; ++i) {
			androidColors[i] = stops[i].getColor();
			androidPositions[i] = stops[i].getPosition();
		}

		// apply tiles to the positions.
		final float l = w * toFraction(gradientFill.getLeftTile());
		// Tile insets are measured inwards from each edge. With w = 200 and a left tile of 25000,
		// l = 50. Right and bottom insets are subtracted from the far edge.
		final float r = w * (1 - toFraction(gradientFill.getRightTile()));
		final float t = h * toFraction(gradientFill.getTopTile());
		final float b = h * (1 - toFraction(gradientFill.getBottomTile()));

		GradientBounds bounds = new GradientBounds();
		bounds.left = l;
		bounds.top = t;
		bounds.right = r;
		bounds.bottom = b;
		bounds.width = r - l;
		bounds.height = b - t;

		// if the given size is invalid, we don't draw anything.
		if (bounds.width <= 0.0f || bounds.height <= 0.0f) {
			outPaint.setColor(0x00000000);
			return;
		}
		
		if (LinearGradientFill.class.isInstance(gradientFill)) {
			final LinearGradientFill lf = (LinearGradientFill) gradientFill;
			// The angle is stored in 60000ths of a degree, so 5400000 becomes 90.
			float degree = (float) lf.getDegree().getValue() / 60000.0f;
			final boolean scaled = lf.getScaled().getValue();
			
			// Java's % keeps the sign of the dividend, so a negative angle needs the extra 360 to
			// land in [0, 360). For example, -90 becomes 270.
			float angle = degree % 360.0f;
			if (angle < 0.0f) {
				angle += 360.0f;
			}
			// With scaling, the tangent is stretched by the aspect ratio. With w = 200, h = 100
			// and 45 degrees, k = 2, giving about 63.4 degrees. 90 and 270 are taken as they are
			// because their tangent is unbounded.
			if (scaled) {
				// adjust the angle to the aspect ratio of the bounds.
				double k = bounds.width * Math.tan(Math.toRadians(angle)) / bounds.height;
				float originalAngle = angle;
				if (originalAngle == 90.0f) {
					angle = 90.0f;
				} else if (originalAngle == 270.0f) {
					angle = 270.0f;
				} else if (originalAngle < 90.0f) {
					angle = (float) Math.toDegrees(Math.atan2(k, 1));
				} else if (originalAngle <= 180.0f) {
					angle = (float) Math.toDegrees(Math.atan2(-k, -1));
				} else if (originalAngle < 270.0f) {
					angle = (float) Math.toDegrees(Math.atan2(-k, -1));
				} else {
					angle = (float) Math.toDegrees(Math.atan2(k, 1));
				}
				if (angle < 0.0) {
					angle += 360.0f;
				}
			}
			
			/*
			 * Horizontal and vertical angles will draw the gradient along an
			 * edge.
			 */
			if ((angle >= 0.0f && angle < 90.0f)
					|| (angle >= 180.0f && angle < 270.0f)) {
				final LinearGradient gradient;
				if (angle < 90.0f) {
					gradient = new LinearGradient(bounds.left, 0f, bounds.right, 0f, androidColors, androidPositions, TileMode.MIRROR);
				} else {
					gradient = new LinearGradient(bounds.right, 0f, bounds.left, 0f, androidColors, androidPositions, TileMode.MIRROR);
				}
				// The gradient is laid along x, then widened by sx = 1 + h * tan(angle) / w and
				// skewed by -tan(angle) so its bands tilt. For a 100 x 100 box at 45 degrees, sx =
				// 2 and kx = -1.
				final double z = bounds.height * Math.tan(Math.toRadians(angle));
				final double sx = 1 + z/bounds.width;
				// scale only
				final Matrix scale = new Matrix();
				scale.postScale((float) sx , 1, 0, 0);

				final float kx = (float) -Math.tan(Math.toRadians(angle));
				scale.postSkew(kx, 0, bounds.width, 0);
				gradient.setLocalMatrix(scale);
				outPaint.setShader(gradient);
				return;
			} else if ((angle >= 90 && angle < 180) || (angle >= 270 && angle < 360)) {
				final LinearGradient gradient;
				if (angle < 180) {
					gradient = new LinearGradient(0f, bounds.top, 0f, bounds.bottom, androidColors, androidPositions, TileMode.MIRROR);
				} else {
					gradient = new LinearGradient(0f, bounds.bottom, 0f, bounds.top, androidColors, androidPositions, TileMode.MIRROR);
				}
				// This is the vertical counterpart. It uses angle - 90 so the tangent stays in [0,
				// 90).
				final double z = bounds.width * Math.tan(Math.toRadians(angle - 90));
				final double sy = 1 + z / bounds.height;
				
				final Matrix scale = new Matrix();
				scale.postScale(1, (float)sy, 0, 0);
				
				final float ky = (float) (Math.tan(Math.toRadians(angle - 90)));
				scale.postSkew(0, ky, bounds.width, bounds.height);
				
				gradient.setLocalMatrix(scale);
				
				outPaint.setShader(gradient);
				return;
			}
			return;
		} else if (PathGradientFill.class.isInstance(gradientFill)) {
			// Currently, Android doesn't have a path gradient function.
			// So, we would need to switch to our own path gradient
			PathGradientFill pathGradientFill = (PathGradientFill) gradientFill;
			switch (pathGradientFill.getShadeType().getValue()) {
			case Shape:
			case Rectangle:
				applyPathGradient(outPaint, pathGradientFill, androidColors, androidPositions, w, h, bounds);
				return;
			case Circle: {
				// use a radial gradient instead.
				final float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2);
				// With zero offsets the centre is the middle of the shape. A left offset of 100000
				// with a right offset of 0 moves it to x = w. The radius is half the diagonal of
				// the tile bounds.
				final float cx = w * (1f + toFraction(pathGradientFill.getLeftOffset()) - toFraction(pathGradientFill.getRightOffset())) / 2f;
				final float cy = h * (1f + toFraction(pathGradientFill.getTopOffset()) - toFraction(pathGradientFill.getBottomOffset())) / 2f;
				outPaint.setShader(new RadialGradient(cx, cy, radius, androidColors, androidPositions, TileMode.MIRROR));
				return;
			}
			}
		}

		// unsupported fill. We don't draw anything.
		outPaint.setColor(0x00000000);
	}

	private static float toFraction(Percentage percentage) {
		if(percentage == null){
			return 0f;
		}
		// Null counts as 0, and 100000 maps to 1.0, so 25000 gives 0.25.
		return percentage.getValue() / 100000f;
	}

	private void applyPathGradient(Paint p, PathGradientFill gradientFill,
			int[] skeleton_colors, float[] skeleton_positions, float w, float h,
			GradientBounds bounds) {
		// Extend the stops so that they start at 0 and end at 1.
		final float[] androidPositions;
		final int[] androidColors;
		// Stops are already sorted, so index 0 is the smallest position. An empty stop list fails
		// here with an index exception. Extension example: positions [0.2, 0.8] with colours [c0,
		// c1] become [0, 0.2, 0.8, 1] with colours [c0, c0, c1, c1].
		final boolean offsetPathStart = skeleton_positions[0] != 0;
		final boolean offsetPathEnd = skeleton_positions[skeleton_positions.length - 1] != 1;
		boolean offsetPath = offsetPathStart || offsetPathEnd;
		if (!offsetPath) {
			// good - we don't need to adjust the already correct values.
			androidPositions = skeleton_positions;
			androidColors = skeleton_colors;
		} else {
			// need to adjust the path. Create a larger
			int extraColumns = 0;
			if (offsetPathStart) {
				extraColumns++;
			}
			if (offsetPathEnd) {
				extraColumns++;
			}

			androidPositions = new float[skeleton_positions.length
					+ extraColumns];
			androidColors = new int[skeleton_colors.length + extraColumns];
			if (offsetPathStart) {
				// If it's not already 0, then add a 0 at the beginning
				androidPositions[0] = 0.0f;
				androidColors[0] = skeleton_colors[0];
			}
			if (offsetPathEnd) {
				// If it's not already 1, then add a 1 at the end, and make it
				// the same color.
				androidPositions[androidPositions.length - 1] = 1.0f;
				androidColors[androidColors.length - 1] = skeleton_colors[skeleton_colors.length - 1];
			}
			int offset = (offsetPathStart ? 1 : 0);
			// copy the unmodified values to the array.
			System.arraycopy(skeleton_positions, 0, androidPositions, offset,
					skeleton_positions.length);
			System.arraycopy(skeleton_colors, 0, androidColors, offset,
					skeleton_colors.length);
		}
		
		float l = w * toFraction(gradientFill.getLeftOffset());
		float t = h * toFraction(gradientFill.getTopOffset());
		float r = w * (1 - toFraction(gradientFill.getRightOffset()));
		float b = h * (1 - toFraction(gradientFill.getBottomOffset()));
		
		// The inner rectangle must lie within the gradient bounds.
		if (!(bounds.left <= l && l <= r && r <= bounds.right && bounds.top <= t && t <= b && b <= bounds.bottom)) {
			p.setColor(0x00000000);
			return;
		}
		
		final boolean hasWidth = t < b;
		final boolean hasHeight = l  < r;		
		
		// normalize the inner bounds, widened by one pixel, to the gradient
		// bounds.
		final float normTop = normalizeY(t - 1, bounds);
		final float normLeft = normalizeX(l - 1, bounds);
		final float normBottom = normalizeY(b + 1, bounds);
		final float normRight = normalizeX(r + 1, bounds);
		
		Shader shader = null;

		// Each band is a MULTIPLY of a mask and a gradient. The mask is black outside [normLeft,
		// normRight] and white inside, so the colour gradient shows only in the strip above and
		// below the inner rectangle. This block runs only when the inner rectangle has nonzero
		// width (l < r).
		if (hasHeight) {
			// first, draw the large gradients.
			// first draw horizontally
			final int[] hyColors = new int[] { Color.BLACK, Color.BLACK,
					Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };
			final float[] hyStops = new float[] { 0, normLeft, normLeft, normRight, normRight, 1 };
			final LinearGradient lgy = new LinearGradient(bounds.left, 0,
					bounds.right, 0, hyColors, hyStops, TileMode.MIRROR);
			// linear gradient (with double stops) for the x component
			final int[] hxColors = new int[androidColors.length * 2];
			final float[] hxStops = new float[hxColors.length];
			{
				// The stop colours are written reversed into the first half and in order into the
				// second half. Both outer edges therefore carry the last stop, and the sides next
				// to the inner rectangle carry the first. The first half's stops are squeezed into
				// [0, normTop] and the second half's into [normBottom, 1].
				for (int i = 0; i < androidColors.length; ++i) {
					int color = androidColors[androidColors.length - i - 1];
					hxColors[hxColors.length - i - 1] = color;
					hxColors[i] = color;
					hxStops[i] = androidPositions[i] * normTop;
					hxStops[androidColors.length + i] = normBottom
							+ (1 - normBottom) * androidPositions[i];
				}
			}
			// now, only this one needs to be bounded in the y direction.
			final LinearGradient lgx = new LinearGradient(0, bounds.top, 0,
					bounds.bottom, hxColors, hxStops, TileMode.MIRROR);
			shader = composeShaders(shader, new ComposeShader(lgy,
					lgx, PorterDuff.Mode.MULTIPLY));
		}
		
		// This is the same construction rotated: the mask is open between normTop and normBottom,
		// and the gradient runs across x into [0, normLeft] and [normRight, 1]. It runs only when
		// t < b.
		if (hasWidth) {
			// repeat again, switching X and Y.
			final int[] hyColors = new int[] { Color.BLACK, Color.BLACK,
					Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };
			final float[] hyStops = new float[] { 0, normTop, normTop, normBottom, normBottom, 1 };
			final LinearGradient lgy = new LinearGradient(0, bounds.top,
					0, bounds.bottom, hyColors, hyStops, TileMode.MIRROR);
			// linear gradient (with double stops) for the x component
			final int[] hxColors = new int[androidColors.length * 2];
			final float[] hxStops = new float[hxColors.length];
			{
				for (int i = 0; i < androidColors.length; ++i) {
					int color = androidColors[androidColors.length - i - 1];
					hxColors[hxColors.length - i - 1] = color;
					hxColors[i] = color;
					hxStops[i] = androidPositions[i] * normLeft;
					hxStops[androidColors.length + i] = normRight + (1 - normRight)
							* androidPositions[i];
				}
			}
			// now, only this one needs to be bounded in the x direction.
			final LinearGradient lgx = new LinearGradient(bounds.left,
					0, bounds.right, 0, hxColors, hxStops, TileMode.MIRROR);
			shader = composeShaders(shader, new ComposeShader(lgy,
					lgx, PorterDuff.Mode.MULTIPLY));
		}
		
		{
			// Now, draw the corners.
			// The idea is to create an angle mask, comprised of 4 different
			// sweep gradients. The sweep starts at three o'clock and goes
			// clockwise, since Android's Y axis points downwards, so each
			// quarter of the sweep covers one corner. The angle towards the
			// corner of the bounds divides each quarter into two halves.
			final int[] ringColors = new int[] { Color.BLACK, Color.BLACK,
					Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };

			// bottom-right corner
			if (r < bounds.right) {
				// Corners use the inner rectangle's corner as the sweep centre. SweepGradient
				// positions are fractions of a full turn starting at three o'clock and, with y
				// pointing down, running clockwise, so 0.25 marks a quarter turn. The diagonal to
				// the outer corner splits that quarter: the part before the diagonal takes the
				// horizontal gradient and the part after takes the vertical one.
				if (b < bounds.bottom) {
					final float alpha_y = bounds.bottom - b;
					// This is the diagonal's angle as a fraction of a turn. Equal margins give
					// atan(1) = 45 degrees, so 45 / 360 = 0.125.
					final float angle_offset = (float) Math.toDegrees(Math.atan(alpha_y
							/ (bounds.right - r))) / 360.0f;

					float[] ringStops1 = new float[] { 0, 0, 0,
							angle_offset, angle_offset, 1 };
					final SweepGradient tr_sweep = new SweepGradient(r, b,
							ringColors, ringStops1);
					final LinearGradient lgx = new LinearGradient(r, 0f,
							bounds.right, 0f, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							tr_sweep, lgx, PorterDuff.Mode.MULTIPLY));

					ringStops1 = new float[] { 0, angle_offset,
							angle_offset, 0.25f,
							0.25f, 1 };
					final SweepGradient br_sweep = new SweepGradient(r, b,
							ringColors, ringStops1);
					final LinearGradient lgx2 = new LinearGradient(0f, b, 0f,
							bounds.bottom, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							br_sweep, lgx2, PorterDuff.Mode.MULTIPLY));
				}
			}

			// bottom-left corner
			if (b < bounds.bottom) {
				if (bounds.left < l) {
					final float alpha_y_bottom = l - bounds.left;
					final float alpha_x_bottom = bounds.bottom - b;
					final float angle_x_offset = (float) Math.toDegrees(Math.atan(alpha_y_bottom
									/ alpha_x_bottom)) / 360.0f;
					final float degreesToNextCorner = 0.25f + angle_x_offset;

					final float[] ringStops1 = new float[] { 0, 0.25f,
							0.25f, 0.25f + angle_x_offset,
							0.25f + angle_x_offset, 1 };

					final SweepGradient tr_sweep = new SweepGradient(l, b,
							ringColors, ringStops1);
					final LinearGradient lgy = new LinearGradient(0f, b, 0f,
							bounds.bottom, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							tr_sweep, lgy, PorterDuff.Mode.MULTIPLY));

					final float[] ringStops2 = new float[] { 0,
							degreesToNextCorner, degreesToNextCorner, 0.5f,
							0.5f, 1 };
					final SweepGradient br_sweep = new SweepGradient(l, b,
							ringColors, ringStops2);
					final LinearGradient lgx2 = new LinearGradient(l, 0f,
							bounds.left, 0f, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							br_sweep, lgx2, PorterDuff.Mode.MULTIPLY));
				}
			}

			// top-left corner
			if (bounds.left < l) {
				if (bounds.top < t) {
					final float alpha_y_top = t - bounds.top;
					final float alpha_x_top = l - bounds.left;
					final float angle_x_offset = (float) Math.toDegrees(Math.atan(alpha_y_top
									/ alpha_x_top)) / 360.0f;
					final float degreesToNextCorner = 0.5f + angle_x_offset;

					final float[] ringStops1 = new float[] { 0, 0.5f,
							0.5f, 0.5f + angle_x_offset, 0.5f + angle_x_offset,
							1 };

					final SweepGradient tr_sweep = new SweepGradient(l, t,
							ringColors, ringStops1);
					final LinearGradient lgx = new LinearGradient(l, 0f,
							bounds.left, 0f, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							tr_sweep, lgx, PorterDuff.Mode.MULTIPLY));

					final float[] ringStops2 = new float[] { 0,
							degreesToNextCorner, degreesToNextCorner, 0.75f,
							0.75f, 1f };
					final SweepGradient br_sweep = new SweepGradient(l, t,
							ringColors, ringStops2);
					final LinearGradient lgy2 = new LinearGradient(0f, t, 0f,
							bounds.top, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							br_sweep, lgy2, PorterDuff.Mode.MULTIPLY));
				}
			}

			// top-right corner
			if (r < bounds.right) {
				if (bounds.top < t) {
					final float alpha_y_top = bounds.right - r;
					final float alpha_x_top = t - bounds.top;
					final float angle_x_offset = (float) Math.toDegrees(Math.atan(alpha_y_top
									/ alpha_x_top)) / 360.0f;
					final float degreesToNextCorner = 0.75f + angle_x_offset;

					float[] ringStops1 = new float[] { 0, 0.75f, 0.75f,
							degreesToNextCorner, degreesToNextCorner, 1 };

					final SweepGradient tr_sweep = new SweepGradient(r, t,
							ringColors, ringStops1);
					final LinearGradient lgy = new LinearGradient(0f, t, 0f,
							bounds.top, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							tr_sweep, lgy, PorterDuff.Mode.MULTIPLY));

					// The final wedge runs from the diagonal to the end of the turn, which closes
					// the top-right corner at 1.0.
					ringStops1 = new float[] { 0, degreesToNextCorner,
							degreesToNextCorner, 1, 1, 1 };
					final SweepGradient br_sweep = new SweepGradient(r, t,
							ringColors, ringStops1);
					final LinearGradient lgx2 = new LinearGradient(r, 0f,
							bounds.right, 0f, androidColors, androidPositions,
							TileMode.MIRROR);
					shader = composeShaders(shader, new ComposeShader(
							br_sweep, lgx2, PorterDuff.Mode.MULTIPLY));
				}
			}
		}

		if (shader != null) {
			p.setShader(shader);
		}
	}

	private static Shader composeShaders(Shader mask, Shader currentMask) {
		// we can only compose if both mask and currentMask are non-null.
		if (mask == null) {
			return currentMask;
		} else if (currentMask == null) {
			return mask;
		} else {
			// LIGHTEN keeps the larger value per channel. Each piece is a black/white mask
			// multiplied with a gradient, so LIGHTEN lets the pieces add up to their union, with
			// black contributing nothing. Because max is symmetric, the argument order does not
			// matter.
			return new ComposeShader(currentMask, mask, PorterDuff.Mode.LIGHTEN);
		}
	}

	private static float normalizeY(float l, GradientBounds bounds) {
		return (l - bounds.top) / bounds.height;
	}

	private static float normalizeX(float l, GradientBounds bounds) {
		return (l - bounds.left) / bounds.width;
	}

	/**
	 * Tile bounds in shape pixels, with width = right - left and height = bottom - top
	 * precomputed. Callers only build gradients after checking that both are positive.
	 */
	static final class GradientBounds {
		float left;
		float top;
		float right;
		float bottom;
		float width;
		float height;
	}

	/**
	 * Applies a pattern fill.
	 * 
	 * @param shapeId
	 *            The internal ID of the shape we are filling. <b>Can</b> be
	 *            {@code 0} if it is in fact <b>no shape</b>.
	 * @param outPaint
	 *            the resulting paint.
	 * @param patternFill
	 *            The fill data to use.
	 * @param pc
	 *            Shared context, used for looking up images.
	 * @param imageLoader
	 *            The image loader used to decode images.
	 * @param colorContext
	 *            color transform definitions.
	 */
	final void applyBlipFill(int shapeId, Paint outPaint,
			PatternFill patternFill, DocumentContext pc,
			ImageLoader imageLoader, ColorContext colorContext) {
		final Color3 fgColor = patternFill.getFgColor();
		final Color3 bgColor = patternFill.getBgColor();
		final int androidColor2 = bgColor.resolve(colorContext);
		final int androidColor = fgColor.resolve(colorContext);

		// The colour matrix built below is row-major 4x5. Each output channel is (fg - bg) / 255 *
		// in + bg, so an input of 0 gives the background colour and 255 gives the foreground
		// colour. Alpha passes through unchanged. For example, bg red 40 and fg red 240 turn a
		// mid-grey red of 128 into about 140.
		final float r = Color.red(androidColor2);
		final float g = Color.green(androidColor2);
		final float b = Color.blue(androidColor2);
		final float R = Color.red(androidColor);
		final float G = Color.green(androidColor);
		final float B = Color.blue(androidColor);

		// maps black to the background color and white to the foreground
		// color.
		final float[] m = new float[] { (R - r) / 255, 0, 0, 0, r, 0,
				(G - g) / 255, 0, 0, g, 0, 0, (B - b) / 255, 0, b, 0, 0, 0, 1,
				0 };

		final IntValue rid = patternFill.getPatternId();
		final FillPattern prstPattern = patternFill.getPatternEnum();
		Bitmap pattern = null;
		// An image pattern id takes precedence over a preset pattern. A failed decode, whether out
		// of memory or IOException, leaves pattern null and falls through to a transparent paint.
		if (rid != null) {
			final int val = rid.getValue();
			final ImageSource2 src = pc.getObject(val);
			final BitmapFactory.Options optSize = src == null ? null : ImageLoader
					.readOptions(src);
			if (optSize == null) {
				// the image is missing or its stream cannot be opened.
				outPaint.setColor(0x00000000);
				return;
			}
			final Rect bounds = new Rect(0, 0, optSize.outWidth,
					optSize.outHeight);
			if (cacheBitmaps) {
				pattern = imageLoader.requestBitmap(shapeId, val, src, bounds);
			} else {
				optSize.inJustDecodeBounds = false;
				try {
					pattern = imageLoader.decodeAndCache(val, src, bounds, optSize);
				} catch (OutOfMemoryError e) {
					// fail to load bitmap for rendering.
				} catch (IOException e) {
					// fail to load the pattern image
				}
			}
			if (pattern != null) {
				outPaint.setColorFilter(new ColorMatrixColorFilter(m));
				outPaint.setShader(new BitmapShader(pattern, TileMode.REPEAT,
						TileMode.REPEAT));
				return;
			}
		} else if (prstPattern != null) {
			// construct a pattern.
			pattern = imageLoader.renderBitmap(prstPattern,
					fgColor.resolve(colorContext),
					bgColor.resolve(colorContext));
			// Preset patterns are rendered with the resolved colours already in them, so no colour
			// matrix is attached.
			outPaint.setShader(new BitmapShader(pattern, TileMode.REPEAT,
					TileMode.REPEAT));
			return;
		}

		// pattern needs to be non-null; otherwise we have an error.
		outPaint.setColor(0x00000000);
	}

	/**
	 * Applies a picture fill.
	 * 
	 * @param shapeId
	 *            The internal ID of the shape we are filling. {@code 0} if it
	 *            is in fact <b>no shape</b>.
	 * @param paint
	 *            the resulting paint.
	 * @param pictureFill
	 *            The fill data to use.
	 * @param pc
	 *            Shared context, used for looking up images.
	 * @param imageLoader
	 *            The image loader used to decode images.
	 * @param w
	 *            The width of the image to fill.
	 * @param h
	 *            The height of the image to fill.
	 */
	private void applyPictureFill(int shapeId, @Nonnull Paint paint,
			@Nonnull BlipFill pictureFill, DocumentContext pc,
			ImageLoader imageLoader, float w, float h) {
		final IntValue rid_obj = pictureFill.getImageId();

		int rid = rid_obj.getValue();

		final ImageSource2 src = pc.getObject(rid);
		if (src == null) {
			// ok, we can't find the picture data.
			paint.setColor(0x00000000);
			return;
		}

		final BitmapFactory.Options options = ImageLoader.readOptions(src);
		if (options == null) {
			// the opening of the input stream failed.
			paint.setColor(0x00000000);
			return;
		}
		// A reported size of 0 falls back to the shape size, rounded to whole pixels.
		int iw = options.outWidth;
		int ih = options.outHeight;

		// fall back to the shape size if the image size is unknown.
		if (iw == 0) {
			iw = Math.round(w);
		}
		if (ih == 0) {
			ih = Math.round(h);
		}

		final Rect dstRect = new Rect(0, 0, iw, ih);

		final Bitmap actualBitmap;

		// try to find the original size.
		final int[] size = ImageLoader.readImageSize(src);
		// The scale is chosen so the decoded image still covers the shape along its larger ratio,
		// and it is never enlarged. A 1000 x 500 image for a 200 x 200 shape gives max(0.2, 0.4) =
		// 0.4, decoding 400 x 200.
		float initialScale = Math.max(w / iw, h / ih);
		if (initialScale > 1) {
			initialScale = 1;
		}

		// load in steps, shrinking the scale after each failure.
		float scale = fitScale(iw, ih, initialScale);
		Bitmap localActualBitmap = null;
		// There are at most five attempts at scales s, 0.8s, 0.64s, 0.512s and about 0.41s. The
		// target size only matters when caching is off, because requestBitmap gets the same
		// arguments every time.
		attempt: for (int i = 0; i < 5; ++i) {
			scale = fitScale(iw, ih, scale);
			localActualBitmap = decodeSampled(shapeId,
					rid, imageLoader, src, (int) (iw * scale),
					(int) (ih * scale), dstRect);
			if (localActualBitmap != null) {
				break attempt;
			}
			// otherwise, we are still in trouble.
			scale *= 0.8f;
		}

		actualBitmap = localActualBitmap;

		if (actualBitmap == null) {
			// cannot load a bitmap from this image.
			paint.setColor(0x00000000);
			return;
		}

		final float boundsWidth = actualBitmap.getWidth();
		final float boundsHeight = actualBitmap.getHeight();

		// crop avoids resetting the bounds of the actual bitmap.
		Bitmap bitmap = actualBitmap;

		// Crop the image, if applicable.
		PercentageBound srcRect = pictureFill.getSrcRect();
		boolean hasSrcRect = false;
		// Null or all-zero insets mean no crop.
		if (srcRect == null) {
		} else if (srcRect.getLeft() == 0 && srcRect.getTop() == 0
				&& srcRect.getRight() == 0 && srcRect.getBottom() == 0) {
		} else {
			hasSrcRect = true;
		}

		if (hasSrcRect) {
			bitmap = cropBitmap(bitmap, srcRect);
			if (bitmap == null) {
				paint.setColor(0x00000000);
				return;
			}
		}

		final TileProperty tile = pictureFill.getTile();
		final PercentageBound stretch = pictureFill.getStretch();

		if (tile != null) {
			// this mean tile on. Simple case:
			final float SCALE = 96f * UnitConverter.getZoom();
			final float ax = toFraction(tile.getHorizontalRatio());
			final float ay = toFraction(tile.getVerticalRatio());
			final float tx = UnitConverter.measureToPixels(tile.getHorizontalOffset());
			final float ty = UnitConverter.measureToPixels(tile.getVerticalOffset());
			final Alignment2 alignment = tile.getAlignment().getValue();
			final FlipMode flip = tile.getTileFlip().getValue();

			// ox and oy are the on-screen tile size in pixels. The two postScale calls map the
			// bitmap's pixel width and height onto them.
			final float ox = SCALE / size[0] * (boundsWidth / scale) * ax;
			final float oy = SCALE / size[1] * (boundsHeight / scale) * ay;

			// scale
			TileMode hflipMode = Shader.TileMode.REPEAT;
			TileMode vflipMode = Shader.TileMode.REPEAT;
			// Tiling defaults to REPEAT in both directions. A flip mirrors every other tile along
			// that axis, and values not listed keep plain repetition.
			switch (flip) {
			case Horizontal:
				hflipMode = Shader.TileMode.MIRROR;
				break;
			case Vertical:
				vflipMode = Shader.TileMode.MIRROR;
				break;
			case HorizontalVertical:
				hflipMode = Shader.TileMode.MIRROR;
				vflipMode = Shader.TileMode.MIRROR;
				break;
			}

			final Shader shader = new BitmapShader(bitmap, hflipMode, vflipMode);
			Matrix matrix = new Matrix();

			// scale
			matrix.postScale(ox / bitmap.getWidth(), 1, 0, 0);
			matrix.postScale(1, oy / bitmap.getHeight(), 0, 0);

			// align
			float rx = 0f;
			float ry = 0f;
			switch (alignment) {
			case TopLeft:
				rx = 0;
				ry = 0;
				break;
			case Top:
				rx = 0.5f;
				ry = 0;
				break;
			case TopRight:
				rx = 1;
				ry = 0;
				break;
			case Left:
				rx = 0;
				ry = 0.5f;
				break;
			case Center:
				rx = 0.5f;
				ry = 0.5f;
				break;
			case Right:
				rx = 1;
				ry = 0.5f;
				break;
			case BottomLeft:
				rx = 0;
				ry = 1;
				break;
			case Bottom:
				rx = 0.5f;
				ry = 1;
				break;
			case BottomRight:
				rx = 1;
				ry = 1;
				break;
			}

			// The leftover space is split by the alignment fraction. Center with w = 300 and ox =
			// 100 shifts the tiles by 100. The tile offset is applied after alignment.
			matrix.postTranslate((w - ox) * rx, (h - oy) * ry);

			// translate
			matrix.postTranslate(tx, ty);

			shader.setLocalMatrix(matrix);

			paint.setShader(shader);
			return;
		} else {
			// stretch the picture into the stretch rectangle.
			float l = 0;
			float t = 0;
			float r = w;
			float b = h;

			if (stretch != null) {
				// Stretch insets are in 100000ths, inwards from each edge. The bitmap is scaled to
				// (r - l) x (b - t) and then moved to (l, t).
				l = w * stretch.getLeft() / 100000f;
				t = h * stretch.getTop() / 100000f;
				r = w * (1f - stretch.getRight() / 100000f);
				b = h * (1f - stretch.getBottom() / 100000f);
			}

			if (!(l < r && t < b)) {
				// bad rectangle
				paint.setColor(0x00000000);
			} else {
				Shader shader = new BitmapShader(bitmap,
						Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				final Matrix matrix = new Matrix();
				matrix.postScale((r - l) / bitmap.getWidth(), (b - t) / bitmap.getHeight(), 0, 0);
				matrix.postTranslate(l, t);
				shader.setLocalMatrix(matrix);

				// mask out the area outside of the stretch rectangle.
				final int[] fillColors = { Color.WHITE, Color.WHITE,
						Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE };
				// The masks are white outside the stretch rectangle and black inside. Under
				// LIGHTEN the outside becomes opaque white and the inside shows the bitmap. The
				// clamps matter because negative insets can push l or r past the shape.
				if (l > 0 || r < w) {
					Shader sl = null;
					float pl = 0;
					float pr = 0;
					pl = l / w;
					pr = r / w;
					if (pl < 0) {
						pl = 0;
					}
					if (pr > 1) {
						pr = 1;
					}
					final float[] fillStops1 = { 0, pl, pl, pr, pr, 1 };
					sl = new LinearGradient(0f, 0f, w, 0f, fillColors,
							fillStops1, TileMode.REPEAT);
					shader = new ComposeShader(sl, shader,
							PorterDuff.Mode.LIGHTEN);
				}
				if (t > 0 || b < h) {
					Shader st = null;
					float pt = 0;
					float pb = 0;
					pt = t / h;
					pb = b / h;

					if (pt < 0) {
						pt = 0;
					}
					if (pb > 1) {
						pb = 1;
					}
					final float[] fillStops1 = { 0, pt, pt, pb, pb, 1 };
					st = new LinearGradient(0f, 0f, 0f, h, fillColors,
							fillStops1, TileMode.REPEAT);
					shader = new ComposeShader(st, shader,
							PorterDuff.Mode.LIGHTEN);
				}

				paint.setShader(shader);
			}
			return;
		}
	}

	/**
	 * Finds the best fitting scaling ratio to read an image of size
	 * {@code (ratio * sourceWidth, ratio * sourceHeight)}.
	 * 
	 * @param sourceWidth
	 *            The source width of the image.
	 * @param sourceHeight
	 *            The source height of the image.
	 * @param ratio
	 *            The current scaling ratio being tested.
	 * @return {@code ratio} if both scaled sizes are positive, otherwise the
	 *         smallest ratio that keeps one pixel in both directions.
	 */
	private static float fitScale(int sourceWidth, int sourceHeight,
			float ratio) {
		// it is possible that the image has shrinked to zero dimension.
		if ((int) (sourceWidth * ratio) <= 0
				|| (int) (sourceHeight * ratio) <= 0) {
			// This is the smallest ratio that keeps at least one pixel on each side. A 1000 x 10
			// image at ratio 0.05 would lose its height, so the ratio becomes max(0.001, 0.1) =
			// 0.1, giving 100 x 1.
			ratio = Math.max(1f / sourceWidth, 1f / sourceHeight);
		}
		return ratio;
	}

	private Bitmap decodeSampled(int shapeId, int rid,
			ImageLoader imageLoader, final ImageSource2 src,
			int targetWidth, int targetHeight, Rect srcRect) {
		Bitmap result = null;
		if (cacheBitmaps) {
			result = imageLoader.requestBitmap(shapeId, rid, src,
					srcRect);
		} else {
			// If cache is turned off, simply decode and put to memory.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// The loop stops once either side at this sample size no longer exceeds the target.
			// Stepping back one then gives the last size that is larger on both sides. A 1000 x
			// 800 source with a 300 x 200 target stops at 4 (250 wide) and decodes at 3 (333 x
			// 266). If the loop never runs, the sample size is 1.
			options.inSampleSize = 2;

			// search the exact fit.
			while ((srcRect.width() / options.inSampleSize > targetWidth)
					&& (srcRect.height() / options.inSampleSize > targetHeight)) {
				options.inSampleSize += 1;
			}
			options.inSampleSize -= 1;
			try {
				result = imageLoader.decodeAndCache(rid, src, srcRect, options);
			} catch (OutOfMemoryError e) {
				// ok - fail to load this file.
			} catch (IOException e) {
			}
		}
		return result;
	}

	private static Bitmap cropBitmap(Bitmap sourceBitmap, PercentageBound srcRect) {
		// Insets are in 100000ths of the bitmap size, so width 400 with a left inset of 25000
		// gives x = 100. Negative insets, an empty rectangle, or any failure from createBitmap
		// return the bitmap uncropped, so this never returns null.
		final int boundsWidth = sourceBitmap.getWidth();
		final int boundsHeight = sourceBitmap.getHeight();

		// crop the actual bounds.
		int x = (int) (boundsWidth * srcRect.getLeft() / 100000f);
		int y = (int) (boundsHeight * srcRect.getTop() / 100000f);
		int x2 = (int) (boundsWidth * (1f - srcRect.getRight() / 100000f));
		int y2 = (int) (boundsHeight * (1f - srcRect.getBottom() / 100000f));
		// Android doesn't allow cropping outside of the bitmap.
		if (x < 0 || x2 > boundsWidth || y < 0 || y2 > boundsHeight) {
			return sourceBitmap;
		}
		int cropWidth = x2 - x;
		int cropHeight = y2 - y;

		if (x < x2 && y < y2) {
			try {
				Bitmap bitmap = Preconditions.checkNotNull(Bitmap.createBitmap(sourceBitmap, x, y, cropWidth, cropHeight));
				return bitmap;
			} catch (Throwable t) {
			}
		}

		return sourceBitmap;
	}

	/**
	 * Class that stores a color and its position, so that stops can be
	 * sorted by position.
	 */
	static final class ColorStop implements Comparable<ColorStop> {
		float position;
		int color;

		public ColorStop(int color, float position) {
			this.color = color;
			this.position = position;
		}

		public final float getPosition() {
			return position;
		}

		public final int getColor() {
			return color;
		}

		@Override
		public final int compareTo(ColorStop another) {
			// Float.compare orders NaN last and -0.0 before 0.0. Arrays.sort on objects is stable,
			// so stops at equal positions keep their input order.
			return Float.compare(this.position, another.position);
		}
	}
}
