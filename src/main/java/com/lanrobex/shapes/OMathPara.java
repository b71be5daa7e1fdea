/*
 * Collects a math paragraph, made of an optional properties handler and the math zones it
 * contains, kept in document order. The parser calls createChild for each nested element and fills
 * whatever handler comes back, and any other child name throws.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OMathPara extends ElementHandler {
	public OMathParaPr oMathParaPr;
	public List<OMath> oMathCollection = new ArrayList<OMath>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		if ("oMathParaPr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// A second oMathParaPr replaces the first, so only the last one is kept.
			return this.oMathParaPr = new OMathParaPr();
		} else if ("oMath".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// Every oMath is appended rather than replaced, so the list keeps all zones in the
			// order they appeared, and it is empty when there are none.
			OMath oMath = new OMath();
			this.oMathCollection.add(oMath);
			return oMath;
		} else {
			throw new RuntimeException(
					"Element 'CT_OMathPara' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
