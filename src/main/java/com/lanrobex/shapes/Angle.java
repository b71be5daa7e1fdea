/*
 * Leaf handler that parses the required "val" attribute as an int and keeps the ColorTransform
 * passed to its constructor.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Angle extends ElementHandler {

	public int value;

	public ColorTransform parent;

	public Angle(ColorTransform parent) {
		this.parent = parent;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("val");
		// A missing or non-integer value throws NumberFormatException here.
		this.value = Integer.parseInt(str);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_Angle' sholdn't have child element '" + localName + "'!");
	}
}
