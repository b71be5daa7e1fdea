package com.lanrobex.shapes;

/**
 * A decimal number attribute such as w:val="240".
 */
public final class IntAttribute extends AttributeValue<Integer> {

	public IntAttribute() {
	}

	public IntAttribute(String text) throws XmlParseException {
		setFromString(text);
	}

	/**
	 * A null text leaves the value unset; text that is not a number throws.
	 */
	public final void setFromString(String text) throws XmlParseException {
		if (text == null) {
			return;
		}
		try {
			setValue(Integer.valueOf(Integer.parseInt(text.trim())));
		} catch (NumberFormatException e) {
			throw new XmlParseException();
		}
	}

	public final void parse(String text) throws XmlParseException {
		setFromString(text);
	}

	public final Integer getInteger() {
		return getValue();
	}
}
