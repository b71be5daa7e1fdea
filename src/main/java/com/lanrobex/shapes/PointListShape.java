/*
 * A PolyPolygonRecord whose constructors pass a fixed value to super and whose readPoints passes
 * the count straight to DataReader.readPoints.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

public class PointListShape extends PolyPolygonRecord {

	public PointListShape() {
		super(8);
	}

	// the argument only selects this constructor
	public PointListShape(int variant) {
		super(1336);
	}

	@Override
	protected final Point[] readPoints(DataReader reader, int count) throws IOException {
		return reader.readPoints(count);
	}

}
