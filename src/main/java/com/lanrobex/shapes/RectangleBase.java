/*
 * Gives rectangles value equality on x, y, width and height, read through the accessors, and a
 * hash built from those values truncated to int.
 */
package com.lanrobex.shapes;

public abstract class RectangleBase extends AbstractRectangle {
	@Override
	public boolean equals(Object obj) {
		boolean z = false;
		if (obj == this) {
			z = true;
		} else if (obj instanceof RectangleBase) {
			RectangleBase r2d = (RectangleBase) obj;
			double x2 = x();
			double y2 = y();
			double w2 = width();
			double h2 = height();
			if (x2 == r2d.x() && y2 == r2d.y() && w2 == r2d.width() && h2 == r2d.height()) {
				z = true;
			} else {
				z = false;
			}
		}
		return Boolean.parseBoolean(String.valueOf(z));
	}

	@Override
	public int hashCode() {
		int ix = (int)x();
		int iy = (int)y();
		int iw = (int)width();
		int ih = (int)height();
		// Forms a weighted sum in a long, then XORs its high and low 32 bits. Example: x=1, y=2,
		// w=3, h=4 gives 1+74+129+188 = 392; the high half is 0, so the hash is 392.
		long bits = ix + (37L*iy) + (43L*iw) + (47L*ih);
		int i = (int)bits;
		int i2 = (int)(bits >> 32);
		int high = i ^ i2;
		return high;
	}

}
