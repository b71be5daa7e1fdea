/*
 * Gathers every tav child into values in document order and rejects any other child element.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeAnimateValueList extends ElementHandler {
	
	public List<TimeAnimateValue> values = new ArrayList<TimeAnimateValue>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "tav".equals(qName) ) {
			// Each tav gets its own handler, appended before it is returned, so duplicates all
			// survive and list order matches source order.
			TimeAnimateValue v = new TimeAnimateValue();
			this.values.add(v);
			return v;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeAnimateValueList' sholdn't have child element '" + qName + "'!");
		}
	}

}
