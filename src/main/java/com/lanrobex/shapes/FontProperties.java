package com.lanrobex.shapes;

/**
 * The properties of one font table entry: name (1700), family, pitch, panose (1704), signature
 * (1705) and embedded ranges.
 */
public final class FontProperties extends SparsePropertySet {

	public final void put(int id, Property value) {
		setProperty(id, value);
	}
}
