package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * A named text style of a presentation: its properties, with the label (id 1701) as its name.
 */
public final class NamedTextStyle {

	private final ParagraphProperties properties;

	public NamedTextStyle(@Nonnull DocumentContext2 document, @Nonnull ParagraphProperties properties) {
		this.properties = properties;
	}

	/**
	 * The label kept under id 1701, or null when the style has none.
	 */
	public final String getName() {
		TextValue label = (TextValue) properties.getProperty(1701);
		return label == null ? null : label.getValue();
	}
}
