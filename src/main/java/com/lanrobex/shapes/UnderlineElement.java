/*
 * Reads an underline element's five attributes, all optional, into fields that stay null when an
 * attribute is absent; child elements throw RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnderlineElement extends ElementHandler {

	/**
	 * val, color and themeColor are kept as raw strings with no validation.
	 */
	public String value;
	public String color;
	public String themeColor;
	/**
	 * themeTint and themeShade hold the attribute text encoded with the platform default charset,
	 * not a parsed number; two ASCII characters of text give two bytes.
	 */
	public byte[] themeTint;
	public byte[] themeShade;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		if (val != null)
			value = new String(val);
		val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"color");
		if (val != null)
			color = new String(val);
		val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"themeColor");
		if (val != null)
			themeColor = new String(val);
		val = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"themeTint");
		if (val != null)
			themeTint = new String(val).getBytes();
		val = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"themeShade");
		if (val != null)
			themeShade = new String(val).getBytes();
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_Underline' sholdn't have child element '" + name
						+ "'!");
	}
}
