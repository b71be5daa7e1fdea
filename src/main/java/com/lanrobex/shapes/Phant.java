/*
 * Builds the node for a phantom math object from a phantPr settings child and an e child, whose
 * content is parsed as an OMathArg.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Phant extends ElementHandler {
	public PhantPr phantPr;
	public OMathArg e;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		if ("phantPr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.phantPr = new PhantPr();
		} else if ("e".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// Reusing OMathArg means the wrapped content follows the same child rules as any other
			// argument. A second e replaces the first.
			return this.e = new OMathArg();
		} else {
			// Any child other than phantPr or e in the math namespace throws.
			throw new RuntimeException(
					"Element 'CT_Phant' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
