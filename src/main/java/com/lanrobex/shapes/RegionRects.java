/*
 * Reads a region's header, bounding rectangle and rectangle list from a DataReader into public
 * fields.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegionRects {

	public RegionRects(DataReader dr) throws IOException {
		int rgrecsize = dr.readInt();
		int region_rect_id = dr.readInt();

		this.count = dr.readInt();
		int size = dr.readInt();

		if (this.count < 0) {
			throw new IOException("Invalid region rectangle count: " + this.count);
		}

		this.bounds = dr.readRect();

		// The capacity cap stops a large count from reserving everything up front; the list still
		// grows as needed.
		List<Rect> list = new ArrayList<Rect>(Math.min(this.count, 1024));
		for (int i = 0; i < count; i++) {
			list.add(dr.readRect());
		}
		this.rects = list.toArray(new Rect[list.size()]);
	}

	private int count;

	public Rect bounds;
	public Rect[] rects;
}
