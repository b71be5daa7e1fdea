/*
 * Parses val of a CT_HoleSize element as a long, defaulting to 10 when the attribute is absent;
 * val="50" gives 50, and non-numeric text throws NumberFormatException. No children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HoleSize extends ElementHandler
{
	public long value;
	
	public HoleSize()
	{
		this.value=10;
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		if(null!=ns_val)
			this.value=Long.parseLong(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_HoleSize' sholdn't have child element '" + name + "'!");
	}
}
