/*
 * Reads the optional layout attributes of an element, one number and four strings, each left null
 * when absent; children are rejected.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EastAsianLayout extends ElementHandler {

	/**
	 * Filled from the attribute named id, not numId.
	 */
	public BigInteger numId;

	public String combine;

	public String combineBrackets;

	public String vert;

	public String vertCompress;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id")) != null) {
			// Parsed as long and then widened, so a non-numeric value such as "a1" throws
			// NumberFormatException, and so does a number beyond long range.
			this.numId = BigInteger.valueOf(Long.parseLong(v));
		}
		// The remaining attributes are stored as raw text with no check against allowed values.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"combine")) != null) {
			this.combine = new String(v);
		}
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"combineBrackets")) != null) {
			this.combineBrackets = new String(v);
		}
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"vert")) != null) {
			this.vert = new String(v);
		}
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"vertCompress")) != null) {
			this.vertCompress = new String(v);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_EastAsianLayout' sholdn't have child element '"
				+ localName + "'!");
	}
}
