package com.lanrobex.shapes;

/**
 * One style entry of a record list.
 */
public final class ContainerEntry {
	public TextSpecialInfo style;

	public ContainerEntry(TextSpecialInfo style) {
		this.style = style;
	}
}
