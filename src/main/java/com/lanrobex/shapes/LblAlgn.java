/*
 * Stores the val attribute of a CT_LblAlgn element as text; there is no default, so value stays
 * null until readAttributes runs.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LblAlgn extends ElementHandler
{
	public String value;
	
	public LblAlgn()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		// There is no null check, so the attribute is treated as required.
		this.value=new String(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_LblAlgn' sholdn't have child element '" + name + "'!");
	}
}
