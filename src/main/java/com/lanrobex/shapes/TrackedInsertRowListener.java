package com.lanrobex.shapes;

/**
 * Receives the ins mark of a table row.
 */
public interface TrackedInsertRowListener {
	void setHeaderFlag();
}
