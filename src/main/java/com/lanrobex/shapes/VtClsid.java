package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VtClsid extends ElementHandler {
	
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The attribute is looked up under an empty name. If it is absent, new String throws
		// NullPointerException.
		this.value = new String(attributes.getValue(""));
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'ST_ClsidType' sholdn't have child element '" + qName + "'!");
	}

}
