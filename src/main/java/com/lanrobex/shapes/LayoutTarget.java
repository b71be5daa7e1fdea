/*
 * Stores val of a CT_LayoutTarget element as text, keeping "outer" when the attribute is absent;
 * no child element is allowed, and any name passed to createChild throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LayoutTarget extends ElementHandler
{
	public String value;
	
	public LayoutTarget()
	{
		this.value="outer";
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
		throw new RuntimeException("Element 'CT_LayoutTarget' sholdn't have child element '" + name + "'!");
	}
}
