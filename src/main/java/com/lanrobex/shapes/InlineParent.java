package com.lanrobex.shapes;

/**
 * Receives the InlineContainer that a SmartTagParser builds, once its element has been read.
 */
public interface InlineParent {
	void accept(InlineContainer value);
}
