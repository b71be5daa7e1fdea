package com.lanrobex.shapes;

/**
 * The property set that holds nothing, so that every property takes its default. Trees and tables
 * get it where no set was given; it is shared and must not be changed.
 */
public final class DefaultProperties extends SparsePropertySet {
	public static final DefaultProperties DEFAULT = new DefaultProperties();
	public static final DefaultProperties EMPTY = DEFAULT;

	private DefaultProperties() {
	}
}
