/*
 * Holds the three parts of a run-level structured document tag, properties, end properties and
 * content, each built by createChild into its own field. No attributes are read, and any other
 * child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtRun extends ElementHandler {

	public SdtProperties sdtProperties;
	public SdtEndPr endProperties;
	public SdtContentRun content;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A repeated sdtPr replaces the earlier SdtProperties with a new, empty one.
		if ("sdtPr".equals(localName)) {
			this.sdtProperties = new SdtProperties();
			return this.sdtProperties;
		} else if ("sdtEndPr".equals(localName)) {
			this.endProperties = new SdtEndPr();
			return this.endProperties;
		} else if ("sdtContent".equals(localName)) {
			this.content = new SdtContentRun();
			return this.content;
		} else {
			throw new RuntimeException("Element 'CT_SdtRun' sholdn't have child element '" + localName + "'!");
		}
	}

}
