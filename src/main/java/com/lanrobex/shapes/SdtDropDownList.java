/*
 * Reads a drop-down content control: an optional lastValue attribute and its listItem children,
 * kept in document order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDropDownList extends ElementHandler {

	/**
	 * Stays null when the attribute is absent.
	 */
	public String lastValue;

	public List<SdtListItem> listItems = new ArrayList<SdtListItem>();

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"lastValue")) != null) {
			this.lastValue = new String(v);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		// listItem is the only child accepted; any other name throws a RuntimeException.
		if ("listItem".equals(localName)) {
			final SdtListItem listItem = new SdtListItem();
			this.listItems.add(listItem);
			return listItem;
		}
		throw new RuntimeException("Element 'CT_SdtDropDownList' sholdn't have child element '"
				+ localName + "'!");
	}
}
