package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Something drawn on a page: a shape, a placeholder, an overlay or a run of plain text.
 */
public abstract class BaseDrawable2 {
	public abstract void draw(Canvas canvas);

	/**
	 * Moves the canvas into this drawable's own coordinates; nothing to do by default.
	 */
	public void applyTo(Canvas canvas) {
	}
}
