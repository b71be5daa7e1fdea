/*
 * Stores the text of a horizontal alignment element as a string. Any child element makes
 * createChild throw.
 */
package com.lanrobex.shapes;

public final class HorizontalAlignment extends ElementHandler implements CharacterHandler {
	public String value;

	@Override
	public void setText(String text) {
		value = new String(text);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'ST_AlignHType' sholdn't have child element '" + name + "'!");
	}
}
