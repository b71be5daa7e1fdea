package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

/**
 * Point array record whose points are read in the wide form
 */
public final class PolylineRecord extends PolyPolygonRecord {
	/**
	 * Constructs the object
	 */
	public PolylineRecord() {
		super(90);
	}

	@Override
	protected final Point[] readPoints(final DataReader source, final int count) throws IOException {
		return source.readPointsWide(count);
	}
}
