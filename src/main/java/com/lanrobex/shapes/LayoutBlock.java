package com.lanrobex.shapes;

/**
 * Base of a text layout: the text with its property runs that it lays out.
 */
public abstract class LayoutBlock {

	protected final ElementPropertySource properties;

	protected LayoutBlock(ElementPropertySource properties) {
		this.properties = properties;
	}
}
