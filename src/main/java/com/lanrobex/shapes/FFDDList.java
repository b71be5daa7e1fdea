/*
 * Reads a form drop-down list: two single numeric children and a list of entries kept in document
 * order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFDDList extends ElementHandler {

	/**
	 * Single fields: a second result or default child replaces the first handler.
	 */
	public DecimalNumber result;

	public DecimalNumber defaultValue;

	/**
	 * Entries keep document order, so an entry's position in this list is its position in the
	 * drop-down.
	 */
	public List<StringElement> listEntries = new ArrayList<StringElement>();

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("result".equals(localName)) {
			this.result = new DecimalNumber();
			return this.result;
		} else if ("default".equals(localName)) {
			this.defaultValue = new DecimalNumber();
			return this.defaultValue;
		} else if ("listEntry".equals(localName)) {
			final StringElement listEntry = new StringElement();
			this.listEntries.add(listEntry);
			return listEntry;
		}
		throw new RuntimeException("Element 'CT_FFDDList' sholdn't have child element '"
				+ localName + "'!");
	}
}
