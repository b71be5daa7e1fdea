/*
 * Collects connection sites in document order. Each "cxn" child becomes a new ConnectionSite,
 * which is appended to the list and returned to parse that child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectionSiteList extends ElementHandler {
	public List<ConnectionSite> sites;
	{
		// The list starts empty, so an element with no children leaves an empty list rather than
		// null.
		sites = new ArrayList<ConnectionSite>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("cxn".equals(localName)) {
			ConnectionSite cxn = new ConnectionSite();
			sites.add(cxn);
			return cxn;
		} else {
			throw new RuntimeException("Element 'CT_ConnectionSiteList' sholdn't have child element '" + localName + "'!");
		}
	}
}
