/*
 * Polygon record that reads its points from a DataReader and draws them as a closed path.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class PolygonShape extends PolyRecord {

	public PolygonShape()
	{
		super(3);
	}

	public PolygonShape(int id) {
		super(id);
	}
	
	@Override
	public final void draw(RenderTarget g) {
		// Needs at least two points. The path uses the target's fill type, closes back to the
		// first point, and goes to drawPathWithFlag, drawPath and appendPath in that order.
		super.draw(g);
        Point[] points = getPoints();
        if (points.length > 1) {
            Path path = new Path();
            path.setFillType(g.getFillType());
            path.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < points.length; ++i) {
                path.lineTo(points[i].x, points[i].y);
            }
            path.close();
            g.drawPathWithFlag(path, true);
            g.drawPath(path, true);
            appendPath(g, path);
        }
	}

	@Override 
	public void write(DataReader raf, int len) throws IOException
	{	
		super.readPoints(raf);
	}
}
