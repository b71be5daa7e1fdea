package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * List numbering while a story is laid out in order.
 */
public final class ListNumbering {
	private ListNumbering() {
	}

	/**
	 * The current counters of each list, nine levels each, by numbering id.
	 */
	public static final class Cache {
		public final Map<Integer, int[]> entries = new HashMap<Integer, int[]>();

		public final void clear() {
			entries.clear();
		}

		/**
		 * Counts the paragraph at its list level: that level goes up by one and the levels below
		 * it start again.
		 */
		public final void recordSpan(ParagraphFormat2 paragraph) {
			int[] counters = entries.get(paragraph.getNumberingId());
			if (counters == null) {
				counters = new int[9];
				entries.put(paragraph.getNumberingId(), counters);
			}
			int level = Math.max(0, Math.min(8, paragraph.getNumberingLevel()));
			counters[level]++;
			for (int i = level + 1; i < counters.length; i++) {
				counters[i] = 0;
			}
		}
	}
}
