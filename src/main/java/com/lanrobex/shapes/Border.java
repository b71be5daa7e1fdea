/*
 * Reads a border definition from WordprocessingML attributes: a required val string and optional
 * color, theme colour, tint, shade, size, spacing, shadow and frame settings. Each optional field
 * stays null when its attribute is absent, so readers must null-check it. Child elements are
 * rejected.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Border
public final class Border extends ElementHandler {
	// attributes
	public String value;
	public String color;
	public String themeColor;
	public byte[] themeTint, themeShade;
	public BigInteger size;
	public BigInteger space;
	public String shadow, frame;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// This local shadows the value field, which is why the field is written through
		// this.value.
		String value;
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(value);
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color")) != null) {
			color = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor")) != null) {
			themeColor = new String(value);
		}
		// themeTint and themeShade keep the attribute's characters as bytes in the platform
		// default charset rather than a parsed number, so two characters of text give a two-byte
		// array.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint")) != null) {
			themeTint = new String(value).getBytes();
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade")) != null) {
			themeShade = new String(value).getBytes();
		}
		// sz and space go through Long.parseLong, so non-integer text throws NumberFormatException
		// and leaves the later fields unset.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz")) != null) {
			size = BigInteger.valueOf(Long.parseLong(value));
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space")) != null) {
			space = BigInteger.valueOf(Long.parseLong(value));
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow")) != null) {
			shadow = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame")) != null) {
			frame = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Border' sholdn't have child element '" + qName + "'!");
	}
}
