/*
 * Captures one animation value point: an optional time and formula from attributes, plus an
 * optional val child held in value.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeAnimateValue extends ElementHandler {
	
	/**
	 * Stays "indefinite" when tm is absent; otherwise it holds the attribute text unparsed, so
	 * numeric times remain strings here.
	 */
	public String time = "indefinite";
	public String formula;
	public AnimVariantNode value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if( (v = attributes.getValue("tm")) != null ) {
			this.time = new String(v);
		}
		if( (v = attributes.getValue("fmla")) != null ) {
			this.formula = new String(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "val".equals(qName) ) {
			this.value = new AnimVariantNode();
			return value;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeAnimateValue' sholdn't have child element '" + qName + "'!");
		}
	}
}
