package com.lanrobex.shapes;

/**
 * Looks up a property from the source, falling back to the shared default
 * instance.
 */
public final class PropertyLookup {
	private TableProperties2 source;

	public PropertyLookup(TableProperties2 source) {
		this.source = source;
	}

	@SuppressWarnings("unchecked")
	public <T extends Property2> T lookup(int id) {
		T retVal = (T) source.getProperty(id);
		if (retVal == null)
			retVal = (T) TableProperties2.INSTANCE.getProperty(id);
		return retVal;
	}
}
