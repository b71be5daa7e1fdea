/*
 * A WordView that draws nothing, never scrolls and ignores layout, selection and most menu calls,
 * while tracking readiness and caret timers. It reports busy while the layout engine is missing or
 * dirty, and is editable only when not busy and not drawing from cache. Invalidation and the word
 * context menu are forwarded to childView, which setParentWordView fills once. Cursor moves and
 * page changes post caretHider and blinker on the main thread after delays, and undo and redo
 * state changes cancel them.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

public class PlaceholderView extends WordView {

	private Handler handler = null;

	public PlaceholderView(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
		setPadding(0, 0, 0, 0);
		// Main-looper handler, so the posted caret callbacks run on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		if (ownsRenderer) {
			renderer.start();
		}
	}

	@Override
	public final boolean isDraggingHandle() {
		return true;
	}

	@Override
	public final boolean isBusy() {
		if (layoutEngine == null || layoutEngine.isDirty()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean isEditable() {
		if (isBusy()) {
			return false;
		} else if (drawingCached) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int getMaxScrollX() {
		return 0;
	}

	@Override
	public int getMaxScrollY() {
		return 0;
	}

	@Override
	public void postInvalidate() {
		super.postInvalidate();
		// Logs each call, then repeats the invalidation on the linked view.
		ErrorLog.logError(this, "postInvalidate", "mParentView [%s]", childView);
		if (null != childView) {
			childView.postInvalidate();
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();
		ErrorLog.logError(this, "invalidate", "mParentView [%s]", childView);
		if (null != childView) {
			childView.invalidate();
		}
	}

	@Override
	public final void onUndoStateChanged() {
		handler.removeCallbacks(caretHider);
	}

	@Override
	public final void onRedoStateChanged() {
		handler.removeCallbacks(blinker);
	}

	@Override
	public final void onCursorMoved(int selectionStart) {
		// Hides the caret 2000 ms after a cursor move; onUndoStateChanged cancels it.
		handler.postDelayed(caretHider, 2000);
	}

	@Override
	public final void onPageChanged(int pageNumber) {
		// Blinks 500 ms after a page change; onRedoStateChanged cancels it.
		handler.postDelayed(blinker, 500);
	}

	@Override
	public final ScaleGestureHelper getPageView() {
		return null;
	}

	public void setRevisingStyle(ReviewStatus revisingStyle) {
	}

	@Override
	protected final void drawWithResult(Canvas canvas, RenderResult result) {
	}

	@Override
	public final void showWordContextMenu() {
		if (null != childView) {
			childView.showWordContextMenu();
		}
	}

	@Override
	public final void showEditContextMenu(int offset, int timeout) {
		return;
	}

	@Override
	public final void showInsertContextMenu(int offset, int timeout) {
		return;
	}

	@Override
	public final void refreshLayout() {
	}

	@Override
	public final void resetSelection() {
	}

	@Override
	public final void setViewBounds(int left, int top, int right, int bottom, int scrollX, int scrollY,
			int scrollWidth, int scrollHeight) {
	}

	@Override
	protected final float getRenderScale() {
		return 1.0f;
	}

	@Override
	public void setParentWordView(WordView parentView) {
		// Only the first non-null view is kept; later calls leave childView unchanged.
		if (null == this.childView) {
			if (parentView != null) {
				this.childView = parentView;
			}
		}
	}
}
