/*
 * Holds an integer width and height that compare by value and print as the class name followed by
 * both fields.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class Dimension extends CloneableObject implements Serializable {
	public int height;
	public int width;

	public Dimension() {
		this(0, 0);
	}

	public Dimension(int w, int h) {
		width = w;
		height = h;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Dimension)) {
			return false;
		}
		Dimension d = (Dimension) obj;
		// Fails the instanceof test for null or another type, so only a Dimension with the same
		// width and height is equal.
		boolean z = width == d.width && height == d.height ? true : false;
		return Boolean.parseBoolean(String.valueOf(z));
	}

	@Override
	public int hashCode() {
		int sum = width + height;
		// Cantor pairing keeps swapped sizes apart. Width 3, height 4: the sum is 7, 7*8/2 is 28,
		// and adding 3 gives 31. Width 4, height 3 gives 32.
		int height = sum * (sum+1) / 2 + width;
		return height;
	}

	@Override
	public String toString() {
		// Example: "com.lanrobex.shapes.Dimension[width=3,height=4]".
		String name = getClass().getName();
		int i = width;
		int j = height;
		StringBuilder sb = new StringBuilder(java.lang.String.valueOf(name));
		StringBuilder append = sb.append("[width=");
		StringBuilder append2 = append.append(i);
		StringBuilder append3 = append2.append(",height=");
		StringBuilder append4 = append3.append(j);
		StringBuilder append5 = append4.append("]");
		String string = append5.toString();
		return string;
	}
}
