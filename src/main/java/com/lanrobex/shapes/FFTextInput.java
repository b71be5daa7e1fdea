/*
 * Holds the four optional child settings of a form text input, each in a single field, and reads
 * no attributes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFTextInput extends ElementHandler {

	public FFTextType type;

	public StringElement defaultValue;

	/**
	 * maxLength is parsed by DecimalNumber, so a non-numeric or missing val in that child throws
	 * during the parse.
	 */
	public DecimalNumber maxLength;

	public StringElement format;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		// A repeated child replaces the earlier handler in its field, since none of these is a
		// list.
		if ("type".equals(localName)) {
			this.type = new FFTextType();
			return this.type;
		} else if ("default".equals(localName)) {
			this.defaultValue = new StringElement();
			return this.defaultValue;
		} else if ("maxLength".equals(localName)) {
			this.maxLength = new DecimalNumber();
			return this.maxLength;
		} else if ("format".equals(localName)) {
			this.format = new StringElement();
			return this.format;
		}
		throw new RuntimeException("Element 'CT_FFTextInput' sholdn't have child element '"
				+ localName + "'!");
	}
}
