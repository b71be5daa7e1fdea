/*
 * Accumulates parallel lists of start positions and sizes on top of a Page, then writes each pair
 * as a ParagraphPropTable entry with the size shifted by a caller's offset.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

public final class ChunkBuilder extends Page {
	public IntList sizes = new IntList();
	public IntList starts;
	public int used;

	public ChunkBuilder() {
		this.starts = new IntList();
	}

	/**
	 * Example: with used at 500, a request of 10 gives 512 and fits, while 11 does not.
	 */
	public final boolean fits(int more) {
		return used + more + 2 <= 512;
	}

	@Override
	public final void clear() {
		super.clear();
		used = 0;
		sizes.reset();
		starts.reset();
	}

	public final void writeTo(ParagraphPropTable paraProps, int offset) {
		Assert.assertEquals(starts.getSize(), sizes.getSize());
		for (int i = 0; i < sizes.getSize(); ++i) {
			paraProps.addEntry(starts.get(i), offset + sizes.get(i));
		}
	}
}
