/*
 * Reads the st and end attributes of a slide range into longs; no children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class IndexRange extends ElementHandler {
	public static final String tag = "sldRg";

	/**	First slide */
	public static final String aName_start = "st";

	/**	Last slide*/
	public static final String aName_end = "end";

	/**	First slide */
	public long start;

	/**	Last slide*/
	public long end;


	public IndexRange() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String start = attributes.getValue(aName_start);
		// Both attributes are required: a missing or non-numeric value throws
		// NumberFormatException. For st="2" end="5", start is 2 and end is 5.
		this.start = Long.parseLong(start);
		String end = attributes.getValue(aName_end);
		this.end = Long.parseLong(end);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_IndexRange' sholdn't have child element '" + elementName + "'!");
	}
}
