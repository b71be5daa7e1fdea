/*
 * Works on viewport.current in content coordinates, using the handle and anchor side recorded at
 * touch-down in viewport.hitHandle and viewport.hitAnchor. A mid handle switches to a one-axis
 * resize once the finger crosses its reference point away from the anchor side; otherwise it
 * resizes with both distances. A centre drag also moves the caret under the shape.
 */
package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Drives the handle picked in onTouchDown. Each scroll step moves, rotates or resizes
 * viewport.current, and lifting the finger commits the change.
 */
public final class ShapeResizeHandler extends SelectionTouchHandler {

	public ShapeResizeHandler(WordView view) {
		super(view);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int x = (int) (e2.getX() + view.getScrollX());
		int y = (int) (e2.getY() + view.getScrollY());
		ShapeBounds shape = viewport.current;
		ResizeHandle hitHandle = viewport.hitHandle;
		HandleAnchor.Side hitAnchor = viewport.hitAnchor;
		Rect rect = shape.getBounds();
		Point[] points = shape.getPoints();
		// Non-resizable handles and empty bounds consume the scroll unchanged.
		if (!hitHandle.isResizable() || rect.isEmpty()) {
			return true;
		}
		// A negative ratio index falls back to the touch point, which makes that distance zero.
		Point pt1 = hitHandle.getRatioY() >= 0 ? points[hitHandle.getRatioY()] : new Point(x, y);
		Point pt2 = hitHandle.getRatioZ() >= 0 ? points[hitHandle.getRatioZ()] : new Point(x, y);

		float edx1 = GeometryUtils.distance(x, y, pt1.x, pt1.y);
		float edx2 = GeometryUtils.distance(x, y, pt2.x, pt2.y);

		view.touchPoint.set(x, y);

		if (hitHandle == ResizeHandle.Center) {
			// GestureDetector reports distance as previous minus current position, so negating it
			// moves the shape with the finger.
			shape.offset(-(int) distanceX, -(int) distanceY);
			view.invalidate();

			int cx = x;
			// The caret follows to the character 2 px above the centre handle, at the finger's x.
			int cy = view.handleCenterDrawable.getBounds().top - 2;
			int charIndex = view.hitTest(cx, cy);
			view.selectWordsBetween(charIndex, charIndex);
		}
		else {
			if (hitHandle == ResizeHandle.Rotate) {
				Point ptCenter = points[ResizeHandle.Center.getRatioX()];

				Point pt = points[hitHandle.getRatioX()];
				Point ptFinish = new Point(x, y);
				// The rotation is the angle swept about the centre from the rotate handle's point
				// to the finger.
				float rotationStart = GeometryUtils.angle(pt, ptCenter);
				float rotationFinish = GeometryUtils.angle(ptFinish, ptCenter);
				float rotation = rotationFinish - rotationStart;
				shape.setRotation(rotation);
			}
			else if (hitHandle == ResizeHandle.TopMid) {
				// Crossing the reference point changes only the height, by the distance to pt2.
				// For example, anchor AT_TOP with pt2.y 400 and the finger at y 420 takes
				// resizeVertical. With an UNKOWN anchor, no branch runs and the shape only
				// redraws.
				if (hitAnchor == HandleAnchor.Side.AT_TOP) {
					if (y > pt2.y) {
						shape.resizeVertical(hitHandle, (int) edx2);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
				else if (hitAnchor == HandleAnchor.Side.AT_BOTTOM) {
					if (y < pt2.y) {
						shape.resizeVertical(hitHandle, (int) edx2);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
			}
			else if (hitHandle == ResizeHandle.BottomMid) {
				if (hitAnchor == HandleAnchor.Side.AT_TOP) {
					if (y > pt2.y) {
						shape.resizeVertical(hitHandle, (int) edx2);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
				else if (hitAnchor == HandleAnchor.Side.AT_BOTTOM) {
					if (y < pt2.y) {
						shape.resizeVertical(hitHandle, (int) edx2);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
			}
			else if (hitHandle == ResizeHandle.LeftMid) {
				// Horizontal handles mirror this, testing x against pt1 and resizing by the
				// distance to pt1.
				if (hitAnchor == HandleAnchor.Side.AT_LEFT) {
					if (x > pt1.x) {
						shape.resizeHorizontal(hitHandle, (int) edx1);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
				else if (hitAnchor == HandleAnchor.Side.AT_RIGHT) {
					if (x < pt1.x) {
						shape.resizeHorizontal(hitHandle, (int) edx1);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
			}
			else if (hitHandle == ResizeHandle.RightMid) {
				if (hitAnchor == HandleAnchor.Side.AT_LEFT) {
					if (x > pt1.x) {
						shape.resizeHorizontal(hitHandle, (int) edx1);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
				else if (hitAnchor == HandleAnchor.Side.AT_RIGHT) {
					if (x < pt1.x) {
						shape.resizeHorizontal(hitHandle, (int) edx1);
					}
					else {
						shape.resize(hitHandle, (int) edx1, (int) edx2);
					}
				}
			}
			else {
				shape.resize(hitHandle, (int) edx1, (int) edx2);

			}
			view.invalidate();
		}
		return true;
	}

	@Override
	public final void onTouchRelease(MotionEvent event) {
		ShapeBounds shape = viewport.current;
		ResizeHandle hitHandle = viewport.hitHandle;

		// Commits by handle: a moved shape is laid out, a rotation finished and a resize applied.
		if (hitHandle == ResizeHandle.Center) {
			shape.layout();
		}
		else if (hitHandle == ResizeHandle.Rotate) {
			shape.finish();
		}
		else if (hitHandle.isResizable()) {
			shape.apply();
		}

		hitHandle = ResizeHandle.None;
		view.finishSelection(false);
	}

}
