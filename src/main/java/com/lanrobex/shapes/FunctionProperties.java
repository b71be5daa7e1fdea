/*
 * Accepts only a ctrlPr child in the Office math namespace, keeps its handler in controlProperties
 * and returns it to be filled. It reads no attributes, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FunctionProperties extends ElementHandler {
	
	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("ctrlPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return controlProperties = new ControlPr();
		}
		throw new RuntimeException("Element 'CT_FuncPr' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
