/*
 * Holds the val attribute of a CT_ErrValType element as a string, keeping the default "fixedVal"
 * when the attribute is absent, and throws on any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ErrValType extends ElementHandler
{
	public String value;
	
	public ErrValType()
	{
		this.value="fixedVal";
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
		throw new RuntimeException("Element 'CT_ErrValType' sholdn't have child element '" + name + "'!");
	}
}
