/*
 * Reads a colour setting: a required val string plus an optional theme colour, tint and shade.
 * Tint and shade hold the attribute text's bytes in the platform default charset, not a parsed
 * number. Child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Color
public final class RunColorElement extends ElementHandler {
	// attributes
	public String value;
	public String themeColor;
	public byte[] themeTint;
	public byte[] themeShade;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// val is required; a missing one makes new String throw NullPointerException before any
		// optional attribute is read.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(value);
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor")) != null) {
			themeColor = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint")) != null) {
			themeTint = new String(value).getBytes();
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade")) != null) {
			themeShade = new String(value).getBytes();
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Color' sholdn't have child element '" + qName + "'!");
	}
}
