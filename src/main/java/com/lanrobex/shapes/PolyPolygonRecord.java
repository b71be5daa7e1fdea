/*
 * Base for records holding several outlines: write reads bounds, the outline count and each
 * outline's point count, then the points through the subclass's readPoints. draw joins one
 * sub-path per outline into a single path with the target's fill type.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class PolyPolygonRecord extends SerializableElement {
	protected int[] pointCounts;
	protected Point points[][];
	protected Rect bounds;

	protected PolyPolygonRecord(int recordType) {
		super(recordType);
	}
	
	protected boolean isClosed(){
		return false;
	}

	@Override
	public final void draw(final RenderTarget rt) {
		Path path=new Path();
		path.setFillType(rt.getFillType());
		for(int k=0;k<pointCounts.length;k++){
			final Path currentPath=new Path();
			currentPath.setFillType(rt.getFillType());
			for (int i=0; i<pointCounts[k]; ++i) {
				Point point = points[k][i];
				if (i<=0)
					currentPath.moveTo(point.x, point.y);
				else
					currentPath.lineTo(point.x, point.y);
			}
			if(isClosed()){
				currentPath.close();
			}
			path.addPath(currentPath);
		}
		// Open outlines also go through drawPath; closed ones only through drawPathWithFlag.
		if (!isClosed()){
			rt.drawPath(path,true);
		}
		rt.drawPathWithFlag(path,true);
	}

	@Override
	public void write(DataReader source, int recordSize) throws IOException {
		bounds = source.readRect();
		int k0=source.readWord();
		source.readWord();
		if (k0 < 0 || k0 > recordSize) {
			throw new IOException("Invalid polygon count: " + k0);
		}
		pointCounts = new int[k0];
		points=new Point[k0][];
		// Summed as a long and capped by recordSize so large counts cannot overflow; e.g. counts 3
		// and 4 in a size-20 record total 7 and pass.
		long totalPoints = 0;
		for(int i=0;i<k0;i++){
			pointCounts[i]=source.readWord();
			totalPoints += pointCounts[i];
			if (pointCounts[i] < 0 || totalPoints > recordSize) {
				throw new IOException("Invalid point count: " + pointCounts[i]);
			}
			points[i]=new Point[pointCounts[i]];
		}
		for(int i=0;i<k0;i++){
			points[i] = readPoints(source,pointCounts[i]);
		}
	}
	
	protected abstract Point[] readPoints(DataReader source, int count) throws IOException;
}
