package com.lanrobex.shapes;

/**
 * The properties of one paragraph (ids 201 to 219: indents, alignment, tab size, spacing,
 * bullet ...), or of one list level of a text style.
 */
public class PropertySet3 extends PropertyContainer {

	/**
	 * The distance between default tab stops, in EMUs: one inch.
	 */
	public static int getDefaultTabSize() {
		return 914400;
	}
}
