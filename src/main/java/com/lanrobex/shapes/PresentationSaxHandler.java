/*
 * Parses a presentation properties document by keeping a stack of element handlers that mirrors
 * the open XML elements. The document element must be presentationPr and becomes the root; each
 * later start tag gets a child handler from the stack top, which reads its attributes and is
 * pushed, and each end tag pops one level. Text goes to the top handler if it is a
 * CharacterHandler.
 */
package com.lanrobex.shapes;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationSaxHandler extends BaseSaxHandler {
	public PresentationSaxHandler() {
		this.stack = new Stack<ElementHandler>();
	}
	
	@Override
	public final void onStartElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		final String name = localName(localName, qName);
		if (!"".equals(name)) {
			try {
				if (this.stack.isEmpty()) {
					if (this.root != null) {
						throw new RuntimeException("What happen?");
					}
					if ("presentationPr".equals(name)) {
						this.root = new PresentationProperties();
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
				// Only the root path reaches here; child handlers read their attributes before the
				// early return above.
				this.root.readAttributes(attributes);
			} catch (RuntimeException e) {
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
				// For "p:presentationPr" indexOf gives 1, yielding "presentationPr"; with no colon
				// it gives -1 and the whole qName is kept.
				return qName.substring(qName.indexOf(':') + 1);
			} else {
				return "";
			}
		}
	}
}
