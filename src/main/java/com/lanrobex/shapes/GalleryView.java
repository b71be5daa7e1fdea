/*
 * Shows one adapter view at a time, centered in the widget, with its neighbors at index ±1 placed
 * beside it, and lets the user drag, fling and pinch-zoom between them. Touch events feed a
 * GestureDetector and a ScaleGestureDetector, whose callbacks mostly add displacement into
 * offsetX/offsetY and request layout. onLayout applies that displacement to the current view,
 * switches displayedIndex when a view crosses the widget's center, recycles views beyond ±1 into
 * scrapViews and positions the neighbors. Animated moves go through the Scroller, which run()
 * steps into the same offsets. Subclasses react through the empty on* hooks, and selection
 * callbacks are posted.
 */
package com.lanrobex.shapes;

import android.view.View.MeasureSpec;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class GalleryView extends AdapterView<Adapter> implements
		GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener, Runnable {

	private Adapter adapter;
	/**
	 * Adapter position of the centered view; setDisplayedViewIndex and onLayout only move it
	 * within 0..getCount()-1.
	 */
	private int displayedIndex;
	/**
	 * Live child views keyed by adapter position; after each normal onLayout only
	 * displayedIndex-1..displayedIndex+1 remain, hence capacity 3.
	 */
	final SparseArray<View> displayedViews = new SparseArray<View>(3);
	/**
	 * Detached views waiting for reuse; recycling appends to the end and getCached takes from the
	 * front to pass as the adapter's convertView.
	 */
	private final LinkedList<View> scrapViews = new LinkedList<View>();
	/**
	 * Set by setDisplayedViewIndex so the next onLayout recycles every view and rebuilds around
	 * the new index with no leftover offset.
	 */
	private boolean relayoutPending;
	/**
	 * True between ACTION_DOWN and ACTION_UP; while set, onLayout skips horizontal clamping and
	 * run() does not report a selection.
	 */
	private boolean touching;
	/**
	 * True during a pinch; onScroll and onFling ignore input meanwhile so they don't compete with
	 * the focus-based panning in onScale.
	 */
	private boolean scaling;
	/**
	 * Zoom factor applied on top of the fit-to-widget size in measureView; setScale keeps it in
	 * 1..5.
	 */
	private float scale = 1f;
	/**
	 * Pixel displacement accumulated since the last layout from drags, scroller steps and zoom
	 * anchoring; onLayout adds it to the current view's position and then zeroes it.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * When true, views keep their natural measured size and pinch changes are reported through
	 * onViewScaled instead of remeasuring.
	 */
	private boolean deferScaling = false;
	/**
	 * When true, the next relayout pass also empties scrapViews instead of keeping the detached
	 * views for reuse.
	 */
	private boolean scrapClearPending = false;

	private final GestureDetector gestureDetector = new GestureDetector(this);
	private final ScaleGestureDetector scaleDetector;
	private final Scroller scroller;
	/**
	 * Constructed with this view as its Runnable; every animation path calls schedule() on it to
	 * drive run().
	 */
	private final PostOnceRunner scrollAnimator;
	/**
	 * Scroller position at the previous run() step. Each scroll starts from (0,0) with these
	 * reset, so run() adds only the change since the last step to the offsets.
	 */
	private int lastScrollX;
	private int lastScrollY;
	/**
	 * Pinch focus of the previous onScale call, or -1 right after onScaleBegin to mean there is no
	 * previous focus yet.
	 */
	private float lastFocusX;
	private float lastFocusY;

	public GalleryView(final Context context) {
		super(context);
		this.scaleDetector = new ScaleGestureDetector(context, this);
		this.scroller = new Scroller(context);
		this.scrollAnimator = new PostOnceRunner(this, this);
	}

	public int getDisplayedViewIndex() {
		return displayedIndex;
	}

	/**
	 * Requires an adapter. Out-of-range indices return false and change nothing; a valid index
	 * fires onIndexWillChange(old) then onIndexChanged(new), and the next layout rebuilds through
	 * relayoutPending.
	 */
	public final boolean setDisplayedViewIndex(final int index) {
		if (index >= 0 && index < adapter.getCount()) {
			onIndexWillChange(displayedIndex);
			displayedIndex = index;
			onIndexChanged(displayedIndex);
			relayoutPending = true;
			requestLayout();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Works only when the next view already exists in displayedViews, that is, it has been laid
	 * out beside the current one. The scroll brings it into range, and onLayout advances the index
	 * once the current view passes the center.
	 */
	public final boolean scrollToNext() {
		final View nextView = displayedViews.get(displayedIndex + 1);
		if (nextView != null) {
			scrollViewToCenter(nextView);
			return true;
		} else {
			return false;
		}
	}

	public final boolean showViewAt(final int index) {
		return setDisplayedViewIndex(index);
	}

	/**
	 * Mirror of scrollToNext for index - 1.
	 */
	public final boolean scrollToPrevious() {
		final View previousView = displayedViews.get(displayedIndex - 1);
		if (previousView != null) {
			scrollViewToCenter(previousView);
			return true;
		} else {
			return false;
		}
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Clamps to 1..5 and stops any running scroll so it doesn't keep moving at the old zoom; the
	 * new size takes effect when layout remeasures children through measureView.
	 */
	public void setScale(float scale) {
		if (scale > 5f) {
			scale = 5f;
		} else if (scale < 1f) {
			scale = 1f;
		}

		if (!scroller.isFinished()) {
			scroller.forceFinished(true);
		}
		this.scale = scale;
		requestLayout();

		// Notify that the displayed view is selected at the new scale
		final View displayedView = displayedViews.get(displayedIndex);
		if (displayedView != null) {
			postViewSelected(displayedView);
		}
	}

	/**
	 * Returns one vertical page step: about 90% of extent, stretched or shrunk so the distance
	 * splits into whole pages more evenly, and never more than distance. With extent 1000,
	 * distance 1850 leaves 50 over 2 pages, 25 ≤ 50, so the step is 925. Distance 1760 leaves 860
	 * over 1 page, and 900 - 860 = 40 ≤ 100, so the step is 860. Distance 500 has 0 whole pages:
	 * the float divisions give infinity, no snap applies, and 500 is returned.
	 */
	private static int computeSnapDistance(final int extent, int distance) {
		int parentExtent = (int) (extent * 0.9 + 0.5);
		int snapCount = distance % parentExtent;
		final int pageDistance = distance / parentExtent;

		if (snapCount != 0) {
			final float snapPercent = (float) snapCount / pageDistance;
			if (snapPercent <= 0.05 * extent) {
				// Snap right
				parentExtent += (int) (snapPercent + 0.5);
			} else if ((parentExtent - snapCount) / (float) pageDistance <= 0.1 * extent) {
				// Snap left
				parentExtent -= (int) ((parentExtent - snapCount)
						/ (float) pageDistance + 0.5);
			}
		}

		if (parentExtent > distance) {
			parentExtent = distance;
		}

		return parentExtent;
	}

	/**
	 * Starts a 400 ms move one step forward. It goes down one snapped page while the view extends
	 * below the viewport; at the bottom it moves either to the next view or one widget width
	 * sideways. dxFinal/dyFinal are the part of any running scroll not yet applied, so positions
	 * are measured where that scroll would stop, and the leftover is folded into the new scroll.
	 */
	public final void settleTowardNext() {
		final View displayedView = displayedViews.get(displayedIndex);
		if (displayedView == null) {
			return;
		}

		final int width = getWidth();
		final int height = getHeight();

		final int dxFinal = scroller.getFinalX() - scroller.getCurrX();
		final int dyFinal = scroller.getFinalY() - scroller.getCurrY();

		// How far the view's top sits above the widget's top once the pending offset and the
		// unfinished scroll are applied; scrollHeight is then how far the viewport's bottom
		// reaches into the view.
		final int y = -(displayedView.getTop() + offsetY + dyFinal);
		final int x = width - (displayedView.getLeft() + offsetX + dxFinal);

		final int scrollHeight = y + height;

		int dx;
		int dy;

		final int measuredWidth = displayedView.getMeasuredWidth();
		final int measuredHeight = displayedView.getMeasuredHeight();
		if (scrollHeight >= measuredHeight) {
			if (x + width > measuredWidth) {
				// Move to the next image
				final View nextView = displayedViews.get(displayedIndex + 1);
				if (nextView == null) {
					return;
				}

				final int nextY = -(nextView.getTop() + offsetY + dyFinal);
				final int nextX = -(nextView.getLeft() + offsetX + dxFinal);

				final int nextWidth = nextView.getMeasuredWidth();
				final int nextHeight = nextView.getMeasuredHeight();
				// A shorter next view gets a negative scroll that centers it; a taller one starts
				// at its top.
				final int nextScrollY = nextHeight < height ? (nextHeight - height) >> 1
						: 0;

				int nextScrollX;
				if (nextWidth < width) {
					nextScrollX = (nextWidth - width) >> 1;
				} else {
					// Keeps the same column position as in the current view, pulled back so a full
					// widget width still fits inside the next view.
					final int mod = x % width;
					nextScrollX = mod + width <= nextWidth ? mod : nextWidth
							- width;
				}

				// Target scroll minus current scroll in the next view gives the content movement
				// still needed.
				dx = nextScrollX - nextX;
				dy = nextScrollY - nextY;
			} else {
				// Scroll past the end
				dx = width;
				dy = height - scrollHeight;
			}
		} else {
			// Scroll vertical only
			dx = 0;
			dy = computeSnapDistance(height, measuredHeight - scrollHeight);
		}

		lastScrollX = lastScrollY = 0;
		// The view moves opposite to the content scroll, hence dxFinal - dx: 30 px still pending
		// and a 500 px step give a displacement of -470 px.
		scroller.startScroll(0, 0, dxFinal - dx, dyFinal - dy, 400);
		scrollAnimator.schedule();
	}

	/**
	 * Mirror of settleTowardNext. It pages up while the view's top is above the viewport;
	 * otherwise it moves to the previous view at its last whole column, or one widget width back.
	 */
	public final void settleTowardPrevious() {
		final View displayedView = displayedViews.get(displayedIndex);
		if (displayedView == null) {
			return;
		}

		final int width = getWidth();
		final int height = getHeight();

		final int dxFinal = scroller.getFinalX() - scroller.getCurrX();
		final int dyFinal = scroller.getFinalY() - scroller.getCurrY();

		final int x = -(displayedView.getLeft() + offsetX + dxFinal);
		final int y = -(displayedView.getTop() + offsetY + dyFinal);

		int dx;
		int dy;

		final int measuredHeight = displayedView.getMeasuredHeight();
		if (y <= 0) {
			if (x < width) {
				// Move to the previous image
				final View previousView = displayedViews
						.get(displayedIndex - 1);
				if (previousView == null) {
					return;
				}

				int previousScrollX;
				final int previousWidth = previousView.getMeasuredWidth();

				final int previousHeight = previousView.getMeasuredHeight();
				final int previousScrollY = previousHeight < height ? (previousHeight - height) >> 1
						: 0;

				final int previousX = -(previousView.getLeft() + offsetX);
				final int previousY = -(previousView.getTop() + offsetY);

				if (previousWidth < width) {
					previousScrollX = (previousWidth - width) >> 1;
				} else {
					// Starts from the current column offset and clamps it so a widget width fits.
					// It then steps right one width at a time while another full width remains,
					// ending at the last whole column.
					previousScrollX = x <= 0 ? 0 : x % width;
					if (previousScrollX + width > previousWidth) {
						previousScrollX = previousWidth - width;
					}

					while (previousScrollX + (width * 2) < previousWidth) {
						previousScrollX += width;
					}
				}

				dx = previousScrollX - previousX;
				// Measured against the scroll that would line up the previous view's bottom with
				// the widget's bottom.
				dy = previousScrollY - (previousY - previousHeight + height);
			} else {
				// Scroll past the start
				dx = -width;
				dy = measuredHeight - height + y;
			}
		} else {
			// Scroll vertical only
			dx = 0;
			// y is how far the top is scrolled above the viewport, so a snapped page of at most
			// that much moves back up.
			dy = -computeSnapDistance(height, y);
		}

		lastScrollX = lastScrollY = 0;
		scroller.startScroll(0, 0, dxFinal - dx, dyFinal - dy, 400);
		scrollAnimator.schedule();
	}

	/**
	 * Re-runs onViewBound for every live view with its adapter position, so subclasses can refresh
	 * bindings without a relayout.
	 */
	public final void reapplyViewHooks() {
		for (int i = 0; i < displayedViews.size(); ++i) {
			onViewBound(displayedViews.keyAt(i), displayedViews.valueAt(i));
		}
	}

	/**
	 * Visits live views in ascending adapter position, because SparseArray keeps its keys sorted.
	 */
	public final void forEachView(final ViewVisitor visitor) {
		for (int i = 0; i < displayedViews.size(); ++i) {
			visitor.visit(displayedViews.valueAt(i));
		}
	}

	abstract static class ViewVisitor {
		abstract void visit(final View view);
	}

	/**
	 * Called from getOrCreateView after the view is added and measured, and again from
	 * reapplyViewHooks.
	 */
	protected void onViewBound(final int index, final View view) {
	}

	protected void onIndexChanged(final int newIndex) {
	}

	protected void onIndexWillChange(final int oldIndex) {
	}

	/**
	 * Delivered through post(), after the gesture or layout that settled on the view has finished.
	 */
	protected void onViewSelected(final View selectedView) {
	}

	protected void onViewDeselected(final View deselectedView) {
	}

	/**
	 * Called just before the view is detached and added to scrapViews.
	 */
	protected void onViewRecycled(final View recycledView) {
	}

	/**
	 * Receives the current scale when a view is created, on each pinch step while deferScaling is
	 * set, and once per view when such a pinch ends.
	 */
	protected void onViewScaled(final View view, final Float scale) {
	}

	public View getDisplayedView() {
		return displayedViews.get(displayedIndex);
	}

	@Override
	public void run() {
		if (!scroller.isFinished()) {
			scroller.computeScrollOffset();

			final int x = scroller.getCurrX();
			final int y = scroller.getCurrY();

			offsetX += x - lastScrollX;
			offsetY += y - lastScrollY;
			lastScrollX = x;
			lastScrollY = y;
			requestLayout();
			scrollAnimator.schedule();
		} else if (!touching) {
			// Scrolling has finished, so the displayed view is selected
			final View displayedView = displayedViews.get(displayedIndex);
			// Reached only with the finger up, so a drag that pauses while the scroller is idle
			// does not select.
			if (displayedView != null) {
				postViewSelected(displayedView);
			}
		}
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		// Stops any running fling or settle so the content stays under the finger.
		scroller.forceFinished(true);
		return true;
	}

	/**
	 * A direction counts only when one axis's speed is more than twice the other's: 1 leftward
	 * (handled as next), 2 rightward, 3 upward, 4 downward, else 0. For example, vx -3000 with vy
	 * 1000 gives 1, and vx 1500 with vy 1000 gives 0.
	 */
	private static int classifyFling(final float velocityX,
			final float velocityY) {
		if (Math.abs(velocityX) > Math.abs(velocityY) * 2) {
			// next or previous
			return velocityX > 0 ? 2 : 1;
		} else if (Math.abs(velocityY) > Math.abs(velocityX) * 2) {
			// up or down
			return velocityY > 0 ? 4 : 3;
		} else {
			// none
			return 0;
		}
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// Ignored while pinching, as drags are in onScroll.
		if (scaling) {
			return true;
		}

		final View displayedView = displayedViews.get(displayedIndex);
		if (displayedView == null) {
			return true;
		}

		// Allowed displacement range for the view (see computeScrollBounds). For a view wider than
		// the widget, left >= 0 means its right edge is already at or inside the widget's right
		// edge, and right <= 0 means its left edge is at or inside the left edge.
		final Rect viewBounds = getViewScrollBounds(displayedView);

		// If we have exceeded the bounds and the fling isn't leading to a
		// vertical move, then move to the next view
		switch (classifyFling(velocityX, velocityY)) {
		case 1:
			// next
			if (viewBounds.left >= 0) {
				final View nextView = displayedViews.get(displayedIndex + 1);
				if (nextView != null) {
					// Scroll to the center of this view
					scrollViewToCenter(nextView);
					return true;
				}
			}
			break;

		case 2:
			// previous
			if (viewBounds.right <= 0) {
				final View previousView = displayedViews
						.get(displayedIndex - 1);
				if (previousView != null) {
					// Scroll to the center of this view
					scrollViewToCenter(previousView);
					return true;
				}
			}
			break;
		}

		// The fling runs in displacement space from (0,0), with lastScroll reset so run() applies
		// it as deltas.
		final int currentX = 0;
		final int currentY = 0;
		lastScrollX = lastScrollY = 0;
		final Rect nextBounds = new Rect(viewBounds);
		// A fling starts only if the view is within 100 px of its allowed range and, for a
		// directional fling, still has room to move that way; the scroller then keeps the
		// displacement inside viewBounds.
		nextBounds.inset(-100, -100);
		boolean validScroll = false;
		switch (classifyFling(velocityX, velocityY)) {
		case 0:
			validScroll = viewBounds.contains(currentX, currentY);
			break;
		case 1:
			validScroll = viewBounds.left <= currentX;
			break;
		case 2:
			validScroll = viewBounds.right >= currentX;
			break;
		case 3:
			validScroll = viewBounds.top <= currentY;
			break;
		case 4:
			validScroll = viewBounds.bottom >= currentY;
			break;
		default:
			throw new NoSuchElementException();
		}
		if (validScroll && nextBounds.contains(currentX, currentY)) {
			scroller.fling(currentX, currentY, (int) velocityX,
					(int) velocityY, viewBounds.left, viewBounds.right,
					viewBounds.top, viewBounds.bottom);
			scrollAnimator.schedule();
		}
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		if (!scaling) {
			// GestureDetector reports distance as previous minus current position, so subtracting
			// makes the view follow the finger.
			offsetX -= distanceX;
			offsetY -= distanceY;
			requestLayout();
		}
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		final float oldScale = scale;
		// With deferScaling the range is 0.5..2.5 instead of 1..5.
		final float tmpScale = deferScaling ? 0.5f : 1f;
		scale = Math.min(Math.max((scale * detector.getScaleFactor())
				, 1f * tmpScale), 5f * tmpScale);

		if (deferScaling) {
			final View selectedView = displayedViews.get(displayedIndex);
			if (selectedView != null) {
				onViewScaled(selectedView, scale);
			}
		} else {
			final float scaleChange = scale / oldScale;
			final View displayedView = displayedViews.get(displayedIndex);

			if (displayedView != null) {
				final float focusX = detector.getFocusX();
				final float focusY = detector.getFocusY();

				// Focus point relative to the view's current left/top edge. After scaling it would
				// sit at original × scaleChange, so the offset shifts it back under the finger.
				// With focus 400 px into the view and scale 1→2, the view moves by 400 - 800 =
				// -400.
				final int originalX = (int) focusX
						- (displayedView.getLeft() + offsetX);
				final int originalY = (int) focusY
						- (displayedView.getTop() + offsetY);
				// The compound assignment truncates the float result to int.
				offsetX += originalX - originalX * scaleChange;
				offsetY += originalY - originalY * scaleChange;

				// Pans with the focus movement since the previous event; skipped on the first
				// event after onScaleBegin.
				if (lastFocusX >= 0) {
					offsetX += focusX - lastFocusX;
				}
				if (lastFocusY >= 0) {
					offsetY += focusY - lastFocusY;
				}

				lastFocusX = focusX;
				lastFocusY = focusY;
				requestLayout();
			}
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(final ScaleGestureDetector detector) {
		scaling = true;

		// Drops any pending drag displacement so the pinch starts from the laid-out position.
		offsetY = 0;
		offsetX = 0;
		lastFocusX = lastFocusY = -1;

		return true;
	}

	@Override
	public void onScaleEnd(final ScaleGestureDetector detector) {
		// Reports the final scale once to every live view.
		if (deferScaling) {

			forEachView(new ViewVisitor() {

				@Override
				final void visit(final View view) {
					onViewScaled(view, scale);
				}
			});
		}
		scaling = false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent e) {
		// The scale detector goes first, so scaling is already set when the gesture detector's
		// scroll and fling callbacks check it for the same event.
		scaleDetector.onTouchEvent(e);
		gestureDetector.onTouchEvent(e);

		if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			// Mark that we are touching
			touching = true;
		}
		if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			// Mark that we are no longer touching
			touching = false;

			// Check if we need to settle to the center
			final View displayedView = displayedViews.get(displayedIndex);

			if (displayedView != null) {
				// Nothing animating means no fling or settle started, so snap the view back into
				// its allowed range.
				if (scroller.isFinished()) {
					// Make sure that the view is still centered
					scrollViewToCenter(displayedView);
				}

				// Still idle means no correction was needed, so select now; otherwise run()
				// selects when the animation ends.
				if (scroller.isFinished()) {
					// If only moved slightly, make sure that it is selected
					postViewSelected(displayedView);
				}
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Measure all of the children
		final int children = getChildCount();
		// Each child is remeasured through measureView so zoom changes from setScale or onScale
		// take effect.
		for (int i = 0; i < children; ++i) {
			final View child = getChildAt(i);
			measureView(child);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left,
			final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// In a layout editor no adapter-driven children are created.
		if (isInEditMode()) {
			return;
		}
		final View displayedView = displayedViews.get(displayedIndex);

		// A new index rebuilds from scratch: every view is recycled, offsets are dropped, and
		// scrollAnimator is scheduled so run() can report the selection.
		if (relayoutPending) {
			// Unbind all of the views
			relayoutPending = false;
			offsetY = offsetX = 0;
			int size = displayedViews.size();
			for (int i = 0; i < size; ++i) {
				final View childView = displayedViews.valueAt(i);
				onViewRecycled(childView);
				scrapViews.add(childView);
				removeViewInLayout(childView);
			}
			displayedViews.clear();
			if (scrapClearPending) {
				scrapClearPending = false;
				scrapViews.clear();
			}
			scrollAnimator.schedule();
		} else {
			// Check if we need to move to the next view
			if (displayedView != null) {
				// The index advances once the view's right edge, plus its centering margin and 10
				// px, passes left of the widget's center. It goes back once the left edge minus
				// the same margin reaches it. In a 1000 px widget, a full-width view at left 0
				// with offsetX -511 gives 1000 + 10 - 511 = 499 < 500.
				final Point point = centerOffset(displayedView);
				boolean moveRight = displayedView.getLeft()
						+ displayedView.getMeasuredWidth() + point.x + 10
						+ offsetX < getWidth() / 2;
				if (moveRight && displayedIndex + 1 < adapter.getCount()) {
					postViewDeselected(displayedView);
					// Scheduling lets run() report the new view as selected once motion stops.
					scrollAnimator.schedule();
					onIndexWillChange(displayedIndex);
					++displayedIndex;
					onIndexChanged(displayedIndex);
				}
				boolean moveLeft = displayedView.getLeft() - point.x - 10
						+ offsetX >= getWidth() / 2;
				if (moveLeft && displayedIndex > 0) {
					postViewDeselected(displayedView);
					scrollAnimator.schedule();
					onIndexWillChange(displayedIndex);
					--displayedIndex;
					onIndexChanged(displayedIndex);
				}
			}

			// Keys are copied first because removing from displayedViews while walking its
			// positions would shift them.
			final int[] ids = new int[displayedViews.size()];
			for (int i = 0; i < ids.length; ++i) {
				ids[i] = displayedViews.keyAt(i);
			}
			for (int id : ids) {
				if (id < displayedIndex - 1 || id > displayedIndex + 1) {
					final View childView = displayedViews.get(id);
					onViewRecycled(childView);
					scrapViews.add(childView);
					removeViewInLayout(childView);
					displayedViews.remove(id);
				}
			}
		}

		// A view already on screen continues from its old spot plus the pending offset, which
		// keeps motion continuous across an index switch; a new view starts centered.
		final boolean isNewView = displayedViews.get(displayedIndex) == null;
		final View currentView = getOrCreateView(displayedIndex);
		final Point currentPoint = centerOffset(currentView);

		int viewLeft;
		int viewTop;
		if (isNewView) {
			viewLeft = currentPoint.x;
			viewTop = currentPoint.y;
		} else {
			viewLeft = currentView.getLeft() + offsetX;
			viewTop = currentView.getTop() + offsetY;
		}

		// The offset is now consumed; gestures and the scroller add fresh displacement before the
		// next layout.
		offsetX = 0;
		offsetY = 0;

		int viewRight = viewLeft + currentView.getMeasuredWidth();
		int viewBottom = viewTop + currentView.getMeasuredHeight();

		// While dragging or animating, only a view that fits vertically is clamped, and only on y,
		// so horizontal motion can carry it toward a neighbor. At rest both axes are clamped into
		// the allowed range.
		if (touching || !scroller.isFinished()) {
			// Check if the view size is less than the widget size
			if (currentView.getMeasuredHeight() <= getHeight()) {
				// Clamp bottom scrolling
				final Rect bounds = computeScrollBounds(viewLeft, viewTop,
						viewRight, viewBottom);
				final Point scrollPoint = computeClampedPoint(bounds);
				viewBottom += scrollPoint.y;
				viewTop += scrollPoint.y;
			}
		} else {
			// Clamp scrolling
			final Rect bounds = computeScrollBounds(viewLeft, viewTop,
					viewRight, viewBottom);
			final Point scrollPoint = computeClampedPoint(bounds);

			viewLeft += scrollPoint.x;
			viewTop += scrollPoint.y;
			viewRight += scrollPoint.x;
			viewBottom += scrollPoint.y;
		}

		currentView.layout(viewLeft, viewTop, viewRight, viewBottom);

		if (displayedIndex > 0) {
			// Layout the previous view at its offset
			final View previousView = getOrCreateView(displayedIndex - 1);
			final Point previousPoint = centerOffset(previousView);
			// The gap between views is both centering margins plus 20 px, and the neighbor is
			// vertically centered on the current view.
			final int hPadding = previousPoint.x + 20 + currentPoint.x;

			previousView.layout(viewLeft - previousView.getMeasuredWidth()
					- hPadding, (viewBottom + viewTop - previousView
					.getMeasuredHeight()) / 2, viewLeft - hPadding,
					(viewBottom + viewTop + previousView.getMeasuredHeight()) / 2);
		}

		if (displayedIndex + 1 < adapter.getCount()) {
			// Layout the next view at its offset
			final View nextView = getOrCreateView(displayedIndex + 1);
			final Point nextPoint = centerOffset(nextView);
			// Same spacing rule as for the previous view, mirrored to the right edge.
			final int hPadding = currentPoint.x + 20 + nextPoint.x;

			nextView.layout(viewRight + hPadding, (viewBottom + viewTop
					- nextView.getMeasuredHeight())
					/ 2, viewRight + hPadding + nextView.getMeasuredWidth(),
					(viewBottom + viewTop + nextView.getMeasuredHeight()) / 2);
		}

		invalidate();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(final Adapter adapter) {
		this.adapter = adapter;
		requestLayout();
	}

	@Override
	public void setSelection(final int position) {
		throw new UnsupportedOperationException(ViewerMessages.getString(
				getContext(), 4));
	}

	/**
	 * Get a view from the cache, or null if the cache is empty.
	 * 
	 * @return the next cached view, or null
	 */
	private View getCached() {
		// Oldest scrap view first, since recycling appends to the end.
		return scrapViews.size() == 0 ? null : scrapViews.removeFirst();
	}

	/**
	 * Missing views come from the adapter, which may reuse a scrap view. Each is added at child
	 * index 0 so existing children draw above it, then measured before the bind and scale hooks
	 * see it.
	 */
	private View getOrCreateView(final int index) {
		View view = displayedViews.get(index);
		if (view == null) {
			view = adapter.getView(index, getCached(), this);
			addViewInLayout(view, 0, getLayoutParams(view), true);
			displayedViews.append(index, view);
			measureView(view);
			onViewBound(index, view);
			onViewScaled(view, scale);
		}

		return view;
	}

	/**
	 * Keeps the view's own params; otherwise uses wrap_content on both axes.
	 */
	private static ViewGroup.LayoutParams getLayoutParams(final View view) {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		return params != null ? params : new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The UNSPECIFIED pass gets the natural size, and the second pass fixes the size at the
	 * largest fit inside the widget times scale. For a 1080×1920 widget and a 2000×1000 view, the
	 * factor is min(0.54, 1.92) = 0.54, giving 1080×540 at scale 1 and 2160×1080 at scale 2.
	 */
	private void measureView(final View view) {
		view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		if (!deferScaling) {
			final float scaleFactor = Math.min((float) getWidth()
					/ view.getMeasuredWidth(), (float) getHeight()
					/ view.getMeasuredHeight());

			// OR-ing EXACTLY with a size builds the same spec as MeasureSpec.makeMeasureSpec while
			// the size fits the size bits.
			view.measure(MeasureSpec.EXACTLY
					| (int) (view.getMeasuredWidth() * scaleFactor * scale),
					MeasureSpec.EXACTLY
							| (int) (view.getMeasuredHeight() * scaleFactor * scale));
		} else {
			view.measure(MeasureSpec.EXACTLY | view.getMeasuredWidth(),
					MeasureSpec.EXACTLY | view.getMeasuredHeight());
		}
	}

	/**
	 * Returns a Rect of displacements: x range in left/right, y range in top/bottom. For a view
	 * larger than the widget, the range runs from the shift aligning far edges to the one aligning
	 * near edges; for a smaller view both ends equal the centering shift. With width 1000, a view
	 * at 200..1700 gives x range -700..-200, and a view at 0..600 gives 200..200.
	 */
	private Rect computeScrollBounds(final int viewLeft, final int viewTop,
			final int viewRight, final int viewBottom) {
		final int bottomBound = getWidth() - viewRight;
		final int topBound = -viewLeft;
		final int leftBound = getHeight() - viewBottom;
		final int rightBound = -viewTop;
		final int hTopBound = bottomBound > topBound ? (bottomBound + topBound) / 2
				: bottomBound;
		final int hBottomBound = bottomBound > topBound ? (bottomBound + topBound) / 2
				: topBound;
		final int hLeftBound = leftBound > rightBound ? (leftBound + rightBound) / 2
				: leftBound;
		final int hRightBound = leftBound > rightBound ? (leftBound + rightBound) / 2
				: rightBound;
		return new Rect(hTopBound, hLeftBound, hBottomBound, hRightBound);
	}

	/**
	 * Same range for a live view, with the pending offsets applied to its laid-out position.
	 */
	private Rect getViewScrollBounds(final View view) {
		final int viewLeft = view.getLeft() + offsetX;
		final int viewTop = view.getTop() + offsetY;
		final int viewRight = view.getLeft() + view.getMeasuredWidth() + offsetX;
		final int viewBottom = view.getTop() + view.getMeasuredHeight()
				+ offsetY;

		return computeScrollBounds(viewLeft, viewTop, viewRight, viewBottom);
	}

	/**
	 * Smallest displacement that brings the view back into range: 0 clamped into each axis range,
	 * so (0,0) when already inside; an x range of -700..-200 gives -200.
	 */
	private static Point computeClampedPoint(final Rect bounds) {
		return new Point(
				Math.min(Math.max(0, bounds.left), bounds.right),
				Math.min(Math.max(0, bounds.top), bounds.bottom));
	}

	/**
	 * Posted so the hook runs after the current touch or layout pass rather than inside it.
	 */
	private void postViewSelected(final View target) {
		post(new Runnable() {
			@Override
			public final void run() {
				onViewSelected(target);
			}
		});
	}

	private void postViewDeselected(final View target) {
		post(new Runnable() {

			@Override
			public final void run() {
				onViewDeselected(target);
			}
		});
	}

	/**
	 * Animates the view by its clamped correction over 400 ms, and does nothing when it is already
	 * in range. For a neighbor this pulls it on screen, and onLayout switches the index as it
	 * crosses the center.
	 */
	private void scrollViewToCenter(final View view) {
		final Rect bounds = getViewScrollBounds(view);
		final Point clampedPoint = computeClampedPoint(bounds);

		if (clampedPoint.x != 0 || clampedPoint.y != 0) {
			// Center the view
			lastScrollX = lastScrollY = 0;
			scroller.startScroll(0, 0, clampedPoint.x, clampedPoint.y, 400);
			scrollAnimator.schedule();
		}
	}

	/**
	 * Per-axis margin that centers the view in the widget; 0 when the view is at least as large on
	 * that axis.
	 */
	private Point centerOffset(final View view) {
		return new Point(Math.max((getWidth() - view.getMeasuredWidth()) / 2,
				0), Math.max((getHeight() - view.getMeasuredHeight()) / 2, 0));
	}
}
