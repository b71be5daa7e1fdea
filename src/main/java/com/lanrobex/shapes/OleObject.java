/*
 * Reads optional original width and height numbers from an object element and accepts exactly one
 * kind of child, control, for which it builds a WordControl; any other child throws.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OleObject extends ElementHandler {

	public BigInteger originalWidth;
	public BigInteger originalHeight;
	public WordControl control;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dxaOrig")) != null) {
			this.originalWidth = BigInteger.valueOf(Long.parseLong(typeVal));
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dyaOrig")) != null) {
			this.originalHeight = BigInteger.valueOf(Long.parseLong(typeVal));
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Only one field holds the control handler, so a second control child replaces the earlier
		// WordControl.
		if ("control".equals(localName)) {
			this.control = new WordControl();
			return this.control;
		} else {
			throw new RuntimeException("Element 'CT_Object' sholdn't have child element '" + localName + "'!");
		}
	}

}
