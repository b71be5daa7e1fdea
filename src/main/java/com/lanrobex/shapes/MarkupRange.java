/*
 * Captures a childless element's required numeric id and its optional displacedByCustomXml text,
 * and throws on any child element.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MarkupRange extends ElementHandler {

	public BigInteger id;
	public String displacedByCustomXml;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		this.id = BigInteger.valueOf(Long.parseLong(typeVal));
		// displacedByCustomXml is optional: when getValue returns null the field keeps its default
		// null, so readers of the field see null rather than an empty string.
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml")) != null) {
			this.displacedByCustomXml = new String(typeVal);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_MarkupRange' sholdn't have child element '" + localName + "'!");
	}

}
