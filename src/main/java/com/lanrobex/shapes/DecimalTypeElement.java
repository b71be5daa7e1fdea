/*
 * Parses a leaf element's character data into an exact BigDecimal; no attributes are read and any
 * child element throws RuntimeException.
 */
package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DecimalTypeElement extends ElementHandler implements
		CharacterHandler {

	public BigDecimal decimal;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'decimalType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Keeps the written scale, so "1.50" stays 1.50 with scale 2; bad text throws
		// NumberFormatException and null text throws NullPointerException.
		decimal = new BigDecimal(text);
	}
}
