/*
 * Base class for per-mode handlers of a WordView's key, touch, gesture and drawing events.
 * ViewStatusHandlers fetches a mode's handler from the view's status array. Each handler caches
 * the view's touch and key controllers when it is built.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class ViewStatusHandler {
	public static final class ViewStatusHandlers {
	    public static enum ViewStatusType {
	        /**
	         * Each index equals the enum position and selects a slot in getViewStatus()'s array,
	         * so that array must follow this order.
	         */
	        Normal(0), ScaleBegin(1), Scale(2), ScaleEndRendPendding(3), SelectDocText(4), SelectShape(5), EditShapeText(6), DraggingCursorIndicator(7), DraggingSelectionStart(8), DraggingSelectionEnd(9), DragginShapeImage(10);

	        int index = 0;

	        ViewStatusType(int index) {
	            this.index = index;
	        }
	    }

	    private static ViewStatusHandlers instance = new ViewStatusHandlers();

	    public static ViewStatusHandlers getInstance() {
	        return instance;
	    }

	    public static ViewStatusHandler getStatusHandler(WordView view, ViewStatusType type) {
	        return view.getViewStatus()[type.index];
	    }

	}

	protected WordView view = null;
	protected DocumentGestureListener viewport = null;
	protected CursorNavigator navigator = null;

	/**
	 * touchController and keyController are read once here, so they must already be set on the
	 * view before a handler is built.
	 */
	public ViewStatusHandler(WordView view) {
		this.view = view;
		this.viewport = this.view.touchController;
		this.navigator = this.view.keyController;
	}

	/**
	 * Subclasses may return another view, as ShapeSelectMode does for an active shape's text view.
	 */
	public WordView getView() {
		return this.view;
	}


	public abstract boolean onKeyEvent(int keyCode, KeyEvent evt);

	public abstract void reset();

	public abstract void onTouchRelease(MotionEvent event);

	public abstract boolean onTouchUp(MotionEvent event);

	public abstract boolean onTouchDown(MotionEvent event);

	public abstract void onTouchCancel(MotionEvent e);

	public abstract void drawPage(Canvas renderContext, int pageno);

	public abstract void drawPageOverlay(Canvas renderContext, int pageno);

	public abstract void drawOverlay(Canvas canvas, OverlayDrawable overlay);

	public abstract void drawBackground(Canvas canvas);

	public abstract boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

	public abstract boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

	public abstract boolean onDoubleTap(MotionEvent event);

	public abstract void dispose();


}
