/*
 * Parses the val attribute of a CT_LogBase element as a double and rejects any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LogBase extends ElementHandler
{
	public double value;
	
	public LogBase()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_val=atts.getValue("","val");
		// There is no null check, so val is required; for example, "10" gives 10.0.
		this.value=Double.parseDouble(ns_val);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		throw new RuntimeException("Element 'CT_LogBase' sholdn't have child element '" + name + "'!");
	}
}
