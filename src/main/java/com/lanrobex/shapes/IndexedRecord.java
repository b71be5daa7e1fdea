package com.lanrobex.shapes;

/**
 * A record that knows its position among its siblings.
 */
public interface IndexedRecord {

	void setIndex(int index);
}
