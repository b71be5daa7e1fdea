package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * The base abstract record class for arc elements
 */
public abstract class ArcBaseRecord extends SerializableElement {
	/**
	 * Constructs the object
	 */
	public ArcBaseRecord(int recordType, RectF bounds, Point end, Point start) {
		super(recordType);
		this.bounds = bounds;
		this.end = end;
		this.start = start;
	}

	/**
	 * The rectangle of the complete ellipse */
	protected RectF bounds;

	/** The radial start point */
	protected Point start;

	/** The radial end point */
	protected Point end;


	/** Returns the start angle and the sweep, in radians */
	protected final float[] computeAngles(RenderTarget rt) {
		float sourceAngle = 0f;
		float destAngle = 0f;

		int arcDirection = rt.getArcDirection();
		if (arcDirection != 2) {
			sourceAngle = (float) Math.atan2(start.y, start.x);
			destAngle = (float) Math.atan2(end.y, end.x);
		} else {
			sourceAngle = (float) Math.atan2(end.y, end.x);
			destAngle = (float) Math.atan2(start.y, start.x);
		}
		float[] ret = new float[2];
		ret[0] = (float) ( Math.PI  + sourceAngle);
		ret[1] = destAngle - sourceAngle;
		return ret;
	}

	/**
	 * Sets new record geometry
	 */
	public final void setGeometry(RectF newBounds, Point newEnd, Point newStart) {
		bounds = newBounds;
		end = newEnd;
		start = newStart;
	}

}
