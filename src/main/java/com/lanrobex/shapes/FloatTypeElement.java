package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Leaf element holding a float parsed from its text.
 */
public final class FloatTypeElement extends ElementHandler implements
		CharacterHandler {

	public float floatValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'floatType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Values beyond float range become infinity instead of failing. Non-numeric text throws.
		floatValue = Float.parseFloat(text);
	}
}
