package com.lanrobex.shapes;

/**
 * One tab stop of a text ruler record: its position in master units and its alignment code.
 */
public final class ElementItem {

	public final short position;
	public final short alignment;

	public ElementItem(short position, short alignment) {
		this.position = position;
		this.alignment = alignment;
	}
}
