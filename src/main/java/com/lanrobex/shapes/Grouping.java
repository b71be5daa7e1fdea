/*
 * Stores the val attribute of a CT_Grouping element as text, keeping "standard" when it is absent;
 * the string is not checked against any set of allowed values, and any child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Grouping extends ElementHandler
{
	public String value;
	
	public Grouping()
	{
		this.value="standard";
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
		throw new RuntimeException("Element 'CT_Grouping' sholdn't have child element '" + name + "'!");
	}
}
