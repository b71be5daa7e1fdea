/*
 * Turns a leaf element's character data into a boolean; attributes are ignored and any child
 * element throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BooleanTypeElement extends ElementHandler implements
		CharacterHandler {

	public boolean flag;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'booleanType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// True for "true" in any letter case or for exactly "1"; "0", "false", " 1" and null all
		// give false.
		flag = Boolean.parseBoolean(text) || "1".equals(text);
	}
}
