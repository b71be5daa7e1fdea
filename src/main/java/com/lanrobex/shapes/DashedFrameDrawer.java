/*
 * Draws a translucent green dashed rectangle placed to match a shape frame's flip, rotation and
 * offset. draw(Rect) stores the bounds, reset() rebuilds the matrix from the frame's
 * TransformProperty and the owner's flip state, and draw(Canvas) strokes the stored rect through
 * that matrix. reset reads rect's size, so draw(Rect) should come first for the owner-flip scale
 * to use current bounds.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class DashedFrameDrawer extends BaseDrawable {
	private ShapeBase frame;
	private Paint paint = new Paint();
	private Rect rect = new Rect();
	private Matrix matrix;

	protected ImageLoader layoutInfo;
	protected DocumentContext shapeEntry;

	public DashedFrameDrawer(ShapeBase frame, DocumentContext ctx, ImageLoader layoutInfo) {
		this.frame = frame;
		this.shapeEntry = ctx;
		this.layoutInfo = layoutInfo;
		paint.setColor(0xFF00FF00);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		// Set after setColor, so the final alpha is 0x7d whatever the colour's own alpha; dashes
		// run 5 on, 5 off, starting 1 into the pattern.
		paint.setAlpha(0x7d);
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setAntiAlias(true);
		paint.setPathEffect(effect);

		matrix = new Matrix();

	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.concat(matrix);
		canvas.drawRect(rect, paint);
		canvas.restore();
	}

	@Override
	public void draw(Rect bounds) {
		rect.set(bounds);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}

	@Override
	public void reset() {

		matrix.reset();

		TransformProperty sp = frame.getLayout();
		float sfw = UnitConverter.measureToPixels(sp.getWidth());
		float sfh = UnitConverter.measureToPixels(sp.getHeight());
		// Mirrors about the shape's centre line; a zero or negative size skips the mirror.
		if (sp.getHorizontalFlip().getValue() && sfw > 0) {
			matrix.postScale(-1, 1, sfw / 2.f, 0);
		}
		if (sp.getVerticalFlip().getValue() && sfh > 0) {
			matrix.postScale(1, -1, 0, sfh / 2.f);
		}

		float flipW;
		float flipH;
		if (owner.flipType != FlipState.FlipType.NONE_FLIP) {
			flipW = UnitConverter.measureToPixels(sp.getWidth());
			flipH = UnitConverter.measureToPixels(sp.getHeight());

			// Negative to mirror, and sized to map shape width onto rect width: a rect 200 wide
			// and a shape 100 wide give -2. A zero shape size yields an infinite or NaN scale, not
			// an exception.
			float scaleW = -rect.width() / flipW;
			float scaleH = -rect.height() / flipH;

			switch (owner.flipType) {
			case HORIZONTAL_FLIP:
				matrix.postScale(scaleW, 1, flipW / 2f, flipH / 2f);
				break;
			case VERTICAL_FLIP:
				matrix.postScale(1, scaleH, flipW / 2f, flipH / 2f);
				break;
			case NONE_FLIP:
				break;
			}
		}

		float offsetX = UnitConverter.measureToPixels(sp.getOffsetX());
		float offsetY = UnitConverter.measureToPixels(sp.getOffsetY());
		matrix.postTranslate(offsetX, offsetY);

		float cx = UnitConverter.measureToPixels(sp.getOffsetX());
		float cy = UnitConverter.measureToPixels(sp.getOffsetY());
		float w = UnitConverter.measureToPixels(sp.getWidth());
		float h = UnitConverter.measureToPixels(sp.getHeight());
		// Dividing by 60000 gives the degrees postRotate takes, so 5400000 becomes 90; rotation is
		// about the shape centre.
		float angle = sp.getRotation().getValue() / 60000f;
		if (scale != 0f) {
			angle += scale;
		}
		matrix.postRotate(angle, cx + (w / 2f), cy + (h / 2f));

		float srcLeft = UnitConverter.measureToPixels(sp.getOffsetX());
		float srcTop = UnitConverter.measureToPixels(sp.getOffsetY());
		float srcWidth = UnitConverter.measureToPixels(sp.getWidth());
		float srcHeight = UnitConverter.measureToPixels(sp.getHeight());
		angle = sp.getRotation().getValue() / 60000f;

		LongRect diffRect;
		// The frame's bounding box: the shape rectangle itself when unflipped and unrotated,
		// otherwise the box of that rectangle after flip, translate and rotate, rounded out. A 100
		// by 50 shape at 0,0 turned 90 degrees gives a 50 by 100 box.
		if (!sp.getHorizontalFlip().getValue() && !sp.getVerticalFlip().getValue() && angle == 0) {
			diffRect = new DoubleRect.SerializableDoubleRect(srcLeft, srcTop, srcWidth, srcHeight).roundOut();
		} else {
			Matrix cfMatrix = new Matrix();
			cfMatrix.reset();
			if (sp.getHorizontalFlip().getValue() && srcWidth > 0) {
				cfMatrix.postScale(-1, 1, srcWidth / 2.f, 0);
			}
			if (sp.getVerticalFlip().getValue() && srcHeight > 0) {
				cfMatrix.postScale(1, -1, 0, srcHeight / 2.f);
			}
			cfMatrix.postTranslate(srcLeft, srcTop);
			float cfcx = srcLeft + (srcWidth / 2f);
			float cfcy = srcTop + (srcHeight / 2f);
			cfMatrix.postRotate(angle, cfcx, cfcy);

			RectF ori = new RectF(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight);
			RectF rotate = new RectF();
			cfMatrix.mapRect(rotate, ori);

			diffRect = new DoubleRect.SerializableDoubleRect(rotate.left, rotate.top, rotate.width(), rotate.height())
					.roundOut();

		}

		srcLeft = UnitConverter.measureToPixels(sp.getOffsetX());
		srcTop = UnitConverter.measureToPixels(sp.getOffsetY());
		srcWidth = UnitConverter.measureToPixels(sp.getWidth());
		srcHeight = UnitConverter.measureToPixels(sp.getHeight());

		// Shifts the shape centre so the box's left and top land on the frame position: with
		// offset 0, width 100 and box width 50, x moves by frame.getX() - 25.
		offsetX = frame.getX() + diffRect.width / 2 - (srcLeft + srcWidth / 2);
		offsetY = frame.getY() + diffRect.height / 2 - (srcTop + srcHeight / 2);
		matrix.postTranslate(offsetX, offsetY);
	}

}
