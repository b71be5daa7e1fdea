/*
 * Wraps a property set used as a style; two style properties are equal when their sets are equal
 * under the set's own equals method.
 */
package com.lanrobex.shapes;

/**
 * Style property.
 */
public class StyleProperty extends Property {

	protected PropertySet2 style;

	public StyleProperty(PropertySet2 style) {
		this.style = style;
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		if (otr instanceof StyleProperty) {
			return style.equals(((StyleProperty) otr).style);
		} else {
			return false;
		}
	}

	public final PropertySet2 getStyle() {
		return style;
	}

	@Override
	public String toString() {
		return "[" + style.toString() + "]";
	}
}
