/*
 * Reads numbering settings from a property bag: the number format from property 2101 and the start
 * value from 2103, each returning null when the bag lacks that entry.
 */
package com.lanrobex.shapes;

import javax.annotation.CheckForNull;

public final class NumberingPropertiesGetter {

	private PropertyBag properties;

	public NumberingPropertiesGetter(PropertyBag properties) {
		this.properties = properties;
	}

	public final @CheckForNull Kind getNumberFormat() {
		EnumValue f = (EnumValue) properties.get(2101);
		if (f != null) {
			return (Kind) f.getValue();
		} else {
			return null;
		}
	}

	public final @CheckForNull Integer getStartAt() {
		IntValue2 d = (IntValue2) properties.get(2103);
		if (d != null) {
			return d.getValue();
		} else {
			return null;
		}
	}
}
