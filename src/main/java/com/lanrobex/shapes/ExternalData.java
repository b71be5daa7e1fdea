/*
 * Reads the r:id attribute of a CT_ExternalData element and its one optional autoUpdate child, and
 * throws on any other child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExternalData extends ElementHandler
{
	// r:id
	public String relId;
	public BooleanElement autoUpdate;
	
	public ExternalData()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		// The attribute is looked up by namespace URI rather than by prefix, and there is no null
		// check, so the attribute is treated as required.
		String ns_r_id=atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id");
		this.relId=new String(ns_r_id);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("autoUpdate".equals(name)){
			this.autoUpdate=new BooleanElement();
			return this.autoUpdate;
		}
		throw new RuntimeException("Element 'CT_ExternalData' sholdn't have child element '" + name + "'!");
	}
}
