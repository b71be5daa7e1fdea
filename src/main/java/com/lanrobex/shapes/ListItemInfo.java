package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * The numbering of a list item: one counter per list level, up to the item's own level.
 */
public final class ListItemInfo {

	public int[] counters;

	@Override
	public String toString() {
		return "ListItemInfo" + Arrays.toString(counters);
	}
}
