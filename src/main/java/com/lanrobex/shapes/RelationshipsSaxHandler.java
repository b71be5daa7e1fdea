/*
 * Parses a relationships document with a stack of element handlers matching the open XML elements.
 * The document element must be Relationships and becomes the root; each nested start tag obtains a
 * child handler from the handler on top, lets it read its attributes and pushes it, while end tags
 * pop one level. Any RuntimeException prints the open handlers and is rethrown.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RelationshipsSaxHandler extends BaseSaxHandler {
	public RelationshipsSaxHandler() {
		this.stack = new Stack<ElementHandler>();
	}

	/**
	 * The Relationships element read, or null before parsing.
	 */
	public final Relationships getRelationships() {
		return (Relationships) this.root;
	}
	
	@Override
	public final void onStartElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		final String name = localName(localName, qName);
		if (!"".equals(name)) {
			try {
				if (this.stack.isEmpty()) {
					// A second document element would find root already set, so it is refused.
					if (this.root != null) {
						throw new RuntimeException("What happen?");
					}
					if ("Relationships".equals(name)) {
						this.root = new Relationships();
						this.stack.push(this.root);
					} else {
						throw new RuntimeException(localName);
					}
				} else {
					final ElementHandler parent = this.stack.peek();
					final ElementHandler child = parent.createChild(uri, name);
					child.readAttributes(attributes);
					this.stack.push(child);
					return;
				}
				this.root.readAttributes(attributes);
			} catch (RuntimeException e) {
				// Stack iterates from the bottom, so the root prints first and the innermost
				// handler last.
				for (final ElementHandler h : this.stack) {
					System.out.println(h);
				}
				throw e;
			}
		}
	}

	@Override
	public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
		final String name = localName(localName, qName);
		if (!"".equals(name)) {
			this.stack.pop();
		}
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) throws SAXException {
		if (CharacterHandler.class.isAssignableFrom(this.stack.peek().getClass())) {
			final String text = new String(ch, start, length);
			((CharacterHandler) this.stack.peek()).setText(text);
		}
	}

	private static String localName(final String localName, final String qName) {
		if (localName != null && !"".equals(localName)) {
			return localName;
		} else {
			if (qName != null) {
				return qName.substring(qName.indexOf(':') + 1);
			} else {
				// Returning "" makes both start and end handling skip the event, keeping pushes
				// and pops balanced.
				return "";
			}
		}
	}
}
