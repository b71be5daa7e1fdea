package com.lanrobex.shapes;

/**
 * Receives the del mark of a table row.
 */
public interface TrackedDeleteListener {
	void setHidden();
}
