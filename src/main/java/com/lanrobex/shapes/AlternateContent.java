/*
 * Collects the children of an alternate-content element. Each Choice child is appended to a list,
 * and a Fallback child is kept in one field. No attributes are read, and any other child name
 * throws RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlternateContent extends ElementHandler
{
	public List<Choice> choices;
	public Fallback fallback;
	public AlternateContent() {
		// The list starts with capacity 0, so choices is empty rather than null when no Choice
		// child appears.
		this.choices = new ArrayList<Choice>(0);
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("Choice".equals(localName)) {
			final Choice choice = new Choice();
			this.choices.add(choice);
			return choice;
		}
		if ("Fallback".equals(localName)) {
			return this.fallback = new Fallback();
		}
		throw new RuntimeException("Element 'CT_AlternateContent' sholdn't have child element '" + localName + "'!");
	}
}
