/*
 * Keeps an optional character range and an optional paragraph range for a text target, each parsed
 * by its own range handler; no attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextTargetElement extends ElementHandler {
	
	public IndexRange charRange;
	public IndexRange paragraphRange;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		// A second charRg or pRg replaces the first, so only the last of each is kept.
		if( "charRg".equals(qName) ) {
			this.charRange = new IndexRange();
			return this.charRange;
		} else if( "pRg".equals(qName) ) {
			this.paragraphRange = new IndexRange();
			return this.paragraphRange;
		} else {
			throw new RuntimeException("Element 'CT_TLTextTargetElement' sholdn't have child element '" + qName + "'!");
		}
	}

}
