/*
 * Captures a field-character marker from WordprocessingML. fldCharType is required, while fldLock
 * and dirty are optional and kept as raw strings. Three kinds of child element are stored in their
 * own fields, and any other child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FldChar extends ElementHandler {
	public String fldCharType;
	public String fldLock;
	public String dirty;
	public TextElement fldData;
	public FFData ffData;
	public TrackChangeNumberingElement numberingChange;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// new String(null) throws NullPointerException, so an element without fldCharType fails
		// here.
		this.fldCharType = new String(
				attributes
						.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"fldCharType"));
		String value;
		// An absent optional attribute leaves its field null, and a present value such as "true"
		// or "1" is not converted to a boolean.
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"fldLock")) != null) {
			this.fldLock = new String(value);
		}
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"dirty")) != null) {
			this.dirty = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("fldData".equals(localName)) {
			return this.fldData = new TextElement();
		}
		if ("ffData".equals(localName)) {
			return this.ffData = new FFData();
		}
		if ("numberingChange".equals(localName)) {
			return this.numberingChange = new TrackChangeNumberingElement();
		}
		throw new RuntimeException(
				"Element 'CT_FldChar' sholdn't have child element '" + localName
						+ "'!");
	}
}
