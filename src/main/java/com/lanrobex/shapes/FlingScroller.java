package com.lanrobex.shapes;

import android.content.Context;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Scroller over two AxisScroller instances: scroll mode drives both from one clock and curve,
 * fling mode runs each axis through its own phases.
 */
public final class FlingScroller
{
	private static final int DEFAULT_DURATION = 500;
    /**
     * The modes the scroller can be in.
     */
    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    private static float deceleration = 8;
    private static float normalizer;

    static {
        // splineDecay multiplies by normalizer, so it must be 1 while splineDecay(1) is measured;
        // afterwards splineDecay(1.0f) returns 1 (raw 0.99943).
        normalizer = 1.0f;
        normalizer = 1.0f / splineDecay(1.0f);
    }

    private final AxisScroller horizontal;
    private final AxisScroller vertical;
    private Interpolator interpolator;

    private final boolean flywheelEnabled;
    private int mode;

    /**
     * Creates a Scroller with a viscous fluid scroll interpolator and flywheel.
     *
     * @param context The context.
     */
    public FlingScroller(Context context) {
        this(context, null);
    }

    /**
     * Creates a Scroller with the default (viscous) interpolator and flywheel.
     * The given interpolator is not used.
     *
     * @param context The context.
     * @param interpolator The scroll interpolator.
     */
    private FlingScroller(Context context, Interpolator interpolator) {
        // The interpolator argument is dropped; scroll mode always uses splineDecay and flywheel
        // is on.
        this(context, null, true);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used. Specify whether or
     * not to support progressive "flywheel" behavior in flinging.
     *
     * @param context The context.
     * @param interpolator The scroll interpolator.
     * @param flywheel If true, successive fling motions will keep on increasing
     *            scroll speed.
     */
    private FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        flywheelEnabled = flywheel;
        horizontal = new AxisScroller(context);
        vertical = new AxisScroller(context);
    }

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        // Axes start finished, so an axis that was never started does not hold this back.
        return horizontal.finished && vertical.finished;
    }

    /**
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return horizontal.curr;
    }

    /**
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return vertical.curr;
    }

    /**
     * Call this when you want to know the new location.  If it returns true,
     * the animation is not yet finished.  The current offsets are updated.
     */
    public final boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }

        switch (mode) {
        case SCROLL_MODE:
            long time = AnimationUtils.currentAnimationTimeMillis();
            // Any scroller can be used for time, since they were started
            // together in scroll mode. We use X here.
            final long elapsedTime = time - horizontal.startTime;

            final int duration = horizontal.duration;
            if (elapsedTime < duration) {
                // With 500 ms, 250 ms elapsed gives q = 0.5 and splineDecay(0.5) of about 0.969,
                // so most of the distance is covered early.
                float q = (float)elapsedTime / duration;
                float distanceCoef = q;
                if (interpolator == null) {
                	distanceCoef = splineDecay(q);
                } else {
                	distanceCoef = interpolator.getInterpolation(q);
                }

                horizontal.updateFromFraction(distanceCoef);
                vertical.updateFromFraction(distanceCoef);
            } else {
                // This call still returns true; the next one returns false.
                abortAnimation();
            }
            break;

        case FLING_MODE:
            // When an axis's phase time runs out, continueFling may chain its next phase;
            // otherwise the axis snaps to its end.
            if (!horizontal.finished) {
                if (!horizontal.advance()) {
                    if (!horizontal.continueFling()) {
                        horizontal.finishNow();
                    }
                }
            }

            if (!vertical.finished) {
                if (!vertical.advance()) {
                    if (!vertical.continueFling()) {
                        vertical.finishNow();
                    }
                }
            }
            break;
        }

        return true;
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     * The scroll always takes 500 milliseconds; the given duration is not used.
     *
     * @param startX Starting horizontal scroll offset in pixels. Positive
     *        numbers will scroll the content to the left.
     * @param startY Starting vertical scroll offset in pixels. Positive numbers
     *        will scroll the content up.
     * @param dx Horizontal distance to travel. Positive numbers will scroll the
     *        content to the left.
     * @param dy Vertical distance to travel. Positive numbers will scroll the
     *        content up.
     */
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        horizontal.startScroll(startX, dx, DEFAULT_DURATION);
        vertical.startScroll(startY, dy, DEFAULT_DURATION);
    }

    /**
     * Call this when you want to 'spring back' into a valid coordinate range.
     * The minimum valid X value is always 0.
     *
     * @param startX Starting X coordinate
     * @param startY Starting Y coordinate
     * @param minX Not used
     * @param maxX Maximum valid X value
     * @param minY Minimum valid Y value
     * @param maxY Maximum valid Y value
     * @return true if a springback was initiated, false if startX and startY
     *         were already within the valid range.
     */
    public final boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        mode = FLING_MODE;

        // Make sure both methods are called.
        final boolean spingbackX = horizontal.springBack(startX, 0, maxX);
        final boolean spingbackY = vertical.springBack(startY, minY, maxY);
        return spingbackX || spingbackY;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) measured in pixels per
     *        second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per
     *        second
     * @param start_element Minimum X value. The scroller will not scroll past this
     *        point.
     * @param end_element Maximum X value. The scroller will not scroll past this
     *        point.
     * @param minPoint Minimum Y value. The scroller will not scroll past this
     *        point.
     * @param maxPoint Maximum Y value. The scroller will not scroll past this
     *        point.
     */
    public final void fling(int startX, int startY, int velocityX, int velocityY, int start_element, int end_element, int minPoint, int maxPoint) {
        // Continue a scroll or fling in progress
        if (flywheelEnabled && !isFinished()) {
            final float oldVelocityX = horizontal.currVelocity;
            final float oldVelocityY = vertical.currVelocity;
            // Velocities add only when both axes keep their sign, and signum of 0 is 0, so a still
            // axis matches only a still one. E.g. 1000 onto a running 600 gives 1600.
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = FLING_MODE;
        horizontal.fling(startX, velocityX, start_element, end_element, 0);
        vertical.fling(startY, velocityY, minPoint, maxPoint, 0);
    }

    /**
     * Stops the animation and moves both axes to their final positions.
     */
    public final void abortAnimation() {
        horizontal.finishNow();
        vertical.finishNow();
    }

    /**
     * Both branches give 0.36787945 at value 1, so the curve is continuous; past it the curve
     * approaches 1 before normalizing.
     */
    private static final float splineDecay(float value) {
		value *= deceleration;
		if (value < 1) {
			return (value - (1 - (float)Math.exp(-value))) * normalizer;
		} else {
			return (0.36787945f + (1 - (float)Math.exp(1 - value)) * 0.63212055f) * normalizer;
		}
	}

    /**
     * One axis. A fling runs in phases, spline, ballistic past an edge, spring back, chained by
     * continueFling.
     */
    static final class AxisScroller {
        // Constant value determined by viscosity
        private static float decelRatio = (float) (Math.log(0.78) / Math.log(0.9));
        // Fling friction
        private float friction;
        // 0: spline fling, 1: spring back to an edge, 2: ballistic move past an edge
        private int mode;
        // Fling velocity or coefficient
        private float currVelocity;
        private int velocity;
        // Current position
        private int curr;
        // Start position
        private int start;
        // Final position, which varies for flings due to the spline curve
        private int finish;
        // Durations: animation or spline predetermined duration
        private int duration, splineDuration;
        // Distance traveled according to the fling curve
        private int splineDistance;
        // Distance covered past an edge
        private int distance;
        // Fling acceleration
        private float acceleration;
        // Start time
        private long startTime;
        // Physical deceleration coefficient in pixels per second squared
        private float gravityPx;
        // Is the animation finished yet?
        private boolean finished;

       private static final float[] splinePositions = new float[101];
       private static final float[] splineVelocities = new float[101];

        static {
            // x_min and y_min carry over between iterations: alpha only grows and both curves
            // rise, so the previous root stays a lower bound.
            float x_min = 0.0f;
            float y_min = 0.0f;

            for (int i = 0; i < 100; i++) {
                float alpha = (float) i / 100;

                float x_max = 1.0f;
                float x, coef, tx;
                float y_max, y, dy;

                // Find X
                while (true) {
                    x = x_min + (x_max - x_min) / 2.0f;
                    coef = 3.0f * x * (1.0f - x);
                    tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + x * x * x;
                    if (Math.abs(tx - alpha) < 1e-05) {
                    	break;
                    }
                    if (tx > alpha) {
                    	x_max = x;
                    } else {
                    	x_min = x;
                    }
                }

                splinePositions[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;

                // Find V
                y_max = 1.0f;
                while(true) {
                    y = y_min + (y_max - y_min) / 2.0f;
                    coef = 3.0f * y * (1.0f - y);
                    dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y;
                    if (Math.abs(dy - alpha) < 1e-05)
                    	break;
                    if (dy > alpha)
                    	y_max = y;
                    else
                    	y_min = y;
                }
                // splineVelocities[i] is the time fraction at which distance fraction i / 100 is
                // reached, the inverse of splinePositions.
                splineVelocities[i] = coef * ((1.0f - y) * 0.175f + y * 0.35000002f) + y * y * y;
            }
            splineVelocities[100] = splinePositions[100] = 1;
        }

        AxisScroller(Context context) {
            finished = true;
            friction = ViewConfiguration.getScrollFriction();

            final float ppi = context.getResources().getDisplayMetrics().density * 160f;
            // Scaled by pixels per inch; density 2 gives 320 ppi and about 103,780.
            gravityPx = 386.0878f * ppi * 0.84f;
            mode = SCROLL_MODE;
        }

        /*
         * Get a signed deceleration that is opposite the current velocity.
         */
        private static float getAccelSign(int velocity) {
        	if (velocity > 0) {
        		return -2000.0f;
        	} else {
        		return 2000.0f;
        	}
        }

        /**
         * Linear in p: start 100, finish 300 and p 0.25 give 150.
         */
        final void updateFromFraction(float p) {
            curr = start + Math.round(p * (finish - start));
        }

        /*
         * Shortens the duration when the end of the fling is clamped to an edge.
         */
        private void scaleDuration(int start, int oldFinish, int newFinish) {
            // Ratio of clamped to full distance: a 1000 px fling clamped at 400 px gives 0.4, and
            // duration is scaled by the time fraction at which 40% of the distance is reached. A
            // ratio of 1 or more leaves it unchanged.
            final float fraction = Math.abs((float) (newFinish - start) / (oldFinish - start));
            final int timeIndex = (int) (fraction * 100.0f);
            float coeffX;
            float coeffT;

            if (timeIndex < 100) {
                final float timeFraction = (float) timeIndex / 100.0f;
                final float timeFractionAfter = (float) (timeIndex + 1) / 100.0f;
                coeffT = splineVelocities[timeIndex];
                coeffX = coeffT + (fraction - timeFraction) / (timeFractionAfter - timeFraction) * (splineVelocities[timeIndex + 1] - coeffT);
                duration *= coeffX;
            }
        }

        final void startScroll(int start, int distance, int duration) {
            finished = false;
            this.start = start;
            this.finish = start + distance;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = duration;
            acceleration = 0;
            velocity = 0;
        }

        final void finishNow() {
        	curr = finish;
            finished = true;
        }

        final boolean springBack(int m, int min, int max) {
        	// Set first so a position already within [min, max] reports false; startAccelToEdge
        	// clears it.
        	finished = true;
        	finish = m;
        	start = m;
            velocity = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            duration = 0;

            if (m < min) {
                startAccelToEdge(m, min);
            } else if (m > max) {
                startAccelToEdge(m, max);
            }

            if (finished) {
        		return false;
        	}
            return true;
        }

        private void startAccelToEdge(int start, int edge) {
            finished = false;
            mode = 1;
            this.start = start;
            finish = edge;
            // Here velocity holds the signed displacement. 50 px past a max edge gives
            // acceleration -2000, velocity -50 and a duration of about 223 ms.
            int velocity = start - edge;
            acceleration = getAccelSign(velocity);
            this.velocity = -velocity;
            distance = Math.abs(velocity);
            duration = (int) (1000.0 * Math.sqrt(-2.0 * velocity / acceleration));
        }

        final void fling(int start, int velocity, int minY, int maxY, int overY) {
        	this.distance = overY;
            finished = false;

            this.velocity = velocity;
            currVelocity = velocity;
            splineDuration = 0;
            duration = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            this.start = start;
            curr = start;

            if (start > maxY || start < minY) {
            	// Point is outside of edges
            	if (start > minY && start < maxY) {
            		Log.e("OverScroller", "startAfterEdge called from a valid position");
            		finished = true;
            		return;
            	}
            	boolean positive = false;
            	int current;
            	int edge;

            	if (start > maxY) {
            		// Past max (right or bottom)
            		positive = true;
            	} else {
            		// Past min (left or top)
            		positive = false;
            	}
            	edge = positive ? maxY : minY;
            	current = start;
            	// check if fling is in same corresponding direction as overscroll
            	final boolean flingAwayFromEdge = (current - edge) * velocity >= 0;
            	if (flingAwayFromEdge) {
            		float currentVelocity = velocity;
            		if (velocity == 0) {
            			currentVelocity = start - edge;
            		}
            		acceleration = getAccelSign((int) currentVelocity);
            		// Calc the time to get to where velocity is 0 and
            		// calc the overshoot distance to figure out how much time
            		// it takes to acc/dec to the new distance. Add the new
            		// time to arrive at 0 and return that.
            		final float timeToStop = -velocity / acceleration;
            		final float distToStop = Math.abs(edge - current) + velocity * velocity / 2.0f / Math.abs(acceleration);
            		final float time = (float) Math.sqrt(2.0 * distToStop / Math.abs(acceleration));

            		// The motion is redone as a launch from the edge peaking at the same point:
            		// time is edge to peak, timeToStop current to peak. At rest 30 px past the max
            		// edge, startTime moves back 173 ms and the launch velocity is 346.
            		startTime -= (int) (1000.0f * (time - timeToStop));
            		this.start = edge;
            		this.velocity = (int) (-acceleration * time);
            		// then clamp
            		adjustForEdge();
            	} else {
            		// Calculate distance travelled in overshoot
            		// If the travelled distance is > edge + overscroll, startAccel to the edge
            		// and at the edge startFling with coeff
            		// If the travelled distance < edge, startFling with coeff
            		final double flingDist = splineFlingDistance(velocity);
            		final int dist = Math.abs(current - edge);

            		// Bounds widened to include current make the recursive call take the in-range
            		// path, so it recurses only once.
            		if (flingDist > dist) {
            			fling(current, velocity,
            					// If flinging to positive edge, set minY to the
            					// current because the fling started after the edge
            					positive ? minY : current,
            							// If flinging to negative edge, set maxY to the
            							// current because the fling started after the edge
            							positive ? current : maxY,
            									distance);
            		} else {
            			startAccelToEdge(start, edge);
            		}
            	}
            	return;
            }

            mode = 0;
            double totalDistance = 0.0;

            if (velocity != 0) {
                // If friction * gravityPx is 1556.7, v = 1000 gives about 333 ms and 117 px.
                splineDuration = (int) (1000.0 * Math.exp(splineDecelLog(velocity) / (decelRatio - 1.0)));
                duration = splineDuration;
                totalDistance = splineFlingDistance(velocity);
            }

            // splineDecelLog uses the absolute velocity, so the sign is applied here.
            splineDistance = (int) (totalDistance * Math.signum(velocity));
            finish = start + splineDistance;

            // Clamp the end of the fling curve to the edges.
            if (finish < minY) {
                // Only duration shrinks; continueFling reads duration < splineDuration as a cut at
                // an edge.
                scaleDuration(start, finish, minY);
                finish = minY;
            }

            if (finish > maxY) {
                scaleDuration(start, finish, maxY);
                finish = maxY;
            }
        }

        /**
         * Zero gives log(0), negative infinity; fling only calls this with a nonzero velocity.
         */
        private double splineDecelLog(int v) {
        	return Math.log((0.35f * Math.abs(v)) / (friction * gravityPx));
        }

        private double splineFlingDistance(int v) {
        	return friction * gravityPx * Math.exp((decelRatio / (decelRatio - 1.0)) * splineDecelLog(v));
        }

        private void adjustForEdge() {
        	// Stopping distance v² / 2|a|; if it passes the allowed overshoot, deceleration grows
        	// so the axis stops exactly there. Velocity 346 at -2000 gives about 29.9 px in 173
        	// ms.
        	float distEst = ((float) velocity * velocity) / (2.0f * Math.abs(acceleration));
        	final float sign = Math.signum(velocity);

        	if (distEst > distance) {
        		acceleration = -sign * velocity * velocity / (2.0f * distance);
        		distEst = distance;
        	}

        	distance = (int) distEst;
        	mode = 2;
        	finish = start + (int) (velocity > 0 ? distEst : -distEst);
        	duration = -(int) (1000.0f * velocity / acceleration);
        }

        /**
         * Returns false when no phase follows: after an uncut spline and after a spring back.
         */
        final boolean continueFling() {

        	// SCROLL_MODE and FLING_MODE here mean axis modes 0 (spline) and 1 (spring back).
        	if (mode == SCROLL_MODE) {
            	if (duration < splineDuration) {
            		// The spline was cut at an edge: continue past it with the current velocity
            		start = finish;
            		velocity = (int) currVelocity;
            		acceleration = getAccelSign(velocity);
            		// Must run before adjustForEdge, which overwrites duration.
            		startTime += duration;
            		adjustForEdge();
            	} else {
            		return false;
            	}
            } else if (mode == 1) {
            	return false;
            } else if (mode == 2) {
            	// Spring back from the overshoot
            	startTime += duration;
            	// finish is the peak and start the edge, as adjustForEdge ran with start at the
            	// edge.
            	startAccelToEdge(finish, start);
            }
            advance();
            return true;
        }

        /**
         * Returns false once more than duration ms have passed, leaving curr from the last call.
         */
        final boolean advance() {

        	final long time = AnimationUtils.currentAnimationTimeMillis();
        	final long timePassed = time - startTime;
        	if (timePassed > duration) return false;
        	double distance = 0.0;
        	float fraction;
        	switch (mode) {
        	case SCROLL_MODE:
        		// Timed against splineDuration, so a clamped fling keeps the same curve and stops
        		// early.
        		fraction = (float) timePassed / splineDuration;
        		final int timeIndex = (int) (100 * fraction);
        		float coeffX = 1.0f;
        		float coeffT = 0.0f;

        		// Past the last index: full distance, zero velocity.
        		if (timeIndex < 100) {
        			final float t_inf = (float) timeIndex / 100;
        			final float t_sup = (float) (timeIndex + 1) / 100;
        			final float d_inf = splinePositions[timeIndex];
        			final float d_sup = splinePositions[timeIndex + 1];
        			coeffT = (d_sup - d_inf) / (t_sup - t_inf);
        			coeffX = d_inf + (fraction - t_inf) * coeffT;
        		}
        		distance = coeffX * splineDistance;
        		// coeffT times splineDistance / splineDuration is pixels per ms; times 1000 gives
        		// pixels per second.
        		currVelocity = coeffT * splineDistance / splineDuration * 1000.0f;
        		break;
        	case FLING_MODE:
        		final float t = (float) timePassed / duration;
        		final float t2 = t * t;
        		final float sign = Math.signum(velocity);
        		// 3t² - 2t³ goes from 0 to 1 with zero slope at both ends.
        		distance = sign * this.distance * (3.0f * t2 - 2.0f * t * t2);
        		currVelocity = sign * this.distance * 6.0f * (-t + t2);
        		break;
        	case 2:
        		final float timeIn = (float) (timePassed / 1000.0f);
        		// velocity = v0 + at
        		currVelocity = velocity + acceleration * timeIn;
        		// distance = v0t + (1/2)at^2
        		distance = velocity * timeIn + acceleration * timeIn * timeIn  / 2.0f;
        		break;
        	}
        	curr = start + (int) Math.round(distance);
        	return true;
        }
    }
}
