/*
 * Touch handler for shape selection. It draws the selection frame with numbered handles and passes
 * scrolling and flinging to the view's Normal handler. Once selectShapeAt records a shape's text
 * view, getView returns that view in place of the owner.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

public final class ShapeSelectMode extends SelectionTouchHandler {

	public ShapeSelectMode(WordView papa) {
		super(papa);
	}

	private ShapeTextView activeTarget = null;

	/**
	 * The shape is hit-tested only when the viewport shows non-main content whose shape id matches
	 * the style's. The menu is shown at docY even on a miss, and a miss keeps any earlier target.
	 */
	@Override
	protected final void selectShapeAt(float docX, float docY, int mode, RunStyle style) {
		boolean mainDoc = viewport.current == viewport.idle;
		boolean shapeOnMainTxbx = !mainDoc && viewport.current.getContent().getShapeId() == style.getShapeId();
		if (shapeOnMainTxbx) {
			final ShapeItem selectedShape = hitTestShape((int) docX, (int) docY, style);
			if (selectedShape != null) {
				this.activeTarget = selectedShape.textView;
			}
		    view.showInsertContextMenu(mode, (int) docY);
		} else {
			// hand off to superclass
			super.selectShapeAt(docX, docY, mode, style);
		}
	}

	/**
	 * Draws the outline with its rotate stroke as a thin green frame, then each visible handle's
	 * drawable labelled with its index. Handle rects use half the overlay's width and height.
	 */
	@Override
	public final void drawOverlay(Canvas canvas, OverlayDrawable overlay) {
		super.drawOverlay(canvas, overlay);

		final Point[] pp = overlay.shape.getPoints();

		int sw = overlay.width / 2;
		int sh = overlay.height / 2;

		final Path outline = new Path();
		if (!SelectionHandles.buildOutline(outline, pp, true)) {
			return;
		}

		SelectionHandles.computeHandleRects(overlay.handleRects, pp, sw, sh);
		overlay.paint.setColor(0xFF00FF00);
		overlay.paint.setStyle(Paint.Style.STROKE);
		// so lines remain thin
		overlay.paint.setStrokeWidth(1);

		 overlay.paint.setTextSize(30);
		
		// borders
		canvas.drawPath(outline, overlay.paint);

		for (int i = 0; i < overlay.handleRects.length; i++) {
			if (overlay.handleVisible[i]) {
				overlay.drawable.setBounds(overlay.handleRects[i]);
				overlay.drawable.draw(canvas);
				canvas.drawText(String.format("%d", i), overlay.handleRects[i].left, overlay.handleRects[i].top, overlay.paint);
			}
		}
	}

	/**
	 * Panning goes to the Normal handler so the document scrolls as it does outside selection; the
	 * event is always reported as consumed.
	 */
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		ViewStatusHandlers.getInstance().getStatusHandler(view, ViewStatusHandlers.ViewStatusType.Normal).onScroll(e1, e2, distanceX, distanceY);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		ViewStatusHandlers.getInstance().getStatusHandler(view, ViewStatusHandlers.ViewStatusType.Normal).onFling(e1, e2, velocityX, velocityY);
		view.invalidate();
		return true;
	}

	 
	@Override
	public final WordView getView() {
		if (this.activeTarget == null) {
			return this.view;
		} else {
			return this.activeTarget;
		}
	}

	 
}
