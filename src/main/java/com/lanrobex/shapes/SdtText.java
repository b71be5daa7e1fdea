/*
 * Keeps the optional multiLine attribute of a childless element as unparsed text, null when it is
 * absent; any child element throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtText extends ElementHandler {

	public String multiLine;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String generator;
		if ((generator = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "multiLine")) != null) {
			this.multiLine = new String(generator);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_SdtText' sholdn't have child element '" + localName + "'!");
	}

}
