/*
 * Reads one slide id entry: a numeric id, a relationship id, and an optional extLst child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideIdListEntry extends ElementHandler {

	public long slideId;

	public String relationshipId;

	public PresentationExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Both ids are required: without id, parsing throws NumberFormatException, and without the
		// relationship id, the String copy throws NullPointerException.
		slideId = Long.parseLong(attributes.getValue("id"));
		// Matched by namespace URI and local name, so any prefix bound to that namespace works,
		// while the plain id above is matched by its qualified name.
		String tmpValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		relationshipId = new String(tmpValue);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_SlideIdListEntry' sholdn't have child element '" + localName + "'!");
		}
	}

}
