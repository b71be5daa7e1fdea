/*
 * Collects a keyword list: each "value" child becomes a Keyword appended to values in document
 * order, and any other child throws. The list's own xml:lang is kept in language.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Keywords extends ElementHandler {
	public String text;
	public String language;
	public List<Keyword> values;

	public Keywords() {
		// Created eagerly so that createChild can append without a null check; with no value
		// children the list stays empty.
		this.values = new ArrayList<Keyword>();
	}

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String value;
		if ((value = attributes.getValue("")) != null) {
			this.text = new String(value);
		}
		if ((value = attributes.getValue("http://www.w3.org/XML/1998/namespace",
				"lang")) != null) {
			this.language = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("value".equals(localName)) {
			final Keyword object = new Keyword();
			this.values.add(object);
			return object;
		}
		throw new RuntimeException(
				"Element 'CT_Keywords' sholdn't have child element '"
						+ localName + "'!");
	}
}
