package com.lanrobex.shapes;

/**
 * Receives the SmartTagNode that a SmartTagParser builds, once its element has been read.
 */
public interface InlineParent {
	void accept(SmartTagNode value);
}
