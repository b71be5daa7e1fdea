package com.lanrobex.shapes;

/**
 * A text attribute such as w:val="Heading1".
 */
public final class StringAttribute extends AttributeValue<String> {

	public StringAttribute() {
	}

	public StringAttribute(String text) {
		setValue(text);
	}

	public final String getString() {
		return getValue();
	}
}
