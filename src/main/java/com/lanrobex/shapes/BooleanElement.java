/*
 * Holds the boolean val attribute of an element that takes no children; the value stays true when
 * val is absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BooleanElement extends ElementHandler
{

	public boolean value = true;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String v;
		// The text "true" in any letter case, or "1", gives true; any other text, such as "0" or
		// "false", gives false.
		if ((v = attributes.getValue("", "val")) != null)
			value = Boolean.parseBoolean(v) || "1".equals(v);
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		// Any child element is rejected with an unchecked exception that names the child.
		throw new RuntimeException("Element 'CT_Boolean' sholdn't have child element '" + fullName + "'!");
	}

}
