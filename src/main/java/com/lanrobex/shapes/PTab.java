/*
 * Copies three attributes, alignment, relativeTo and leader, from a childless element into
 * strings, and rejects children with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PTab extends ElementHandler {

	public String alignment;
	public String relativeTo;
	public String leader;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		// All three attributes are read as required: if one is absent, new String(null) throws
		// NullPointerException, and the fields after it stay unset.
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alignment");
		this.alignment = new String(typeVal);
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "relativeTo");
		this.relativeTo = new String(typeVal);
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
		this.leader = new String(typeVal);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_PTab' sholdn't have child element '" + localName + "'!");
	}

}
