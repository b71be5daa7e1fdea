/*
 * Holds raster data read from a DataReader in a fixed field order, with each subclass setting the
 * byte width of one entry through unitSize.
 */
package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class RasterData {

	protected abstract int unitSize();

	private Rect bounds;

	public Point origin;
	public int depth;
	public byte[] pixels;
	public int[] lengths;
	public int total;
	public String label;
	private int offsetY;
	private float scale;
	private int offsetX;
	public boolean enabled = false;
	public Rect clip = null;

	public RasterData() {
		scale = 1;
	}

	public String getLabel() {
		return label;
	}

	public final void read(DataReader reader) throws IOException {
		origin = reader.readPoint();
		// number of entries; also sizes the pixel data and the lengths table
		int cb = reader.readInt();
		int unit = unitSize();
		// Rejects counts that are negative, or whose byte size cb*unit would overflow int, before
		// any buffer is sized.
		if (cb < 0 || (unit > 0 && cb > Integer.MAX_VALUE / unit)) {
			throw new IOException("Invalid entry count: " + cb);
		}
		offsetY = reader.readInt();
		depth = reader.readInt();
		bounds = reader.readRect();
		offsetX = reader.readInt();

		pixels = reader.readBytes(cb * unitSize());
		// skip padding up to the next 4-byte boundary
		if (cb * unitSize() % 4 != 0) {
			// Example: 3 entries of 2 bytes give 6 bytes, so 2 padding bytes are skipped before
			// the lengths table.
			for (int i = 0; i < 4 - (cb * unitSize()) % 4; i++) {
				reader.skip();
			}
		}

		lengths = new int[cb];
		total = 0;
		for (int i = 0; i < cb; i++) {
			lengths[i] = reader.readInt();
			total += lengths[i];
		}
	}
}
