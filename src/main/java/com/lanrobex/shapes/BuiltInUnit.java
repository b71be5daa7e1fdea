/*
 * Keeps the val attribute text of an element that takes no children, defaulting to "thousands"
 * when val is absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BuiltInUnit extends ElementHandler
{

	public String value = "thousands";

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String v;
		// The text is stored as given, without being checked against any list of allowed units.
		if ((v = attributes.getValue("", "val")) != null)
			value = new String(v);
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		throw new RuntimeException("Element 'CT_BuiltInUnit' sholdn't have child element '" + fullName + "'!");
	}

}
