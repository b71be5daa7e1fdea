/*
 * Drags a handle to move the selection start while keeping the current end, then offers the word
 * context menu on release. The probe point sits 2 px below the moved handle, capped at 2 px above
 * the end handle's top.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.view.MotionEvent;

public final class SelectionStartDragHandler extends SelectionTouchHandler {

	public SelectionStartDragHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int x = (int) (e2.getX() + view.getScrollX());
		int y = (int) (e2.getY() + view.getScrollY());
		if (view.leftHandle == null) {
			return false;
		}
		Rect rect = view.leftHandle.copyBounds();
		int dx = rect.centerX() - x;
		int dy = rect.centerY() - y;
		rect.offset(-dx, -dy);
		view.leftHandle.setBounds(rect);

		int cx = rect.centerX();
		int cy = rect.bottom + 2;

		cy = Math.min(view.cursorHandleMiddle.getBounds().top - 2, cy);
		int start = view.layoutEngine.measureOffset(cx, cy, view.wordDoc, view.renderer);
		int end = view.getSelectionEnd();
		// A start past the current end keeps the old selection and only redraws.
		if (end < start) {
			view.invalidate();
		}
		else {
			view.selectWordsBetween(start, end);
		}

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final void onTouchRelease(MotionEvent e) {
		if (!view.selectionRange.isEmpty2()) {
			WordView root = getRootContainer();
			if (root != null)
				root.showWordContextMenu();
		}
		super.onTouchRelease(e);
	}

}
