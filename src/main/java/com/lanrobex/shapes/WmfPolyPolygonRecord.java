/*
 * Reads a poly-polygon record: a polygon count, then one point count per polygon, then each
 * polygon's points as short coordinate pairs, and stores the counts and point arrays in the
 * inherited pointCounts and points fields.
 */
package com.lanrobex.shapes;

import android.graphics.Point;

import java.io.IOException;

public final class WmfPolyPolygonRecord extends PointListShape {

    public WmfPolyPolygonRecord() {
        super(1336);
    }

    @Override
    public final void write(DataReader reader, int recordDataSize) throws IOException {
        //each sub array length;
        int polygonCount = 0;
        polygonCount = reader.readUnsignedIntAsInt();
        // A negative count, or one larger than recordDataSize, throws before any array is sized
        // from it.
        if (polygonCount < 0 || polygonCount > recordDataSize) {
            throw new IOException("invalid polygon count: " + polygonCount);
        }

        int[] counts = new int[polygonCount];
        Point points[][] = new Point[polygonCount][];
        for (int i = 0; i < polygonCount; i++) {
            counts[i] = reader.readUnsignedIntAsInt();
            if (counts[i] < 0 || counts[i] > recordDataSize) {
                throw new IOException("invalid point count: " + counts[i]);
            }
            points[i] = new Point[counts[i]];
        }

        // Points are read only after the whole count table, since all counts precede any point
        // data.
        for (int i = 0; i < polygonCount; i++) {

            points[i] = reader.readShortPoints(counts[i]);

        }
        this.pointCounts = counts;
        this.points = points;
    }
}
