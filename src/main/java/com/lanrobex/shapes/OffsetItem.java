package com.lanrobex.shapes;

import java.util.List;

public interface OffsetItem {
	/**
	 * Items must be in ascending offset order.
	 */
	final class Search {
		/**
		 * Binary search a list of items ordered by offset to find target's position
		 *
		 * @param target    offset to search for
		 * @param container list to search
		 * @return index of the last item whose offset is not greater than the target, or 0
		 */
		public static int search(
				final int target, final List<? extends OffsetItem> container) {
			// Invariant: items up to low have offset <= target, items from high on are greater.
			// Offsets {0, 10, 20} with target 15 give 1.
			int high = container.size();
			int low = -1;
			while (high - low > 1) {
				final int probe = (high + low) / 2;
				int offset = container.get(
						Math
								.min(container.size() - 1,
										Math.max(0, probe))).getOffset();
				if (offset > target) {
					high = probe;
				} else {
					low = probe;
				}
			}
			// An empty list, or a target below every offset, also yields 0.
			if (low < 0) {
				// minimum index is 0;
				return 0;
			} else {
				return low;
			}
		}
	}

	int getOffset();
}
