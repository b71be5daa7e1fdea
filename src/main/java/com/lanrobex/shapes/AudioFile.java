/*
 * Reads a required "link" attribute and allows only an extension list as child, which is created,
 * stored and returned to parse its content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AudioFile extends ElementHandler {
	public String link;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// The lookup uses the relationships namespace URI with the local name, so an unqualified
		// "link" attribute is not found and the String constructor below throws
		// NullPointerException.
		String attributeValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		this.link = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_AudioFile' sholdn't have child element '" + localName + "'!");
		}
	}
}
