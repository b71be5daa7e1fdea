package com.lanrobex.shapes;

/**
 * Where a binary Word file's text starts, how many characters it has and the page after it.
 */
public final class BlockRange {
	public int startOffset;
	public int count;
	public int endPage;

	public BlockRange(int startOffset) {
		this.startOffset = startOffset;
	}
}
