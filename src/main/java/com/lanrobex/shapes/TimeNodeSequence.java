/*
 * Reads a sequence time node's concurrency flag and its previous and next action strings. It then
 * keeps the node's common time node and its previous and next condition lists, one handler each.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeNodeSequence extends ElementHandler {
	
	public boolean concurrent;
	public String previousAction;
	public String nextAction;
	public CommonTimeNode commonTimeNode;
	/**
	 * Null until a prevCondLst child appears; a repeated list replaces the earlier one rather than
	 * merging with it.
	 */
	public TimeConditionList previousConditions;
	public TimeConditionList nextConditions;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if( (v = attributes.getValue("concurrent")) != null ) {
			// Accepts "true" in any case or "1" as true; "0", "false" or any other text gives
			// false, and an absent attribute leaves the default false.
			this.concurrent = Boolean.parseBoolean(v) || "1".equals(v);
		}
		if( (v = attributes.getValue("prevAc")) != null ) {
			this.previousAction = new String(v);
		}
		if( (v = attributes.getValue("nextAc")) != null ) {
			this.nextAction = new String(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "cTn".equals(qName) ) {
			this.commonTimeNode = new CommonTimeNode();
			return this.commonTimeNode;
		} else if( "prevCondLst".equals(qName) ) {
			this.previousConditions = new TimeConditionList();
			return this.previousConditions;
		} else if( "nextCondLst".equals(qName) ) {
			this.nextConditions = new TimeConditionList();
			return this.nextConditions;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeNodeSequence' sholdn't have child element '" + qName + "'!");
		}
	}

}
