/*
 * Keeps one counter array per numbering id, indexed by level, and advances it each time a numbered
 * paragraph is recorded.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts list numbering per numbering id and level.
 */
public final class SpanCache {
	public static final class Cache {
		public final Map<Integer, int[]> entries = new HashMap<Integer, int[]>();		
		
		public final void clear() {
			entries.clear();
		}
		
		public final void recordSpan(ParagraphFormat2 format) {
			int id = format.getNumberingId();
			int level = format.getNumberingLevel();
			int[] value;
			
			if (entries.containsKey(id)) {
				value = entries.get(id);
			} else {
				// On first sight, seeds levels up to level from the tab stops, lowering the
				// current one so the increment leaves it at its seed.
				value = new int[PropertyIds.slots.length];
				int[] stops = format.getTabStops();
				System.arraycopy(stops, 0, value, 0, level + 1);
				value[level]--;
				entries.put(id, value);
			}
			
			for (int i = level + 1; i < value.length; i++) {
				value[i] = 0;
			}
			
			value[level]++;
		}
	}
}
