package com.lanrobex.shapes;

import android.view.MotionEvent;

/**
 * Handler of the view's ScaleEndRendPendding state (slot ScaleEndRendPendding of getViewStatus): while a pinch scales the page,
 * touches are left to the scale gesture and do not select or scroll.
 */
public final class TextSelectHandler extends SelectionTouchHandler {

	public TextSelectHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final boolean onTouchMove(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
