/*
 * Describes one timing condition: event and delay text from attributes, plus at most one kept
 * handler each for the target, time-node and runtime-node children. A repeated child replaces the
 * earlier handler.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeCondition extends ElementHandler {
	
	public String event;
	/**
	 * Like event, this stays null when its attribute is absent and keeps the raw text, with no
	 * numeric parsing.
	 */
	public String delay;
	public TimeTargetElement target;
	public TriggerTimeNodeId timeNode;
	public TriggerRuntimeNode runtimeNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if( (v = attributes.getValue("evt")) != null ) {
			this.event = new String(v);
		}
		if( (v = attributes.getValue("delay")) != null ) {
			this.delay = new String(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "tgtEl".equals(qName) ) {
			this.target = new TimeTargetElement();
			return this.target;
		} else if( "tn".equals(qName) ) {
			this.timeNode = new TriggerTimeNodeId();
			return this.timeNode;
		} else if( "rtn".equals(qName) ) {
			this.runtimeNode = new TriggerRuntimeNode();
			return this.runtimeNode;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeCondition' sholdn't have child element '" + qName + "'!");
		}
	}

}
