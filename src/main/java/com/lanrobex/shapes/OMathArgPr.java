/*
 * Holds the properties element of a math argument, whose only accepted child is argSz, returned as
 * an Integer2Type for the parser to fill; any other child makes createChild throw.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OMathArgPr extends ElementHandler {
	public Integer2Type argSz;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		if ("argSz".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// A repeated argSz replaces the earlier handler, and the field stays null if none
			// appears.
			return this.argSz = new Integer2Type();
		} else {
			throw new RuntimeException(
					"Element 'CT_OMathArgPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
