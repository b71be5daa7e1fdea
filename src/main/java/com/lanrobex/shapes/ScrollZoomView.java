/*
 * Abstract Android view that scrolls its content by drag and fling and reports pinch gestures as
 * zoom requests. onTouchEvent feeds a VelocityTracker and, depending on the gesture, shifts
 * scrollX and scrollY through scrollBy, starts a FlingScroller fling, or calls zoomAt;
 * computeScroll then steps a running fling. Every position change goes through scrollTo, which
 * clamps against the subclass's getMaxScrollX and getMaxScrollY, redraws and notifies the
 * ScrollListener. scrollState moves between idle, dragging, flinging and released, and it decides
 * whether a notification reports success.
 */
package com.lanrobex.shapes;

import android.view.View.MeasureSpec;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class ScrollZoomView extends BaseView {
	public int scrollX, scrollY;

	public int viewWidth, viewHeight;
	
	private VelocityTracker velocityTracker;
	
	public FlingScroller scroller;
	/**
	 * Zoom level that is scaled by the pinch ratio before being passed to zoomAt; it is set to
	 * maxZoom when a second pointer lands more than 10 pixels from the first.
	 */
	int zoom = 1;
	
	private static final int SCROLLSTATE_IDLE = 0;
	private static final int SCROLLSTATE_DRAGGING = 1;
	private static final int SCROLLSTATE_FLINGING = 2;
	private static final int SCROLLSTATE_RELEASED = 3;
	
	private int scrollState;
	private ScrollListener scrollListener;
	
	
	/**
	 * True when the device configuration requires no touchscreen; in that case onSizeChanged
	 * leaves viewWidth and viewHeight unchanged.
	 */
	public boolean noTouchScreen;
	private long lastEventTime;
	
	protected int maxZoom = 75;
	
	public ScrollZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scroller = new FlingScroller(context);
		scrollState = SCROLLSTATE_IDLE;
		// The listener starts as NONE, and setScrollListener replaces null with NONE, so
		// scrollListener stays non-null and is called without checks.
		scrollListener = ScrollListener.NONE;
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		noTouchScreen = (am.getDeviceConfigurationInfo().reqTouchScreen == Configuration.TOUCHSCREEN_NOTOUCH);
		
		// just in case it's not laid out, set 20x20 size
		viewWidth = 20;
		viewHeight = 20;
		
		setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
	}
	
	public void setScrollListener(ScrollListener l){
		if (l == null) {
			l = ScrollListener.NONE;
		}
		
		this.scrollListener = l;
	}
	
	/**
	 * The scroll offset and range methods feed the standard View scrollbars enabled in the
	 * constructor.
	 */
	protected int computeHorizontalScrollOffset() {
        return this.scrollX;
    }
    
    protected int computeHorizontalScrollRange() {
        return this.getMaxScrollX();
    }

    public void computeScroll() {
		// While the scroller runs, each step moves to the scroller's current position. The final
		// step marks the state as released first, so scrollTo reports success, and then the state
		// returns to idle.
		if (this.scroller.computeScrollOffset()) {
			this.scrollState = this.scroller.isFinished() ? SCROLLSTATE_RELEASED : SCROLLSTATE_FLINGING;
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			if (this.scrollState == SCROLLSTATE_RELEASED) {
				this.scrollState = SCROLLSTATE_IDLE;
			}
			this.postInvalidate();
		} else if (this.scrollState == SCROLLSTATE_IDLE || this.scrollState == SCROLLSTATE_DRAGGING) {
			// Do nothing until the user moves again or a release event is received.
		} else {
			// Once the scroller has stopped while the state still says flinging or released, the
			// state returns to idle and success is reported.
			this.scrollState = SCROLLSTATE_IDLE;
			this.scrollListener.onScrollChanged(true);
		}
	}
	
	protected int computeVerticalScrollOffset() {
        return this.scrollY;
    }
    
    protected int computeVerticalScrollRange() {
        return this.getMaxScrollY();
    }
	
	private void fling(int velocityX, int velocityY) {
		// The fling starts from the current offset, and the scroller is bounded to 0 through the
		// max scroll on each axis.
		this.scroller.fling(
				this.scrollX, this.scrollY,
				velocityX, velocityY,
				0, this.getMaxScrollX(),
				0, this.getMaxScrollY());
		this.invalidate();
	}
	
	public abstract int getMaxScrollX();
	public abstract int getMaxScrollY();

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int width = 20;
		int height = 20;
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		
		// An UNSPECIFIED mode leaves the 20 pixel default on that axis; any other mode takes the
		// size from the spec.
		if(widthMode != MeasureSpec.UNSPECIFIED){
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		
		if(heightMode != MeasureSpec.UNSPECIFIED){
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		
		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if(!noTouchScreen){
			viewWidth = w - 5;
			viewHeight = h - 5;
		}
	}
	
	private float lastX, lastY;
	
	/**
	 * for zoom
	 */
	private int pointerCount;
	private float lastSpan;
	private PointF pinchCenter;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// multi-touch handling is used on API level 5 and later
		if(Build.VERSION.SDK_INT > 4)
		{
			
		// The tracker is created on the first event and recycled on ACTION_UP, so each gesture
		// measures its own velocity.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		
		int action = event.getAction();
	
		float eventX = event.getX(0); // this works for both single-touch and multi-touch with touch id 0 
	    float eventY = event.getY(0);
		
		
		switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // clear any existing pointers
            this.pointerCount = 0;
            
            // if we are currently scrolling, stop
	        boolean finished = this.scroller.isFinished();
	        if (!finished) {
	        	this.scroller.abortAnimation();
	        }
	        
	        this.lastX = eventX;
	        this.lastY = eventY;
	        
	        long eventTime = System.nanoTime();
	        long lastEventTime = this.lastEventTime;
	        this.lastEventTime = eventTime;
	        
            break;
        case MotionEvent.ACTION_UP:
            
        	// clear any existing pointers
            this.pointerCount = 0;
            
            // Velocity is in pixels per second. When both axes are at or below the system minimum
            // fling speed, the gesture ends as a drag; otherwise the view flings with negated
            // velocity, because the content moves opposite to the finger.
            this.velocityTracker.computeCurrentVelocity(1000);
    		int xVelocity = (int) this.velocityTracker.getXVelocity();
    		int yVelocity = (int) this.velocityTracker.getYVelocity();
    		if (Math.abs(xVelocity) <= ViewConfiguration.getMinimumFlingVelocity() && Math.abs(yVelocity) <= ViewConfiguration.getMinimumFlingVelocity()) {
    			// Reset the state if the user hasn't been dragging around 
				// to prevent them from being stuck in dragging-mode.
				if (scrollState == SCROLLSTATE_DRAGGING) {
					this.scrollState = SCROLLSTATE_IDLE;
					this.scrollListener.onScrollChanged(true);
				}
			} else {
	        	fling(-xVelocity, -yVelocity);
			}
    		
    		velocityTracker.recycle();
    		velocityTracker = null;
	        
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // pointerCount counts pointers beyond the first and was reset to 0 on ACTION_DOWN; any
            // nonzero value makes ACTION_MOVE zoom instead of scroll.
            this.pointerCount++;
            this.lastSpan = spacing(event);
            if (this.lastSpan > 10f) {
            	zoom = this.maxZoom;
            }
            float xPos = (event.getX(0) + event.getX(1)) / 2;
            float yPos = (event.getY(0) + event.getY(1)) / 2;
            // The pinch center is the midpoint of pointers 0 and 1, so (100, 200) and (300, 400)
            // give (200, 300); it stays fixed until the next pointer goes down.
            this.pinchCenter = new PointF(xPos, yPos);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            this.pointerCount--;
            
            // Recompute the pinch span while other pointers are still down.
            if (this.pointerCount > 0) {
            	this.lastSpan = spacing(event);
            	this.lastSpan = ((Float) spacing(event)).floatValue();
            } else {
            	this.lastSpan = 0f;
            	// When the last extra pointer lifts, the drag resumes from the pointer that stays
            	// down. The lifted pointer's index is taken from the action bits, and the other of
            	// indices 0 and 1 becomes lastX and lastY, so the next move does not jump.
            	int upIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            	int keepIndex = upIndex == 0 ? 1 : 0;
            	this.lastX = event.getX(keepIndex);
            	this.lastY = event.getY(keepIndex);
            }
            break;
        case MotionEvent.ACTION_MOVE:
        	
        	if (this.pointerCount == 0) {
            	// Offset scroll by delta event
            	int deltaX = (int) (this.lastX - eventX);
            	int deltaY = (int) (this.lastY - eventY);
            	
            	this.lastX = eventX;
            	this.lastY = eventY;
            	
	            if (deltaX != 0 || deltaY != 0) {
	            	this.scrollState = SCROLLSTATE_DRAGGING;
	            	this.scrollBy(deltaX, deltaY);
	            }
            } else {
            	// Zoom point
            	float dist = spacing(event);
            	// Spans under 10 pixels skip zooming for this event.
            	if (dist < 10f) {
            		break;
            	}
            	float zoomDelta = dist / this.lastSpan;
            	// lastSpan and zoom are not changed during moves, so each step scales from the
            	// values at pointer down: a span of 100 that grows to 150, with zoom 75, requests
            	// 112.
            	int value = (int) (zoomDelta * this.zoom);
            	
            	this.scrollState = SCROLLSTATE_DRAGGING;
            	this.zoomAt(value, (int) this.pinchCenter.x, (int) this.pinchCenter.y);
            }
        	
        	
        	
            break;
		}
        
        }
        else
        {
        	 // Runs the same drag and fling steps as the branch above for API levels 4 and below,
        	 // with a single pointer and no zoom.
        	 if (velocityTracker == null) {
     			velocityTracker = VelocityTracker.obtain();
     		}
     		velocityTracker.addMovement(event);
     		
     		int action = event.getAction();
     	
     		float x = event.getX();
     	    float y = event.getY();
     		
     		
     		switch (action) {
             case MotionEvent.ACTION_DOWN:

                 // if we are currently scrolling, stop
     	        boolean finished = this.scroller.isFinished();
     	        if (!finished) {
     	        	this.scroller.abortAnimation();
     	        }
     	        
     	        this.lastX = x;
     	        this.lastY = y;
     	        
     	        long eventTime = System.nanoTime();
     	        long lastEventTime = this.lastEventTime;
     	        this.lastEventTime = eventTime;
     	        
                 break;
             case MotionEvent.ACTION_UP:
                 
            	 
            	 this.velocityTracker.computeCurrentVelocity(1000);
         		int xVelocity = (int) this.velocityTracker.getXVelocity();
         		int yVelocity = (int) this.velocityTracker.getYVelocity();
         		if (Math.abs(xVelocity) <= ViewConfiguration.getMinimumFlingVelocity() && Math.abs(yVelocity) <= ViewConfiguration.getMinimumFlingVelocity()) {
         			// Reset the state if the user hasn't been dragging around 
     				// to prevent them from being stuck in dragging-mode.
     				if (scrollState == SCROLLSTATE_DRAGGING) {
     					this.scrollState = SCROLLSTATE_IDLE;
     					this.scrollListener.onScrollChanged(true);
     				}
     			} else {
     	        	fling(-xVelocity, -yVelocity);
     			}
         		
         		velocityTracker.recycle();
         		velocityTracker = null;
     	        
                 break;
             case MotionEvent.ACTION_MOVE:
                 	// Offset scroll by delta event
                 	int deltaX = (int) (this.lastX - x);
                 	int deltaY = (int) (this.lastY - y);
                 	
                 	this.lastX = x;
                 	this.lastY = y;
                 	
     	            if (deltaX != 0 || deltaY != 0) {
     	            	this.scrollState = SCROLLSTATE_DRAGGING;
     	            	this.scrollBy(deltaX, deltaY);
     	            }
             	
                break;
     		}
        }
		
		return true;
	}
	
	@Override
	public void scrollBy(int x, int y) {
		scrollTo(x + scrollX, y + scrollY);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		int oldScrollX = this.scrollX;
		int oldScrollY = this.scrollY;
		this.scrollX = x;
		this.scrollY = y;
		this.clampScroll();
		
		boolean contentChanged = this.scrollState == SCROLLSTATE_RELEASED;
		
		// Only redraw and update the scroll tracking if we've actually
		// changed the scroll position as a result of this call.
		if (this.scrollX == oldScrollX && this.scrollY == oldScrollY) {
			// An unchanged position, such as a fling pressing against an edge, stops the scroller.
			this.scroller.abortAnimation();
		} else {
			this.postInvalidate();
			contentChanged = true;
		}
		
		if (contentChanged) {
			// Fire scroll notifications if necessary.
			boolean success = this.scrollState == SCROLLSTATE_RELEASED || this.scrollState == SCROLLSTATE_IDLE;
			this.scrollListener.onScrollChanged(success);
		}
	}
	
    /**
     * The upper bound is applied before the lower one, so a max of 0 first gives -1 and then 0;
     * with a max of 500 the largest offset is 499.
     */
    protected final void clampScroll() {
		int maxScrollX = this.getMaxScrollX();
		if (this.scrollX >= maxScrollX) {
			this.scrollX = maxScrollX - 1;
		}
		int maxScrollY = this.getMaxScrollY();
		if (this.scrollY >= maxScrollY) {
			this.scrollY = maxScrollY - 1;
		}
		
		if (this.scrollX < 0) {
			this.scrollX = 0;
		}
		if (this.scrollY < 0) {
			this.scrollY = 0;
		}
	}
    
    public abstract void zoomAt(int zoom, int x, int y);
    
    private static float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so the event must carry at least two
        // pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)(FloatMath.sqrt(x * x + y * y));
     }
}
