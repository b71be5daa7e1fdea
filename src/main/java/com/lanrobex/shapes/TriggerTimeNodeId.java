/*
 * Reads the required numeric val attribute of a trigger time-node id and allows no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TriggerTimeNodeId extends ElementHandler {
	
	public long value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Long.parseLong throws NumberFormatException for an absent or non-decimal val, for
		// example "12a".
		this.value = Long.parseLong(attributes.getValue("val"));
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_TLTriggerTimeNodeID' sholdn't have child element '" + qName + "'!");
	}

}
