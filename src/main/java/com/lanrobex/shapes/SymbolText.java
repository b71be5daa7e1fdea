package com.lanrobex.shapes;

/**
 * An operator symbol (an integral or n-ary sign) with the run properties it is drawn with.
 */
public final class SymbolText {

	public String text;
	public PropertyRegistry context;

	public SymbolText(String text, PropertyRegistry context) {
		this.text = text;
		this.context = context;
	}
}
