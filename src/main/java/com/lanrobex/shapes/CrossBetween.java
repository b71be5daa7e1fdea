/*
 * Keeps the required val attribute text of an element that takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CrossBetween extends ElementHandler
{

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// val must be present; if getValue returns null, new String(v) throws a
		// NullPointerException.
		String v = attributes.getValue("", "val");
		value = new String(v);
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		throw new RuntimeException("Element 'CT_CrossBetween' sholdn't have child element '" + fullName + "'!");
	}

}
