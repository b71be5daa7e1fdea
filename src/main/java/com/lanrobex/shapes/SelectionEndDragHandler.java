/*
 * Drags a handle to move the selection end while the start stays fixed, and offers the word
 * context menu on release once text is selected. The probe point sits 2 px above the moved handle
 * and is kept at least 2 px below the start handle's bottom.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.view.MotionEvent;

public final class SelectionEndDragHandler extends SelectionTouchHandler {

	public SelectionEndDragHandler(WordView view) {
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
		int cy = rect.top - 2;

		cy = Math.max(view.cursorHandleEnd.getBounds().bottom + 2, cy);
		int start = view.getSelectionStart();
		int end;
		int bottom = view.layoutEngine.getHeight();
		// Below the laid-out height, the end snaps to the layout end instead of measuring a point
		// under the last line.
		if (cy > bottom) {
			end = view.layoutEngine.getEnd();
		}
		else {
			end = view.layoutEngine.measureOffset(cx, cy, view.wordDoc, view.renderer);
		}
		// An end before the start leaves the selection as it was and only redraws.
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
