package com.lanrobex.shapes;

/**
 * One style entry of a record list.
 */
public final class ContainerEntry {
	public ShapeStyle style;

	public ContainerEntry(ShapeStyle style) {
		this.style = style;
	}
}
