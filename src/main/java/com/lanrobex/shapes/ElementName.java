/*
 * Holds an optional copied name; matches needs both that name and its argument non-null, since it
 * calls String.compareTo.
 */
package com.lanrobex.shapes;

public final class ElementName {

	public String name = null;

	public ElementName() {
		name = null;
	}

	public ElementName(String nm) {
		name = null;
		if (null != nm) {
			name = new String(nm);
		}
	}

	public final boolean matches(String s) {
		if (0 == name.compareTo(s)) {
			return true;
		}
		return false;
	}

}
