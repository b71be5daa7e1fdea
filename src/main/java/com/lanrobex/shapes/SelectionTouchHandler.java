/*
 * Base touch and drawing handler for text selection. Taps place the caret or pick an inline shape
 * or embedded object. Touch-down decides which handle a drag will move: the caret, a selection
 * end, or a resize handle of the current shape. reset rebuilds the highlight path and handle
 * bounds that the draw methods paint. The dragged drawable lives in view.leftHandle: reset leaves
 * it where the finger put it, the draw methods use it to hide handles, and subclasses move it in
 * onScroll.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.shapes.DocumentViewport.RenderStatus;

import java.util.ArrayList;
import java.util.List;

public class SelectionTouchHandler extends ViewStatusHandler {

	/**
	 * The shape-handle branch of onTouchDown runs only while this is false.
	 */
	protected boolean hitImageDragEnabled = true;

	private final int selectionColor = -2003120641;

	/**
	 * DARKEN keeps the darker of fill and page in each channel, so dark text stays visible under
	 * the highlight.
	 */
	private final Xfermode darkenMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);

	public SelectionTouchHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onTouchUp(MotionEvent e) {
		int x = (int) (e.getX() + view.getScrollX());
		int y = (int) (e.getY() + view.getScrollY());
		ContextMenuView menu = view.getWordContextMenu();
		if (menu.isShowing()) {
			Rect rc = menu.getDrawRect();
			// A tap inside the showing context menu is left to the menu, so the menu is not hidden
			// and the caret does not move.
			if (rc.contains(x, y))
				return false;
		}

		view.hideContextMenu();

		// The selection from before this tap decides below whether a second tap on the same caret
		// raises the keyboard.
		int selectionStart = view.getSelectionStart();
		int selectionEnd = view.getSelectionEnd();

		int caretIndex = view.layoutEngine.measureOffset(x, y, view.wordDoc, view.renderer);

		// check hit test...
		RunStyle textStyle = view.wordDoc.getTextStyle(caretIndex);
		if (textStyle.isObject()) {
			ShapeBase shape = view.wordDoc.getSection(textStyle.getShapeId());
			// Only inline shapes react here; a tap on any other shape leaves the selection
			// unchanged.
			if (shape.getWrapType() == WrapType.Inline) {
				selectShapeAt(x, y, caretIndex, textStyle);
			}
		}
		else if (textStyle.isEmbeddedObject()) {
			List<Rect> rectList = new ArrayList<Rect>();
			TextSpan range = new TextSpan(caretIndex, caretIndex + 1);
			view.layoutEngine.getRects(range, rectList, view.wordDoc, view.renderer);
			// The first rect of the one-character span is the object's box: a tap inside it
			// selects the object, and a tap beside it collapses the caret there.
			if (!rectList.isEmpty()) {
				Rect rect = rectList.get(0);
				if (rect.contains(x, y)) {
					view.startCaretSelection(caretIndex, textStyle, rect);
				}
				else {
					view.finishSelection(false);
					view.selectWordsBetween(caretIndex, caretIndex);
					view.resetToolMode();
				}
			}
		}
		else {
			ViewStatusHandlers.getInstance();
			WordView parent = ViewStatusHandlers.getStatusHandler(view, ViewStatusHandlers.ViewStatusType.SelectShape).getView();
			if (parent instanceof ShapeTextView) {
				ShapeTextView stv = (ShapeTextView) parent;
				stv.getGeometryDrawable().refresh();
			}
			view.resetToolMode();

			view.finishSelection(false);
			view.selectWordsBetween(caretIndex, caretIndex);
		}
		// The keyboard opens only when no shape is current and the caret was collapsed and stays
		// at the same offset. For example, a caret at 42 tapped again at 42 opens it, while a tap
		// landing at 50 just moves the caret.
		if (viewport.current == viewport.idle && selectionStart == selectionEnd) {
			int start = view.getSelectionStart();
			int end = view.getSelectionEnd();
			if (start == end && selectionStart == start) {
				viewport.showKeyboard();
			}

		}
		return true;
	}

	/**
	 * Selects the object when the point lies in its laid-out box and enters shape-selection mode;
	 * otherwise collapses the caret at charIndex. Does nothing if the layout returns no rect.
	 */
	protected void selectShapeAt(float x, float y, int charIndex, RunStyle textStyle) {
		List<Rect> rectList = new ArrayList<Rect>();
		TextSpan range = new TextSpan(charIndex, charIndex + 1);
		view.layoutEngine.getRects(range, rectList, view.wordDoc, view.renderer);
		if (!rectList.isEmpty()) {
			Rect rect = rectList.get(0);
			if (rect.contains((int) x, (int) y)) {
				// select shape text
				view.startObjectSelection(charIndex, textStyle, rect);
				view.setToolMode(RenderStatus.SelectShape);
			}
			else {
				view.finishSelection(false);
				view.selectWordsBetween(charIndex, charIndex);
				view.resetToolMode();
			}
		}
	}

	/**
	 * Consumes every scroll; subclasses return this after their own drag handling.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	/**
	 * Picks the drag target in order: first the caret handle if the caret is visible. Only for a
	 * non-empty selection, next the start handle, then the end handle. Failing both, a handle of
	 * the current shape. The hit drawable goes into leftHandle and previewDrawable, and the tool
	 * mode names the drag.
	 */
	@Override
	public boolean onTouchDown(MotionEvent event) {
		view.previewDrawable = null;
		int x = (int) (event.getX() + view.getScrollX());
		int y = (int) (event.getY() + view.getScrollY());
		ErrorLog.logError(this, "onDown", "(%d,%d),mView.selectionStartIndicator.getBounds(%s)", x, y, view.cursorHandleEnd.getBounds());
		ErrorLog.logError(this, "onDown", "(%d,%d),mView.selectionEndIndicator.getBounds(%s)", x, y, view.cursorHandleMiddle.getBounds());

		if (view.caretVisible && view.cursorHandleStart.getBounds().contains(x, y)) {
			UsageLogger.logUsage("view-drag-cursor");
			view.onUndoStateChanged();
			view.previewDrawable = view.leftHandle = view.cursorHandleStart;
			view.setToolMode(RenderStatus.DraggingCursorIndicatorStatus);
		}
		else if (view.getSelectionStart() != view.getSelectionEnd()) {
			if (view.cursorHandleEnd.getBounds().contains(x, y)) {
				UsageLogger.logUsage("view-drag-sel-start");
				view.previewDrawable = view.leftHandle = view.cursorHandleEnd;
				view.setToolMode(RenderStatus.DraggingSelectionStartStatus);
			}
			else if (view.cursorHandleMiddle.getBounds().contains(x, y)) {
				UsageLogger.logUsage("view-drag-sel-end");
				view.previewDrawable = view.leftHandle = view.cursorHandleMiddle;
				view.setToolMode(RenderStatus.DraggingSelectionEndStatus);
			}
		}
		else {
			if (!hitImageDragEnabled && viewport.idle != viewport.current && !viewport.current.getBounds().isEmpty()) {
				Rect rect = viewport.current.getBounds();
				Point[] pts = viewport.current.getPoints();
				UsageLogger.logUsage("view-drag-hitimage");
				// The handle hit test gets a tolerance of a sixth of the shape's width, for
				// example 20 for a 120 px wide shape.
				viewport.hitHandle = ResizeHandle.hitTest(pts, x, y, rect.width() / 6);
				if (viewport.hitHandle != ResizeHandle.None) {
					view.previewDrawable = view.leftHandle = view.handleRightDrawable;

					// remember on which side of the reference point the drag starts
					ResizeHandle hitHandle = viewport.hitHandle;
					// Stores the side of the reference point where the drag starts, in
					// viewport.hitAnchor for the resize handler. Vertical mid handles compare y
					// with the ratio-Z point, horizontal ones compare x with the ratio-Y point. A
					// negative index uses the touch point itself, and other handles keep UNKOWN.
					HandleAnchor.Side side = HandleAnchor.Side.UNKOWN;
					Point[] handlePoints = viewport.current.getPoints();
					if (hitHandle != ResizeHandle.None) {
						Point pt1 = hitHandle.getRatioY() >= 0 ? handlePoints[hitHandle.getRatioY()] : new Point(x, y);
						Point pt2 = hitHandle.getRatioZ() >= 0 ? handlePoints[hitHandle.getRatioZ()] : new Point(x, y);
						if (hitHandle == ResizeHandle.TopMid) {
							if (y < pt2.y) {
								side = HandleAnchor.Side.AT_TOP;
							}
							else {
								side = HandleAnchor.Side.AT_BOTTOM;
							}
						}
						else if (hitHandle == ResizeHandle.BottomMid) {
							if (y > pt2.y) {
								side = HandleAnchor.Side.AT_BOTTOM;
							}
							else {
								side = HandleAnchor.Side.AT_TOP;
							}
						}
						else if (hitHandle == ResizeHandle.LeftMid) {
							// A finger exactly on pt1.x counts as right for LeftMid but as left
							// for RightMid, because one test uses >= and the other >.
							if (x >= pt1.x) {
								side = HandleAnchor.Side.AT_RIGHT;
							}
							else {
								side = HandleAnchor.Side.AT_LEFT;
							}
						}
						else if (hitHandle == ResizeHandle.RightMid) {
							if (x > pt1.x) {
								side = HandleAnchor.Side.AT_RIGHT;
							}
							else {
								side = HandleAnchor.Side.AT_LEFT;
							}
						}
						viewport.hitAnchor = side;
					}
					view.setToolMode(RenderStatus.DragginShapeImageStatus);
				}
			}
		}

		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onTouchCancel(MotionEvent event) {
	}

	/**
	 * Returns false while a cached drawing shows or the view is busy. During a handle drag it also
	 * feeds the scale detector, and a cached view stops there. Otherwise the context menu, then
	 * the gesture detector, get the event.
	 */
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (view.drawingCached) {
			return false;
		}

		else if (view.isBusy()) {
			return false;
		}

		else if (view.isDraggingHandle()) {
			ScaleGestureHelper helper = view.getPageView();
			if (helper != null) {
				if (Build.VERSION.SDK_INT >= 8) {
					helper.scaleDetector.onTouchEvent(e);
				}
			}

			if (view.showingCache) {
				return true;
			}
		}

		view.keyController.preferredX = Integer.MIN_VALUE;
		int action = e.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			view.zoomed = true;
			if (view.isEditable() && view.motionListener != null) {
				DocumentViewport.PageCallback listener = view.motionListener;
			}
		}
		// The copy drops the left padding from x and is recycled on both return paths, while the
		// original event goes untouched to handleTapUp.
		MotionEvent copy = MotionEvent.obtain(e);
		copy.offsetLocation(-view.getPaddingLeft(), 0);
		if (view.getWordContextMenu().onTouchEvent(copy)) {
			copy.recycle();
			return true;
		}

		boolean consumed = view.gestureDetector.onTouchEvent(copy);
		copy.recycle();

		if (action == MotionEvent.ACTION_UP) {
			view.touchController.handleTapUp(e);
			view.zoomed = false;
			// Clearing leftHandle lets reset place every handle again; the range is reselected
			// unless the view reports a selection handle.
			if (view.leftHandle != null) {
				view.leftHandle = null;
				int start = view.getSelectionStart();
				int end = view.getSelectionEnd();
				if (!view.hasSelectionHandle()) {
					view.selectWordsBetween(start, end);
				}
			}
			return true;
		}
		return consumed;
	}

	/**
	 * Rebuilds clipPath and the paint. A selection gives a filled, darkened union of its
	 * rectangles with a handle at each end; a collapsed caret gives a stroked vertical line with
	 * the caret handle beneath. Any handle held in leftHandle is not moved.
	 */
	@Override
	public final void reset() {
		if (!view.selectionRange.isEmpty2()) {
			view.paint.setColor(selectionColor);
			view.paint.setStyle(Paint.Style.FILL);
			view.paint.setXfermode(darkenMode);

			List<Rect> rectList = new ArrayList<Rect>();
			view.layoutEngine.getRects(view.selectionRange, rectList, view.wordDoc, view.renderer);
			view.clipPath.reset();
			for (Rect rect : rectList) {
				view.clipPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
			}
			// The start handle is centred on the first rect's left edge and sits above its top:
			// left 100, top 300 and a 40×50 drawable give bounds (80,250)-(120,300).
			if (view.leftHandle != view.cursorHandleEnd) {
				Rect selectionEnd = ListUtils.first(rectList);
				int w = view.cursorHandleEnd.getIntrinsicWidth();
				int h = view.cursorHandleEnd.getIntrinsicHeight();
				int left = selectionEnd.left - w / 2;
				int bottom = selectionEnd.top;
				view.cursorHandleEnd.setBounds(left, bottom - h, left + w, bottom);
			}

			// The end handle is centred on the last rect's right edge and hangs below its bottom.
			if (view.leftHandle != view.cursorHandleMiddle) {
				Rect selectionEnd = ListUtils.last(rectList);
				int w = view.cursorHandleMiddle.getIntrinsicWidth();
				int h = view.cursorHandleMiddle.getIntrinsicHeight();
				int left = selectionEnd.right - w / 2;
				int bottom = selectionEnd.bottom;
				view.cursorHandleMiddle.setBounds(left, bottom, left + w, bottom + h);
			}

		}
		else {
			view.paint.setStyle(Paint.Style.STROKE);
			view.paint.setColor(-16777216);
			view.paint.setXfermode(null);

			int pos = view.getSelectionStart();

			Rect rect = new Rect();
			view.layoutEngine.getCursorRect(pos, rect, view.wordDoc, view.renderer);

			view.clipPath.reset();
			// The caret path is just the left edge of the cursor rect, from its top to its bottom.
			view.clipPath.moveTo(rect.left, rect.top);
			view.clipPath.lineTo(rect.left, rect.bottom);

			if (view.leftHandle != view.cursorHandleStart) {
				int w = view.cursorHandleStart.getIntrinsicWidth();
				int h = view.cursorHandleStart.getIntrinsicHeight();
				int left = rect.left - w / 2;
				int bottom = rect.bottom;
				view.cursorHandleStart.setBounds(left, bottom, left + w, bottom + h);
			}
		}
	}

	/**
	 * A selection is painted on every layer, but a lone caret only on layer 2.
	 */
	@Override
	public final void drawPage(Canvas canvas, int layer) {
		boolean hasSelection = !view.selectionRange.isEmpty2();
		if (hasSelection || (view.cursorVisible && layer == 2)) {
			canvas.drawPath(view.clipPath, view.paint);
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, OverlayDrawable item) {
	}

	/**
	 * The caret handle is hidden while either selection handle is dragged.
	 */
	@Override
	public final void drawPageOverlay(Canvas canvas, int layer) {
		boolean draggingHandle = view.leftHandle == view.cursorHandleEnd || view.leftHandle == view.cursorHandleMiddle;
		if (layer == 2 && view.caretVisible && !draggingHandle) {
			view.cursorHandleStart.draw(canvas);
		}
	}

	/**
	 * Both selection handles stay drawn while one is dragged, even if the range is empty at that
	 * moment.
	 */
	@Override
	public final void drawBackground(Canvas canvas) {
		boolean hasSelection = !view.selectionRange.isEmpty2();
		boolean draggingHandle = view.leftHandle == view.cursorHandleEnd || view.leftHandle == view.cursorHandleMiddle;
		if (hasSelection || draggingHandle) {
			view.cursorHandleEnd.draw(canvas);
			view.cursorHandleMiddle.draw(canvas);
		}
	}

	@Override
	public void onTouchRelease(MotionEvent event) {

	}

	@Override
	public void dispose() {
	}

	protected final boolean isSelectedShape(RunStyle textStyle) {
		if (viewport.current == viewport.idle)
			return false;
		return viewport.current.getContent().getShapeId() == textStyle.getShapeId();
	}

	protected final RunStyle shapeAt(int x, int y) {
		BaseLayout root = view.layoutEngine;
		int charIndex = root.measureOffset(x, y, view.wordDoc, view.renderer);
		RunStyle rs = view.wordDoc.getTextStyle(charIndex);
		return rs;
	}

	/**
	 * Hit-tests the element at the run's start in shape-local coordinates by subtracting the
	 * shape's x and y; returns null when there is no element.
	 */
	protected final ShapeItem hitTestShape(int px, int py, RunStyle rs) {
		ShapeFloatable item = (ShapeFloatable) view.wordDoc.findElement(rs.getStart());
		if (item == null)
			return null;
		BaseLayout root = view.layoutEngine;
		int x = px - (int) item.shape.getShape().getX();
		int y = py - (int) item.shape.getShape().getY();
		return item.shape.hitTest(x, y);
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Follows getChildView to the deepest nested view, or returns this handler's own view when
	 * there is no child.
	 */
	public final WordView getRootContainer() {
		WordView view = this.view;
		WordView temp = null;
		while ((temp = view.getChildView()) != null) {
			view = temp;
		}
		return view;
	}
}
