package com.lanrobex.shapes;

/**
 * A piece of laid-out text that covers a range of a story.
 */
public interface Layoutable {
	int getStart();

	int getEnd();
}
