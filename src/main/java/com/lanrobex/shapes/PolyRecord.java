package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

/**
 * The base abstract record class for records holding a list of points
 */
public abstract class PolyRecord extends SerializableElement {
	/**
	 * Constructs the object
	 */
	public PolyRecord(int recordType) {
		super(recordType);
	}

	/** The boundary rectangle */
	protected Rect bounds;

	/** The number of points */
	protected int count;

	/** The points */
	protected Point[] points;
	
	protected static void appendPath(RenderTarget rt, Path path) {
		if (rt.isVisible()) {
			if(rt.getPath() == null) {
				rt.appendPath(new Path());
			}
			rt.getPath().addPath(path);
		}
	}

	public void draw(final RenderTarget rt) {
	}

	/** Returns the number of points */
	public final int getCount() {
		return count;
	}

	/** Returns the points */
	public final Point[] getPoints() {
		return points;
	}

	/** Reads the points from the source. */
	public final void readPoints(final DataReader source) throws IOException {
		bounds = source.readRect();
		count = source.readWord();
		points = source.readPoints(count);
	}

	/** Reads the points from the source in the wide form. */
	public final void readPointsWide(final DataReader source) throws IOException {
		bounds = source.readRect();
		count = source.readWord();
		points = source.readPointsWide(count);
	}

	public String toString() {
		final StringBuilder builder = new StringBuilder(super.toString());
		for (int i=0; i<points.length; ++i) {
			final Point p = points[i];
			builder.append(" p: ").append(i).append(" x ").append(p.x).append(" y ").append(p.y);
		}
		return builder.toString();
	}
}
