package com.lanrobex.shapes;

/**
 * A property that holds a nested property set, such as the definition of one list level.
 */
public final class PropertyRef extends StyleProperty {

	public PropertyRef(PropertySet2 properties) {
		super(properties);
	}

	public final PropertySet2 getProperties() {
		return style;
	}

	public final PropertySet2 get() {
		return style;
	}

	public final PropertySet2 getTarget() {
		return style;
	}
}
