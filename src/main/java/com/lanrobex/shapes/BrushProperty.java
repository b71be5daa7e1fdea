/*
 * Holds one name/value pair, with optional units, read from the attributes of a leaf element; any
 * child element is rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BrushProperty extends ElementHandler
{

	public String name;
	public String value;
	public String units;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// The "name" and "value" attributes are required: when either is absent, getValue returns
		// null and new String(null) throws NullPointerException. A missing "units" simply leaves
		// the field null.
		String s = null;
		s = attributes.getValue("", "name");
		this.name = new String(s);
		s = attributes.getValue("", "value");
		this.value = new String(s);
		if ((s = attributes.getValue("", "units")) != null)
			this.units = new String(s);
	}

	@Override
	public final ElementHandler createChild(String url, String localName)
	{
        throw new RuntimeException("Element 'BrushPropertyType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// Delegates with a null namespace, and the two-argument overload throws for every child
		// name.
		return this.createChild(null, localName);
	}
}
