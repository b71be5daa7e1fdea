/*
 * Reads four int edges from a DataReader in the order bottom, left, top, right.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class IntRect {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public IntRect(DataReader in) throws IOException {
		bottom = in.readInt();
		left = in.readInt();
		top = in.readInt();
		right = in.readInt();
	}
}
