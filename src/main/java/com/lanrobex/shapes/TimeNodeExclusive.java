/*
 * Wraps an exclusive time node that reads no attributes and accepts only a cTn child, stored in
 * commonTimeNode; a repeat replaces it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeNodeExclusive extends ElementHandler {
	
	public CommonTimeNode commonTimeNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "cTn".equals(qName) ) {
			this.commonTimeNode = new CommonTimeNode();
			return this.commonTimeNode;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeNodeExclusive' sholdn't have child element '" + qName + "'!");
		}
	}

}
