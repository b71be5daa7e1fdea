package com.lanrobex.shapes;

/**
 * The properties of one document section (ids 300 to 399): page size and margins, columns,
 * header and footer references, note settings.
 */
public final class DocumentDefaults extends SparsePropertySet {

	/**
	 * Header reference keys for the default, even and first page headers.
	 */
	public static final int[] borderKeys = { 319, 321, 320 };

	/**
	 * Footer reference keys for the default, even and first page footers.
	 */
	public static final int[] shadingKeys = { 322, 324, 323 };
}
