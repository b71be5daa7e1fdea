package com.lanrobex.shapes;

/**
 * Uniform access to properties.
 * Property get for multiple subclasses.
 */
public abstract class PropertyReader {

	public abstract Property getRaw(int id);

	/**
	 * Find property by id.
	 * @return null if not found.
	 */
	public Property findProperty(int id) {
		return getProperty(id);
	}

	/**
	 * NO_VALUE and a missing entry both read as null.
	 */
	public final Property getProperty(int id) {
		Property property = getRaw(id);
		if (property == Property.NO_VALUE) {
			return null;
		}
		return property;
	}

	/**
	 * Same as getProperty, under the name the property writers and resolvers call.
	 */
	public Property get(int id) {
		return getProperty(id);
	}
	
	/**
	 * These typed getters cast, so a property of another class under the id throws
	 * ClassCastException; only unset ids get the default.
	 */
	public final boolean getBoolean(int id, boolean defaultValue) {
		BooleanProperty prop = (BooleanProperty) getProperty(id);
		return (prop == null ? defaultValue : prop.getValue());
	}

	public final int getInt(int id, int defaultValue) {
		IntValue prop = (IntValue) getProperty(id);
		return (prop == null ? defaultValue : prop.getValue());
	}

	public final String getString(int id, String defaultValue) {
		StringValue prop = (StringValue) getProperty(id);
		return (prop == null ? defaultValue : prop.getValue());
	}
	
}
