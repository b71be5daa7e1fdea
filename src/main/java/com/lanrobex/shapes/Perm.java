/*
 * Reads a childless element's id as text, not as a number as MarkupRange does, plus an optional
 * displacedByCustomXml; child elements throw.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Perm extends ElementHandler {

	public String id;
	public String displacedByCustomXml;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// The id is kept as a copy of the raw string, so non-numeric ids are accepted here, while
		// a missing id throws NullPointerException.
		this.id = new String(typeVal);
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml")) != null) {
			this.displacedByCustomXml = new String(typeVal);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Perm' sholdn't have child element '" + localName + "'!");
	}

}
