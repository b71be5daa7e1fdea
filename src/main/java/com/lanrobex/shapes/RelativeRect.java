package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A rectangle given as insets from each edge (CT_RelativeRect), in thousandths of a percent; a
 * missing edge is 0.
 */
public final class RelativeRect extends ElementHandler {
	public int left;
	public int top;
	public int right;
	public int bottom;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		left = parse(attributes.getValue("l"));
		top = parse(attributes.getValue("t"));
		right = parse(attributes.getValue("r"));
		bottom = parse(attributes.getValue("b"));
	}

	private static int parse(String value) {
		return value == null ? 0 : Integer.parseInt(value);
	}
}
