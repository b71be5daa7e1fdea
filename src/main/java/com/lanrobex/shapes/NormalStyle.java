package com.lanrobex.shapes;

/**
 * The built-in "Normal" paragraph style, created when a document has no default paragraph style.
 */
public final class NormalStyle extends ReferencedProperties {

	public NormalStyle() {
		name = "Normal";
		builtIn = true;
		setPrimary(true);
		setQFormat(true);
	}
}
