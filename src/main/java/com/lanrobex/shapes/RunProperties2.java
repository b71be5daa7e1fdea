package com.lanrobex.shapes;

/**
 * Resolves the character properties at a position of a story: its direct formatting, then its
 * styles, then the defaults.
 */
public abstract class RunProperties2 {
	/**
	 * The value in effect, defaults included.
	 */
	public abstract Property getProperty(int id);

	/**
	 * The value set by direct formatting or a style, or null.
	 */
	public abstract Property findProperty(int id);

	public abstract boolean hasDirectFormatting();

	public final boolean getBoolean(int id, boolean defaultValue) {
		BooleanProperty prop = (BooleanProperty) getProperty(id);
		return prop == null ? defaultValue : prop.getValue();
	}

	public final int getInt(int id, int defaultValue) {
		IntValue prop = (IntValue) getProperty(id);
		return prop == null ? defaultValue : prop.getValue();
	}

	public final String getString(int id, String defaultValue) {
		StringValue prop = (StringValue) getProperty(id);
		return prop == null ? defaultValue : prop.getValue();
	}
}
