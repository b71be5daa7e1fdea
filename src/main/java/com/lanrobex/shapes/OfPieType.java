/*
 * Stores val of a CT_OfPieType element as text, keeping "pie" when the attribute is absent; the
 * text is stored without checking it against allowed values, and children throw.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OfPieType extends ElementHandler
{
	public String value;
	
	public OfPieType()
	{
		this.value="pie";
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		if(null!=ns_val)
			this.value=new String(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_OfPieType' sholdn't have child element '" + name + "'!");
	}
}
