/*
 * Reads the required val attribute as text; the element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TriggerRuntimeNode extends ElementHandler {
	
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// If val is absent, new String(null) throws NullPointerException and the parse stops.
		this.value = new String( attributes.getValue("val") );
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_TLTriggerRuntimeNode' sholdn't have child element '" + qName + "'!");
	}

}
