package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Something drawn on a page: a shape, a placeholder, an overlay or a run of plain text.
 * Subclasses draw their content in draw; calling the base draw first moves the canvas into the
 * drawable's own coordinates.
 */
public abstract class PageDrawable {
	public void draw(Canvas canvas) {
		applyTo(canvas);
	}

	/**
	 * Moves the canvas into this drawable's own coordinates; nothing to do by default.
	 */
	public void applyTo(Canvas canvas) {
	}
}
