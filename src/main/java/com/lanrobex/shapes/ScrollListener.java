package com.lanrobex.shapes;

/**
 * Told when a view scrolls; the argument says whether the scroll reached its end.
 */
public interface ScrollListener {

	/**
	 * Listens to nothing; views hold it instead of null.
	 */
	ScrollListener NONE = new ScrollListener() {
		@Override
		public void onScrollChanged(boolean reachedEnd) {
		}
	};

	void onScrollChanged(boolean reachedEnd);
}
