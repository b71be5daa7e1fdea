/*
 * Keeps up to three optional language settings, val, eastAsia and bidi, as strings, each null when
 * its attribute is absent. Child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Language
public final class Language extends ElementHandler {
	// attributes
	public String value;
	public String eastAsia;
	public String bidi;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// Each attribute is null-checked on its own, so any subset may be present; with only bidi
		// set, value and eastAsia stay null.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")) != null) {
			this.value = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia")) != null) {
			eastAsia = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bidi")) != null) {
			bidi = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Language' sholdn't have child element '" + qName + "'!");
	}
}
