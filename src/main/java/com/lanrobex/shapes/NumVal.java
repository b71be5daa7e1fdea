/*
 * Reads one CT_NumVal point: a required idx attribute, an optional formatCode, and a single v
 * child held as an XstringType.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumVal extends ElementHandler
{
	public long idx;
	public String formatCode;
	public XstringType value;
	
	public NumVal()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		// Long.parseLong throws NumberFormatException if idx is absent or not an integer, so idx
		// is required.
		this.idx=Long.parseLong(atts.getValue("","idx"));
		String ns_formatCode=atts.getValue("","formatCode");
		if(null!=ns_formatCode)
			this.formatCode=new String(ns_formatCode);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("v".equals(name)){
			this.value=new XstringType();
			return this.value;
		}
		throw new RuntimeException("Element 'CT_NumVal' sholdn't have child element '" + name + "'!");
	}
}
