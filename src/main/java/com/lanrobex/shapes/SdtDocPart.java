/*
 * Builds the children of a document-part element: docPartGallery and docPartCategory become
 * StringElement handlers and docPartUnique an OnOff. Each is stored in its own field and returned
 * so the caller can fill it; no attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDocPart extends ElementHandler {

	public StringElement docPartGallery;
	public StringElement docPartCategory;
	public OnOff docPartUnique;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A repeated child of the same name overwrites the earlier handler instead of adding to
		// it.
		if ("docPartGallery".equals(localName)) {
			this.docPartGallery = new StringElement();
			return this.docPartGallery;
		} else if ("docPartCategory".equals(localName)) {
			this.docPartCategory = new StringElement();
			return this.docPartCategory;
		} else if ("docPartUnique".equals(localName)) {
			this.docPartUnique = new OnOff();
			return this.docPartUnique;
		} else {
			throw new RuntimeException("Element 'CT_SdtDocPart' sholdn't have child element '" + localName + "'!");
		}
	}

}
