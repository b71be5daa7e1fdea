/*
 * Holds a string reference: a formula element, a cached string-data element and an extension list.
 * Each is created when its child name appears and a repeat replaces it. There are no attributes,
 * and unknown children throw RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StrRef extends ElementHandler
{
	public StringTypeElement formula;
	public StrData strCache;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("f".equals(localName)) {
			return this.formula = new StringTypeElement();
		}
		if ("strCache".equals(localName)) {
			return this.strCache = new StrData();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_StrRef' sholdn't have child element '" + localName + "'!");
	}
}
