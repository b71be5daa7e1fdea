package com.lanrobex.shapes;

/**
 * A 512-byte formatting page being filled: the file offsets that bound its runs and the page
 * bytes the offsets are put into.
 */
public final class OffsetPage {
	public final byte[] bytes = new byte[512];
	public final int[] offsets = new int[102];
	public int count;

	public final void add(int offset) {
		offsets[count++] = offset;
	}
}
