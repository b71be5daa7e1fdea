/*
 * Receives taps, scrolls, flings, long presses and double taps from an Android GestureDetector and
 * passes most of them to the view's tool controller after checking whether the view is busy or
 * editable. onDown resets the scrolled flag and stops any running scroll animation, so a new touch
 * takes over from a fling. handleTapUp is a separate entry point that releases the touch and hides
 * the active overlay. The class also shows or toggles the soft keyboard and records in
 * softInputShown when it showed it.
 */
package com.lanrobex.shapes;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles gesture events on the word view.
 */
public final class DocumentGestureListener implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener {

	private final WordView view;

	public boolean softInputShown = false;

	public ResizeHandle hitHandle = ResizeHandle.None;
	public HandleAnchor.Side hitAnchor = HandleAnchor.Side.UNKOWN;
	protected boolean allowTap = true;

	public boolean scrolled = false;

	/**
	 * idle is an empty bounds attached to the host view in the constructor; current starts out as
	 * that same instance.
	 */
	public ShapeBounds idle = new ShapeBounds.EmptyShapeBounds(0);
	public ShapeBounds current = idle;

	DocumentGestureListener(WordView view) {
		this.view = view;
		idle.setHost(view);
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		UsageLogger.logUsage("view-on-down");

		scrolled = false;

		// While the view is busy, the down event is reported as not handled. A read-only view
		// reports it as handled without reaching the tool controller.
		if (view.isBusy()) {
			return false;
		}


		if (!view.isEditable()) {
			return true;
		}

		if (!view.scroller.isFinished()) {
			view.scroller.abortAnimation();
		}

		return view.getToolController().onTouchDown(e);
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		return view.getToolController().onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(final MotionEvent e) {
		view.getToolController().dispose();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		view.getToolController().onScroll(e1, e2, distanceX, distanceY);
		view.hideContextMenu();
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	/**
	 * Returns true without doing anything; tap handling happens in onSingleTapConfirmed, which the
	 * detector calls only once a double tap is ruled out, and in handleTapUp.
	 */
	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return true;
	}

	public void handleTapUp(final MotionEvent e) {
		UsageLogger.logUsage("view-on-tapup");

		view.getToolController().onTouchRelease(e);
		if (view.activeOverlay != null) {
			view.activeOverlay.visible = false;
		}
		// onPreScale is sent only when the scrolled flag is set and no scroller animation is still
		// running.
		if (view.scroller.isFinished() && scrolled) {
			view.clientNotifier.onPreScale();
		}
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		UsageLogger.logUsage("onSingleTapConfirmed");
		if (!view.isEditable()) {
			return true;
		}
		view.requestFocus();
		return view.getToolController().onTouchUp(e);
	}

	public void showKeyboard() {
		view.requestFocus();
		// softInputShown is read by DocumentView.onSizeChanged, which scrolls the selection into
		// view once after the keyboard resize and then clears the flag.
		view.inputMethodManager.showSoftInput(view, 0);
		softInputShown = true;
	}

	final void toggleKeyboard() {
		view.requestFocus();
		// Toggling does not update softInputShown, so no scroll-into-view follows a resize caused
		// by this call.
		view.inputMethodManager.toggleSoftInput(0, 0);
	}

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(final MotionEvent e) {
		// On a read-only view the event is consumed with no effect; otherwise the current touch is
		// cancelled in the tool controller.
		if (!view.isEditable()) {
			return true;
		}
		view.getToolController().onTouchCancel(e);
		return true;
	}
}
