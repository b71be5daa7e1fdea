/*
 * Reads the font choices of a WordprocessingML run from nine optional attributes in the main
 * namespace, each copied as a raw string into the field of the same name. An absent attribute
 * leaves its field null, so callers must tell "not set" apart from any given value. No child
 * elements are accepted.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Fonts extends ElementHandler {
	public String hint;
	public String ascii;
	public String hAnsi;
	public String eastAsia;
	public String cs;
	public String asciiTheme;
	public String hAnsiTheme;
	public String eastAsiaTheme;
	/**
	 * Filled from the attribute spelled exactly "cstheme"; SAX attribute lookup is case-sensitive,
	 * so any other spelling leaves this field null.
	 */
	public String cstheme;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// Attributes are looked up by namespace URI and local name, so an attribute outside the
		// main namespace is ignored even if its name matches.
		String value;
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"hint")) != null) {
			// Copying into a new String means the field never holds the same instance that the
			// Attributes object returned.
			this.hint = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"ascii")) != null) {
			this.ascii = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"hAnsi")) != null) {
			this.hAnsi = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"eastAsia")) != null) {
			this.eastAsia = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cs")) != null) {
			this.cs = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"asciiTheme")) != null) {
			this.asciiTheme = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"hAnsiTheme")) != null) {
			this.hAnsiTheme = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"eastAsiaTheme")) != null) {
			this.eastAsiaTheme = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cstheme")) != null) {
			this.cstheme = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_Fonts' sholdn't have child element '" + localName
						+ "'!");
	}
}
