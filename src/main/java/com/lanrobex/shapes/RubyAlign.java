package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Specifies the type of alignment of the ruby text.
 * 
 * <p>
 * Complex Type Definition:
 * </p>
 * 
 * <p>
 * <code>
 * &lt;xsd:complexType name="CT_RubyAlign"&gt;
 * &lt;xsd:attribute name="val" type="ST_RubyAlign" use="required"&gt;&lt;/xsd:attribute&gt;
 * &lt;/xsd:complexType&gt;
 * </code>
 * </p>
 */
public final class RubyAlign extends ElementHandler {

	/**
	 * The alignment of the ruby text, as given by the val attribute.
	 */
	public String value;

	/**
	 * The schema marks val as required. If it is absent, getValue returns null and the String
	 * constructor throws NullPointerException.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String valStr = atts.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		
		this.value = new String(valStr);
	}

	/**
	 * CT_RubyAlign allows no children, so every child name throws.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_RubyAlign' sholdn't have child element '" + uri
						+ "'!");
	}
}
