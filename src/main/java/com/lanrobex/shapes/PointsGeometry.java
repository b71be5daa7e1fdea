/*
 * A polygon record built with code 91, whose points come from a single DataReader.readPoints call
 * of the given size.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

public final class PointsGeometry extends PolyPolygonRecord {
    public PointsGeometry() {
        super(91);
    }

    @Override
    protected final Point[] readPoints(DataReader r, int size) throws IOException {
        return r.readPoints(size);
    }
}
