/*
 * Holds the properties of a math paragraph, whose only accepted child is jc, stored as an OMathJc;
 * createChild throws for anything else.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OMathParaPr extends ElementHandler {
	public OMathJc jc;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		if ("jc".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// A repeated jc replaces the earlier one, and jc stays null if absent.
			return this.jc = new OMathJc();
		} else {
			throw new RuntimeException(
					"Element 'CT_OMathParaPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
