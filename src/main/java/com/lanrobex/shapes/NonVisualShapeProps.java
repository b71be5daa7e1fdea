package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Non-visual shape properties (p:cNvSpPr): whether the shape is a text box, and its locks, read as
 * generic elements.
 */
public final class NonVisualShapeProps extends ElementHandler {

	public boolean textBox;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_textBox = attributes.getValue("txBox");
		textBox = "1".equals(v_textBox) || "true".equals(v_textBox);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
