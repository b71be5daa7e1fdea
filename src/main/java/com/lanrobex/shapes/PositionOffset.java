/*
 * Stores the integer text of a position offset element in value, which stays null until setText
 * runs. Any child element makes createChild throw.
 */
package com.lanrobex.shapes;

public final class PositionOffset extends ElementHandler implements CharacterHandler {
	public Integer value;

	@Override
	public void setText(String text) {
		// Throws NumberFormatException on a non-integer value such as "12.5".
		value = Integer.parseInt(text);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '" + name + "'!");
	}
}
