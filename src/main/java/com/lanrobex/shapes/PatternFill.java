package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The pattFill element: a preset pattern drawn in a foreground colour over a background colour.
 */
public final class PatternFill extends ElementHandler {
	public String preset;

	public ColorChoiceElement foreground;

	public ColorChoiceElement background;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		preset = attributes.getValue("prst");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("fgClr".equals(localName)) {
			foreground = new ColorChoiceElement();
			return foreground;
		} else if ("bgClr".equals(localName)) {
			background = new ColorChoiceElement();
			return background;
		} else {
			throw new RuntimeException("Element 'CT_PatternFillProperties' shouldn't have child element '" + localName + "'!");
		}
	}
}
