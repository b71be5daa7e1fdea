package com.lanrobex.shapes;

/**
 * Decides and receives the zoom of a pinch on a presentation view.
 */
public interface MultiTouchScaleListener {

	boolean isValidZoom(float zoom);

	void applyScale(float scale);
}
