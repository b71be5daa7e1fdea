/*
 * Gathers every cond child into conditions in document order and rejects any other child element.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeConditionList extends ElementHandler {
	
	public List<TimeCondition> conditions = new ArrayList<TimeCondition>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "cond".equals(qName) ) {
			// A new handler per cond, appended before it is returned, so repeated conditions all
			// survive in source order.
			TimeCondition c = new TimeCondition();
			this.conditions.add(c);
			return c;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeConditionList' sholdn't have child element '" + qName + "'!");
		}
	}

}
