package com.lanrobex.shapes;

/**
 * The built-in "No List" numbering style.
 */
public final class NoListStyle extends NumberingReference {

	public NoListStyle() {
		name = "No List";
		builtIn = true;
		setSemiHidden(true);
		setUnhideWhenUsed(true);
		setUiPriority(99);
	}
}
