package com.lanrobex.shapes;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Receives a document view's gestures and passes them to the handler of the view's current
 * state; also holds what the touch picked: the shape being edited (idle for none), the resize
 * handle and side it grabbed, and the text story being edited.
 */
public final class TouchController implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

	/**
	 * No shape is selected.
	 */
	public final ShapeBounds idle = null;

	public ShapeBounds current = idle;
	public ResizeHandle handleType = ResizeHandle.None;
	public ResizeHandle hitHandle = ResizeHandle.None;
	public HandleAnchor.Side hitAnchor = HandleAnchor.Side.UNKOWN;

	/**
	 * Counts of finger downs and ups; equal when no finger is on the view.
	 */
	public int downState;
	public int upState;

	/**
	 * The story being edited, and the document's main story.
	 */
	public TextRange2 currentTarget;
	public TextRange2 mainTarget;

	/**
	 * Set once the view has been scrolled by a drag.
	 */
	public boolean moved;

	private final WordView view;

	public TouchController(WordView view) {
		this.view = view;
	}

	/**
	 * Drops the selected shape and the grabbed handle.
	 */
	public void reset() {
		current = idle;
		hitHandle = ResizeHandle.None;
		hitAnchor = HandleAnchor.Side.UNKOWN;
	}

	public boolean onTouchUp(MotionEvent e) {
		upState = downState;
		return view.getToolController().onTouchUp(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downState++;
		view.getToolController().onTouchDown(e);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return view.getToolController().onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return view.getToolController().onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
