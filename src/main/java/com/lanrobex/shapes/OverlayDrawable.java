package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Represents the overlay drawable for the control given the specified
 * parameters.
 */
public final class OverlayDrawable extends PageDrawable{

	/**
	 * Initializes a new instance of the OverlayDrawable class.
	 */
	public OverlayDrawable(
			Drawable drawable) {
		this.drawable = drawable;
		// The size may be -1 when the drawable has no intrinsic size.
		this.width = drawable.getIntrinsicWidth();
		this.height = drawable.getIntrinsicHeight();
	}

	/**
	 * Draws the contents of this Drawable.
	 */
	@Override
	public final void draw(Canvas canvas) {
		// shape must be set before drawing, and nothing is drawn while its host is null.
		WordView wordView = shape.getHost();
		if (wordView != null) {
			wordView.getToolController().drawOverlay(canvas, this);
		}
	}

	public Drawable drawable;

	public final Paint paint = new Paint();

	/** Represents the underlying shape. */
	public ShapeBounds shape;

	/** Intrinsic size of the drawable. */
	public int width, height;

	/**
	 * There are ten slots, one per handle point. The rects stay null until assigned, and every
	 * handle starts visible.
	 */
	public final Rect[] handleRects = new Rect[10];

	public final boolean[] handleVisible = new boolean[] { true, true, true,
			true, true, true, true, true, true, true };
}
