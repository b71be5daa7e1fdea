/*
 * Parses the val attribute of a CT_GapAmount element as a long, defaulting to 150 when it is
 * absent; for example, val="300" sets value to 300. Children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GapAmount extends ElementHandler
{
	public long value;
	
	public GapAmount()
	{
		this.value=150;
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
		throw new RuntimeException("Element 'CT_GapAmount' sholdn't have child element '" + name + "'!");
	}
}
