/*
 * Reads a tracked change's id, author and optional date from attributes; the element may not have
 * children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrackChangeElement extends ElementHandler {

	public BigInteger id;
	public String author;
	public Date date;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id");
		// id is required and must be a decimal integer within long range; absent or non-numeric
		// text throws NumberFormatException.
		id = BigInteger.valueOf(Long.parseLong(val));
		val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"author");
		// author is required too: a missing value makes the String constructor throw
		// NullPointerException.
		author = new String(val);
		val = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"date");
		if (val != null)
			date = DateTimeValue.parseDateTime(val);
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_TrackChange' sholdn't have child element '" + name
						+ "'!");
	}
}
