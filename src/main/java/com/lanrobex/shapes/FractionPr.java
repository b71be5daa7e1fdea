/*
 * Holds a fraction's properties: a type child, parsed by FractionKind, and control properties.
 * Both are matched by name in the Office math namespace and stored as the handler that createChild
 * returns.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FractionPr extends ElementHandler {
	
	public FractionKind type;
	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("type").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return type = new FractionKind();
		}
		if (("ctrlPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return controlProperties = new ControlPr();
		}
		// Any other child throws, and a repeated type or ctrlPr replaces the earlier one.
		throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
