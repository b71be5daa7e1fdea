package com.lanrobex.shapes;

/**
 * Resolves the character properties at a position of a story: its direct formatting, then its
 * styles, then the defaults.
 */
public abstract class RunPropertyResolver {
	/** The document the properties are read in; it gives the styles and the run defaults. */
	protected DocumentContext context;

	/**
	 * The value in effect, defaults included.
	 */
	public abstract Property getProperty(int id);

	/**
	 * The value set by direct formatting or a style, or null.
	 */
	public abstract Property findProperty(int id);

	public abstract boolean hasDirectFormatting();

	/**
	 * The document's default run property, else the built-in default, else null.
	 */
	protected Property getDefaultProperty(int id) {
		Property value = null;
		if (context != null && context.getDocumentProperties() != null) {
			value = context.getDocumentProperties().getProperty(id);
		}
		return value != null ? value : RunProperties.DEFAULT.getProperty(id);
	}

	/**
	 * The property as the style, or a style it is based on, sets it; null without a style.
	 */
	protected Property getStyleProperty(Style2 style, int id) {
		return getStyleProperty(context, style, id);
	}

	/**
	 * The property as the style sets it among its flags, run properties and paragraph properties,
	 * else as the styles it is based on set it; null without a style.
	 */
	static Property getStyleProperty(DocumentContext context, Style2 style, int id) {
		while (style != null) {
			Property value = style.findProperty(id);
			if (value == null && style instanceof AnchoredRun && ((AnchoredRun) style).getStyle() != null) {
				value = ((AnchoredRun) style).getStyle().get(id);
			}
			if (value == null && style instanceof ReferencedProperties && ((ReferencedProperties) style).getProperties() != null) {
				value = ((ReferencedProperties) style).getProperties().get(id);
			}
			if (value != null) {
				return value;
			}
			StyleSheet styles = context == null ? null : context.getRelations();
			style = styles == null ? null : styles.getStyle(style.getBaseStyleIndex());
		}
		return null;
	}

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
