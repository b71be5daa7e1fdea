package com.lanrobex.shapes;

/**
 * Writes a shape's locks into the records it is saved as.
 */
public interface LocksSink {
	void apply();
}
