package com.lanrobex.shapes;

/**
 * Handler of the view's ScaleBegin state (slot ScaleBegin of getViewStatus): as in the Scale state
 * ({@link ImageSelectHandler}), touches are left to the scale gesture.
 */
public final class PageScrollHandler extends ImageSelectHandler {

	public PageScrollHandler(WordView view) {
		super(view);
	}
}
