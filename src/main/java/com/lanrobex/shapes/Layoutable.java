package com.lanrobex.shapes;

/**
 * A piece of laid-out text that covers a range of a story.
 */
public interface Layoutable {
	int getStart();

	int getEnd();

	/**
	 * Lets the layout draw and lay out lines from now on.
	 */
	void activate();
}
