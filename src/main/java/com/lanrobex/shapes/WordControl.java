/*
 * Reads an embedded control's optional name and shapeid from the WordprocessingML namespace and
 * its id from the relationships namespace, leaving each null when absent. Child elements are
 * rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Control
public final class WordControl extends ElementHandler {
	// attributes
	public String controlName;
	public String shapeId;
	public String relationshipId;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name")) != null) {
			controlName = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeid")) != null) {
			shapeId = new String(value);
		}
		// Only the id in the relationships namespace is read; an id in the main namespace does not
		// fill relationshipId.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id")) != null) {
			relationshipId = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Control' sholdn't have child element '" + qName + "'!");
	}
}
