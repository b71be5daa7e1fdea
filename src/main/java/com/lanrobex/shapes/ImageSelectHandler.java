package com.lanrobex.shapes;

import android.view.MotionEvent;

/**
 * Handler of the view's Scale state (slot Scale of getViewStatus): while a pinch scales the page,
 * touches are left to the scale gesture and do not select or scroll. The ScaleBegin and
 * ScaleEndRendPendding states (PageScrollHandler, TextSelectHandler) do the same.
 */
public class ImageSelectHandler extends SelectionTouchHandler {

	public ImageSelectHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final boolean onTouchDown(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
