package com.lanrobex.shapes;

/**
 * Handler of the view's ScaleEndRendPendding state (slot ScaleEndRendPendding of getViewStatus): as in the Scale state
 * ({@link ImageSelectHandler}), touches are left to the scale gesture.
 */
public final class TextSelectHandler extends ImageSelectHandler {

	public TextSelectHandler(WordView view) {
		super(view);
	}
}
