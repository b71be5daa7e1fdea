/*
 * Stores the val attribute of a CT_MarkerStyle element as text and rejects every child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MarkerStyle extends ElementHandler
{
	public String value;
	
	public MarkerStyle()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		// val is read with no null check or default, so it is treated as required.
		this.value=new String(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_MarkerStyle' sholdn't have child element '" + name + "'!");
	}
}
