/*
 * Reads the browse show mode. Its one flag, showScrollbar, defaults to true and is cleared by any
 * present value other than "true" in any case, or "1". The element may have no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShowInfoBrowse extends ElementHandler {

	public boolean showScrollbar;

	public ShowInfoBrowse() {
		this.showScrollbar = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("showScrollbar")) != null) {
			showScrollbar = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_ShowInfoBrowse' sholdn't have child element '" + localName + "'!");
	}

}
