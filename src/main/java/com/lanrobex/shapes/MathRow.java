/*
 * Collects the arguments of one row. Each e child in the Office math namespace becomes a new
 * OMathArg appended to elements, so list order follows document order and repeated e elements are
 * all kept. Attributes are ignored, and any other child throws an unchecked RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A row of mathematical content (CT_MR).
 */
public final class MathRow extends ElementHandler
{
	/**
	 * Arguments (e) of this row, in document order.
	 */
	public List<OMathArg> elements = new ArrayList<OMathArg>();

	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			OMathArg obj = new OMathArg();
			elements.add(obj);
			return obj;
			}
		throw new RuntimeException("Element 'CT_MR' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// Delegates with a null namespace URI, so the same name test applies and only
		// namespaceMatches decides how a missing namespace is treated.
		return createChild(null, localName);
	}
}
