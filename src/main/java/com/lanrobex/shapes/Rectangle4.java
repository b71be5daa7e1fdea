/*
 * An integer rectangle with its position and size in public fields. The fields are widened to
 * doubles through the accessors that RectangleBase uses for hashing and that other RectangleBase
 * instances use when comparing against it.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class Rectangle4 extends RectangleBase implements Serializable {
	public int height;
	public int width;
	public int x;
	public int y;

	public Rectangle4() {
		this(0, 0, 0, 0);
	}

	public Rectangle4(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		width = w;
		height = h;
	}

	@Override
	public boolean equals(Object obj) {
		// The result is true only when another Rectangle4 matches x, y, width and height.
		boolean z = false;

		if (!(obj instanceof Rectangle4)) {
			super.equals(obj);
		} else {
			Rectangle4 r = (Rectangle4) obj;
			if (x == r.x && y == r.y && width == r.width && height == r.height) {
				z = true;
			} else {
				z = false;
			}
		}
		if (z) {
			return true;
		}
		return false;
	}

	/**
	 * These accessors widen the int fields to double for RectangleBase, which compares and hashes
	 * through them.
	 */
	@Override
	public double height() {
		return height;
	}

	@Override
	public double width() {
		return width;
	}

	@Override
	public double x() {
		return x;
	}

	@Override
	public double y() {
		return y;
	}

	@Override
	public String toString() {
		// Example: "com.lanrobex.shapes.Rectangle4[x=1,y=2,width=3,height=4]".
		String name = getClass().getName();
		int i = x;
		int j = y;
		int k = width;
		int l = height;
		StringBuilder sb = new StringBuilder(java.lang.String.valueOf(name));
		StringBuilder append = sb.append("[x=");
		StringBuilder append2 = append.append(i);
		StringBuilder append3 = append2.append(",y=");
		StringBuilder append4 = append3.append(j);
		StringBuilder append5 = append4.append(",width=");
		StringBuilder append6 = append5.append(k);
		StringBuilder append7 = append6.append(",height=");
		StringBuilder append8 = append7.append(l);
		StringBuilder append9 = append8.append("]");
		String string = append9.toString();
		return string;
	}

}
