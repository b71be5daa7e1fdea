/*
 * Stores val of a CT_LegendPos element as text, defaulting to "r" when the attribute is missing;
 * the text is kept as given without validation, and children throw.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LegendPos extends ElementHandler
{
	public String value;
	
	public LegendPos()
	{
		this.value="r";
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
		throw new RuntimeException("Element 'CT_LegendPos' sholdn't have child element '" + name + "'!");
	}
}
