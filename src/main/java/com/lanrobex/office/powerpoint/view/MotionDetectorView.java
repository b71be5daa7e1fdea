/*
 * Turns raw touch events into scrolling, pinch scaling, double taps and page-flip requests for a
 * subclass. onTouchEvent keeps per-gesture state (last touch point, pinch span and center, edge
 * flags, accumulated drag) and moves the content through scrollBy and scrollTo, which clamp
 * against the subclass's getMaxScrollX and getMaxScrollY and report to a ScrollListener. A fling
 * is handed to a FlingScroller that computeScroll advances on each frame, moving scrollState from
 * AUTO through JITTER back to IDLE. On finger up, a drag that started at the first or last scroll
 * edge and went past edgeThreshold calls hasNextSlide or hasPreviousSlide. Subclasses supply
 * scroll ranges, the scale check and the hook overrides.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanrobex.shapes.FlingScroller;
import com.lanrobex.shapes.ScrollListener;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * View for handling motion inputs. This class provides APIs for other view
 * classes. Basic touch, fling and scale gestures should be defined here.
 *
 */
@KeepName
public abstract class MotionDetectorView extends View {

	/**
	 * Makes drags along the y axis count toward page flips; before layout getHeight is 0, so the
	 * threshold stays 0 until onSizeChanged runs.
	 */
	@Keep
	public void setVerticallyFlipPage() {
		flipDirection = VERTICALLY_FLIP;
		updateEdgeThreshold(getWidth(), getHeight());
	}

	@Keep
	public void setHorizontallyFlipPage() {
		flipDirection = HORIZONTALLY_FLIP;
		updateEdgeThreshold(getWidth(), getHeight());
	}

	/**
	 * Auto config page flipping based on screen orientation.
	 */
	@Keep
	public void setAutoDirectionFlipPage() {
		// The orientation is read only when this is called; onSizeChanged recomputes the threshold
		// but never re-picks the direction.
		Configuration configuration = getContext().getResources()
				.getConfiguration();
		// Flip pages vertically in landscape mode
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			flipDirection = VERTICALLY_FLIP;
		} else {
			flipDirection = HORIZONTALLY_FLIP;
		}

		updateEdgeThreshold(getWidth(), getHeight());
	}

	/**
	 * The threshold is 20% of the view's size along the flip axis, e.g. a height of 1000 with
	 * vertical flipping needs more than 200 pixels of drag beyond the edge.
	 */
	private void updateEdgeThreshold(final int width, final int height) {
		if (flipDirection == VERTICALLY_FLIP) {
			edgeThreshold = (int) (height * PAGE_SNAPPING_THRESHOLD_RATIO);
		} else {
			edgeThreshold = (int) (width * PAGE_SNAPPING_THRESHOLD_RATIO);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the page-flip threshold in step with the new size along the current flip axis.
		updateEdgeThreshold(w, h);
	}

	private static final float PAGE_SNAPPING_THRESHOLD_RATIO = 0.2F;

	/**
	 * Own scroll offsets, separate from View's; after clampScroll each lies in 0 to max(0, range -
	 * 1).
	 */
	protected int scrollX;
	protected int scrollY;
	private float lastTouchX;
	private float lastTouchY;
	private float pinchSpan;
	private PointF pinchCenter;
	private long lastTapTime;
	private ScrollListener scrollListener;
	/**
	 * IDLE when still, MANUAL while a finger drags, AUTO while a fling runs, JITTER for the
	 * fling's final step only.
	 */
	private int scrollState;
	private static final int SCROLLSTATE_IDLE = 0;
	private static final int SCROLLSTATE_MANUAL = 1;
	private static final int SCROLLSTATE_AUTO = 2;
	private static final int SCROLLSTATE_JITTER = 3;
	/**
	 * 300 ms written in nanoseconds to match System.nanoTime.
	 */
	private static final long DOUBLE_TAP_TIME = 300 * 1000 * 1000;
	private boolean atEndEdge;
	private boolean atStartEdge;
	/**
	 * Signed drag distance along the flip axis for the current gesture; positive means toward the
	 * end edge.
	 */
	private int pendingScroll;
	private int edgeThreshold;
	private static final int VERTICALLY_FLIP = 2;
	private static final int HORIZONTALLY_FLIP = 1;
	private int flipDirection;

	private FlingScroller scroller;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	/**
	 * Reused for every event; only the first two pointers are ever tracked.
	 */
	private PointF[] touchPoints = new PointF[] { new PointF(), new PointF() };

	public MotionDetectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new FlingScroller(getContext());
		scrollState = SCROLLSTATE_IDLE;
		scrollListener = ScrollListener.NONE;
		pinchSpan = 0;
		ViewConfiguration config = ViewConfiguration.get(getContext());
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		// Runs before layout, so the threshold starts at 0 and is first set by onSizeChanged.
		setAutoDirectionFlipPage();
	}

	/**
	 * These values drive View's scroll bars, using the subclass range rather than content size.
	 */
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	protected int computeHorizontalScrollRange() {
		return getMaxScrollX();
	}

	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	protected int computeVerticalScrollRange() {
		return getMaxScrollY();
	}

	/**
	 * The framework calls this while drawing; each scroller step moves the content and posts
	 * another frame. A step the scroller reports as finished is marked JITTER so scrollTo reports
	 * it as finished, after which the state drops to IDLE. If the scroller has nothing left while
	 * a fling state remains, the state is reset and the listener is told scrolling finished.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollState = scroller.isFinished() ? SCROLLSTATE_JITTER
					: SCROLLSTATE_AUTO;
			// The last scroller step is reported as finished, then the state
			// returns to idle.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (scrollState == SCROLLSTATE_JITTER) {
				scrollState = SCROLLSTATE_IDLE;
			}
			postInvalidate();
		} else if (scrollState != SCROLLSTATE_IDLE
				&& scrollState != SCROLLSTATE_MANUAL) {
			scrollState = SCROLLSTATE_IDLE;
			scrollListener.onScrollChanged(true);
		}
	}

	/**
	 * A null listener is replaced by ScrollListener.NONE, so scrollListener is never null.
	 */
	public void setScrollListener(ScrollListener listener) {
		if (listener == null) {
			listener = ScrollListener.NONE;
		}

		scrollListener = listener;
	}

	@Override
	public void scrollBy(int dx, int dy) {
		// The deltas are added to this class's own offsets, not View's.
		scrollTo(dx + scrollX, dy + scrollY);
	}

	@Override
	public void scrollTo(int x, int y) {
		int oldX = scrollX;
		int oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		boolean invalidate = scrollState == SCROLLSTATE_JITTER;
		if (scrollX != oldX || scrollY != oldY) {
			postInvalidate();
			invalidate = true;
		} else {
			scroller.abortAnimation();
		}
		if (invalidate) {
			boolean finished = (scrollState == SCROLLSTATE_JITTER || scrollState == SCROLLSTATE_IDLE);
			scrollListener.onScrollChanged(finished);
		}
	}

	/**
	 * The lower-bound checks run after the upper-bound checks, so a range of 0 first yields -1 and
	 * then 0.
	 */
	protected final void clampScroll() {
		int maxScrollX = getMaxScrollX();
		int maxScrollY = getMaxScrollY();
		if (scrollX >= maxScrollX) {
			scrollX = maxScrollX - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY >= maxScrollY) {
			scrollY = maxScrollY - 1;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	/**
	 * Always consumes the event. The velocity tracker lives from the first event of a gesture
	 * until ACTION_UP or ACTION_CANCEL.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is obtained on the first event of a gesture and recycled on ACTION_UP or
		// ACTION_CANCEL.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(event);

		// Pinching applies only when enabled and at least two pointers are down; otherwise the
		// event is handled as a one-finger drag.
		boolean pinchEnabled = isMultiTouchEnabled();
		int pointerCount = event.getPointerCount();
		touchPoints[0].set(event.getX(0),
				event.getY(0));
		if (pinchEnabled) {
			if (pointerCount > 1) {
				touchPoints[1].set(event.getX(1),
						event.getY(1));
			} else {
				pinchEnabled = false;
			}
		}
		int action = event.getActionMasked();
		float x = touchPoints[0].x;
		float y = touchPoints[0].y;

		switch (action) {
		// Records whether the gesture starts at the first or last scroll edge along the flip axis;
		// a range of 0 sets both flags. Double taps are detected only by the time between
		// consecutive downs, not by distance.
		case MotionEvent.ACTION_DOWN: {
			onScrollStart();
			scroller.abortAnimation();
			lastTouchX = x;
			lastTouchY = y;
			if (flipDirection == VERTICALLY_FLIP) {
				atEndEdge = !(scrollY < getMaxScrollY() - 1);
				atStartEdge = !(scrollY > 0);
			} else {
				atEndEdge = !(scrollX < getMaxScrollX() - 1);
				atStartEdge = !(scrollX > 0);
			}
			long tapTime = System.nanoTime();
			if (tapTime - lastTapTime < DOUBLE_TAP_TIME) { // double tap
				onDoubleTap();
			}
			lastTapTime = tapTime;
		}
			break;
		// Seeds span and center so the first pinch MOVE measures its ratio from here.
		case MotionEvent.ACTION_POINTER_DOWN: {
			onScrollStart();
			if (pinchEnabled) {
				pinchSpan = spanDistance(touchPoints);
				pinchCenter = midpoint(touchPoints);
			} else {
				pinchSpan = 0;
				pinchCenter = new PointF();
			}
		}
			break;
		// The event still includes the lifting pointer, so with more than two pointers the first
		// two remaining ones are picked: upIndex 0 gives 1 and 2, upIndex 1 gives 0 and 2, upIndex
		// 2 gives 0 and 1.
		case MotionEvent.ACTION_POINTER_UP: {
			onScrollStart();
			if (pinchEnabled) {
				if (pointerCount > 2) {
					int upIndex = event.getActionIndex();
					int first = upIndex == 0 ? 1 : 0;
					int second = upIndex <= 1 ? 2 : 1;
					touchPoints[0].set(event.getX(first), event.getY(first));
					touchPoints[1].set(event.getX(second), event.getY(second));
				}
				pinchSpan = spanDistance(touchPoints);
				pinchCenter = midpoint(touchPoints);
			} else {
				pinchSpan = 0;
			}
			// Going from two fingers to one resets the drag anchor to the remaining finger so the
			// next MOVE does not jump.
			if (pointerCount == 2) {
				int pointerIndex = event.getActionIndex();
				if (pointerIndex == 0) {
					lastTouchX = event.getX(1);
					lastTouchY = event.getY(1);
				} else {
					lastTouchX = event.getX(0);
					lastTouchY = event.getY(0);
				}
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			if (pinchEnabled) {
				float currentSpan = spanDistance(touchPoints);
				PointF centerPoint = midpoint(touchPoints);
				float scaleAmount = currentSpan / pinchSpan;

				// A span change under 10 pixels, or a scale the subclass rejects, is treated as a
				// two-finger pan that follows the midpoint.
				if (Math.abs(pinchSpan - currentSpan) < 10
						|| !canScale(scaleAmount)) {
					int dx = (int) (centerPoint.x - pinchCenter.x);
					int dy = (int) (centerPoint.y - pinchCenter.y);
					pinchCenter = centerPoint;
					pinchSpan = currentSpan;
					if (dx != 0 || dy != 0) {
						scrollState = SCROLLSTATE_MANUAL;
						scrollBy(-dx, -dy);
					}
				} else {
					// Keeps the content point under the fingers fixed: new scroll = scale *
					// (scroll + old center) - new center. E.g. scroll 100, center 200, scale 2,
					// new center 200 gives 400.
					int dx = (int) (centerPoint.x - scaleAmount * pinchCenter.x - (scaleAmount - 1)
							* (float) scrollX);
					int dy = (int) (centerPoint.y - scaleAmount * pinchCenter.y - (scaleAmount - 1)
							* (float) scrollY);
					pinchCenter = centerPoint;
					pinchSpan = currentSpan;
					if (dx != 0 || dy != 0) {
						scrollState = SCROLLSTATE_MANUAL;
						scrollBy(-dx, -dy);
					}
					// Scrolling happens before the subclass applies the new scale.
					onScaleUpdate(scaleAmount, true);
				}
			}

			else {
				// Delta is last minus current, so the content moves opposite to the finger.
				int dx = (int) (lastTouchX - x);
				int dy = (int) (lastTouchY - y);
				lastTouchX = x;
				lastTouchY = y;
				if (dx != 0 || dy != 0) {
					scrollState = SCROLLSTATE_MANUAL;
					scrollBy(dx, dy);
				}

				// Only the delta along the flip axis feeds the page-flip accumulator.
				if (flipDirection == VERTICALLY_FLIP) {
					setNextPageRequest(dy);
				} else {
					setNextPageRequest(dx);
				}
			}
		}
			break;
		case MotionEvent.ACTION_UP: {
			onScrollStart();
			int vx, vy;
			// Velocity is in pixels per second; it is negated for the fling because scroll offsets
			// move opposite to the finger.
			velocityTracker.computeCurrentVelocity(1000);
			vx = (int) velocityTracker.getXVelocity();
			vy = (int) velocityTracker.getYVelocity();

			if (Math.abs(vx) > minFlingVelocity
					|| Math.abs(vy) > minFlingVelocity) {
				scroller.fling(scrollX, scrollY, -vx, -vy, 0, getMaxScrollX(),
						0, getMaxScrollY());
				invalidate();
			} else if (scrollState == SCROLLSTATE_MANUAL) { // Finger stopped
															// moving
				// Finish off scrolling right away since no fling is being done
				scrollState = SCROLLSTATE_IDLE;
				scrollListener.onScrollChanged(true);
			}

			velocityTracker.recycle();
			velocityTracker = null;

			// E.g. threshold 200 and 250 pixels dragged past the last edge calls hasNextSlide and
			// stops any fling; the return values are ignored, and the finally block resets gesture
			// state even if a listener throws.
			try {
				// Only flip by drag
				if (atEndEdge && pendingScroll > edgeThreshold) {
					scroller.abortAnimation();
					hasNextSlide();
				} else if (atStartEdge && -pendingScroll > edgeThreshold) {
					scroller.abortAnimation();
					hasPreviousSlide();
				}
			} finally {
				resetGestureState();
			}
		}
			break;
		// A cancelled gesture never flings or flips pages.
		case MotionEvent.ACTION_CANCEL: {
			velocityTracker.recycle();
			velocityTracker = null;
			if (scrollState == SCROLLSTATE_MANUAL) {
				scrollState = SCROLLSTATE_IDLE;
				scrollListener.onScrollChanged(true);
			}
			resetGestureState();
		}
			break;
		}

		return true;
	}

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	/**
	 * The factor is relative to the current scale, not absolute.
	 */
	protected abstract boolean canScale(float factor);

	public abstract boolean isMultiTouchEnabled();

	private static float spanDistance(PointF[] touchPoints) {
		float dx = touchPoints[0].x - touchPoints[1].x;
		float dy = touchPoints[0].y - touchPoints[1].y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static PointF midpoint(PointF[] touchPoints) {
		float dx = (touchPoints[0].x + touchPoints[1].x) / 2;
		float dy = (touchPoints[0].y + touchPoints[1].y) / 2;
		return new PointF(dx, dy);
	}

	/**
	 * Called on down, pointer down, pointer up and up, but not on move.
	 */
	protected void onScrollStart() {
	}

	protected void onScaleUpdate(float factor, boolean capture) {
	}

	protected void onDoubleTap() {
	}

	protected boolean hasNextSlide() {
		return false;
	}

	protected boolean hasPreviousSlide() {
		return false;
	}

	/**
	 * Accumulates the drag distance along the flip direction. A drag in the
	 * opposite direction resets the accumulated distance.
	 *
	 * @param scrollY
	 *            The scroll delta along the flip direction.
	 */
	private void setNextPageRequest(final int scrollY) {
		// E.g. drags of +30 and +40 give 70, a -5 then resets it to 0, and another -5 gives -5; a
		// zero delta keeps the current value. The parameter carries the x delta when flipping
		// horizontally.
		if (pendingScroll == 0) {
			pendingScroll += scrollY;
		} else if (pendingScroll > 0) {
			if (scrollY >= 0) {
				pendingScroll += scrollY;
			} else {
				pendingScroll = 0;
			}
		} else {
			if (scrollY <= 0) {
				pendingScroll += scrollY;
			} else {
				pendingScroll = 0;
			}
		}
	}
	private void resetGestureState() {
		atEndEdge = atStartEdge = false;
		pendingScroll = 0;
	}
}
