/*
 * Reads a clip region from a record stream and applies it to a render target. write must run
 * first: it sets the combine mode and, only when the region data size exceeds 8, the rectangles
 * that draw turns into a clip path.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.io.IOException;

/**
 * Clip region record (type 75): reads the region data size, the region mode and,
 * when the data size is larger than 8, the region bounds and rectangles.
 */
public final class ClipRegionDrawable extends ClipRegionRecord {

	private RegionRects clip;

	public ClipRegionDrawable() {
		super(75, Region.Op.UNION);
	}

	@Override
	public void draw(RenderTarget target) {
		// No region read, or one without bounds, clears the clip instead of clipping.
		if (clip == null || clip.bounds == null) {
			target.reset();
			return;
		}

		final Path path = new Path();
		// Every rectangle is added clockwise, so under winding fill the clipped area is the union
		// of all of them plus the bounds.
		path.setFillType(Path.FillType.WINDING);
		for (final Rect r : clip.rects) {
			if (r != null) {
				path.addRect(r.left, r.top, r.right, r.bottom, Path.Direction.CW);
			}
		}
		path.addRect(clip.bounds.left, clip.bounds.top, clip.bounds.right, clip.bounds.bottom, Path.Direction.CW);
		clipPath(target, path);
	}

	@Override
	public void write(DataReader reader, int size) throws IOException {
		final int rgnDataSize = reader.readInt();
		mode = toRegionOp(reader.readInt());
		// A data size of 8 or less, for example 8, leaves clip null, so draw resets the target.
		clip = rgnDataSize <= 8 ? null : new RegionRects(reader);
	}

	@Override
	public String toString() {
		if (clip == null) {
			return super.toString();
		} else {
			StringBuilder sb = new StringBuilder(super.toString());
			if (clip != null && clip.bounds != null) {
				sb.append(" bounds: ").append(clip.bounds.toShortString()).append(" rects: ");
			}
			if (clip.rects != null) {
				for (Rect r : clip.rects) {
					sb.append(" r: ").append(r.toShortString()).append(";");
				}
			}
			return sb.toString();
		}
	}
}
