/*
 * Moves the caret handle with the finger and keeps a collapsed caret at the character just above
 * it; a scroll does nothing unless the dragged handle is the caret handle.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.view.MotionEvent;

public final class CursorDragHandler extends SelectionTouchHandler {

	public CursorDragHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int x = (int) (e2.getX() + view.getScrollX());
		int y = (int) (e2.getY() + view.getScrollY());
		if (view.leftHandle != view.cursorHandleStart) {
			return false;
		}
		Rect rect = view.leftHandle.copyBounds();

		// Recentres the handle on the finger: centre (120,220) and finger (150,260) give dx=-30
		// and dy=-40, so the rect shifts by (30,40).
		int dx = rect.centerX() - x;
		int dy = rect.centerY() - y;
		rect.offset(-dx, -dy);
		view.leftHandle.setBounds(rect);

		int cx = rect.centerX();
		int cy = rect.top - 2;
		int charIndex = view.layoutEngine.measureOffset(cx, cy, view.wordDoc, view.renderer);
		view.selectWordsBetween(charIndex, charIndex);

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

}
