package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An scrgbClr element: red, green and blue in thousandths of a percent. Colour transform children (tint, lumMod ...) are accepted and not kept.
 */
public final class ScrgbColor extends ElementHandler {
	public int red;
	public int green;
	public int blue;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		red = Integer.parseInt(attributes.getValue("r"));
		green = Integer.parseInt(attributes.getValue("g"));
		blue = Integer.parseInt(attributes.getValue("b"));
	}

	@Override
	public ElementHandler createChild(String localName) {
		return new ElementHandler() {
		};
	}
}
