/*
 * Gathers every tmpl child into templates in document order and rejects any other child element.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeTemplateList extends ElementHandler {
	public List<TimeTemplate> templates = new ArrayList<TimeTemplate>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "tmpl".equals(qName) ) {
			// A new handler per tmpl, appended before it is returned, so repeated templates all
			// survive in source order.
			TimeTemplate tmpl = new TimeTemplate();
			this.templates.add(tmpl);
			return tmpl;
		} else {
			throw new RuntimeException("Element 'CT_TLTemplateList' sholdn't have child element '" + qName + "'!");
		}
	}

}
