/*
 * Holds a ruby element's properties block and two RubyContent parts. The rt and rubyBase parts
 * share a type but are kept in separate fields.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Ruby extends ElementHandler {

	public RubyPr rubyPr;
	public RubyContent rt;
	public RubyContent rubyBase;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String name) {
		// A repeated child overwrites the field set by the earlier one.
		if ("rubyPr".equals(name))	{
			rubyPr = new RubyPr();
			return rubyPr;
		} else if ("rt".equals(name)) {
			rt = new RubyContent();
			return rt;
		} else if ("rubyBase".equals(name)) {
			rubyBase = new RubyContent();
			return rubyBase;
		} else {
			throw new RuntimeException("Element 'CT_Ruby' sholdn't have child element '" + name + "'!");
		}
	}

}
