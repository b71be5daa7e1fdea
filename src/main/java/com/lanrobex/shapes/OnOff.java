/*
 * Stores the optional val attribute of a childless on/off element as unparsed text, leaving value
 * null when it is absent; child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OnOff extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")) != null) {
			this.value = new String(typeVal);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + localName + "'!");
	}

}
