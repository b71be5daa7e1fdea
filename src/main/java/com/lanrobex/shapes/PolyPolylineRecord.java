/*
 * Specializes PolyPolygonRecord: it passes 7 to the parent constructor and reads each point list
 * directly with DataReader.readPoints.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

public final class PolyPolylineRecord extends PolyPolygonRecord {
	public PolyPolylineRecord() {
		super(7);
	}

	@Override
	protected final Point[] readPoints(DataReader reader, int count)
			throws IOException {
		return reader.readPoints(count);
	}
}
