package com.lanrobex.shapes;

/**
 * A key and its value, kept in key order by SortedEntryBuilder.
 */
public final class SortedEntry {

	public String key;
	public String value;
}
