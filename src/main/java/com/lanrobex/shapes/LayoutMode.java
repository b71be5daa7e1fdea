/*
 * Stores the val attribute of a CT_LayoutMode element as text, keeping "factor" when it is absent;
 * the text is not validated, and any child element throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LayoutMode extends ElementHandler
{
	public String value;
	
	public LayoutMode()
	{
		this.value="factor";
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
		throw new RuntimeException("Element 'CT_LayoutMode' sholdn't have child element '" + name + "'!");
	}
}
