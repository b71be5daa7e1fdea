/*
 * Holds a template's level attribute and its single time-node list child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeTemplate extends ElementHandler {

	public long level = 0;
	public TimeNodeList timeNodeList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if( (v = attributes.getValue("lvl")) != null ) {
			// Parsed as a decimal long and left at 0 when lvl is absent; non-numeric text such as
			// "x" throws NumberFormatException.
			this.level = Long.parseLong(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "tnLst".equals(qName) ) {
			this.timeNodeList = new TimeNodeList();
			return this.timeNodeList;
		} else {
			throw new RuntimeException("Element 'CT_TLTemplate' sholdn't have child element '" + qName + "'!");
		}
	}

}
