package com.lanrobex.shapes;

/**
 * A run content element without text of its own (sym, separator, pgNum, footnoteRef ...). A
 * symbol gives its font and character code.
 */
public class RunSymbol extends ColorNode {
	public String font;
	public String charCode;
}
