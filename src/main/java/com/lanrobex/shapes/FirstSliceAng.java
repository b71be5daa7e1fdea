/*
 * Parses the val attribute of a CT_FirstSliceAng element as a long, defaulting to 0 when it is
 * absent, and allows no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FirstSliceAng extends ElementHandler
{
	public long value;
	
	public FirstSliceAng()
	{
		this.value=0;
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		// Long.parseLong throws NumberFormatException on text such as "1.5" or "" rather than
		// falling back to the default.
		if(null!=ns_val)
			this.value=Long.parseLong(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_FirstSliceAng' sholdn't have child element '" + name + "'!");
	}
}
