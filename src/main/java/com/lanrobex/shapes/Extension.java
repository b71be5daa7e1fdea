/*
 * Captures an extension element: its optional uri attribute and every child element, whatever its
 * name, each kept as a GenericElement in document order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Extension extends ElementHandler
{
	public String uri;
	// any child element is accepted
	public List<GenericElement> items;
	
	public Extension()
	{
		this.items=new ArrayList<GenericElement>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_uri=atts.getValue("","uri");
		if(null!=ns_uri)
			this.uri=new String(ns_uri);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		// There is no name check here, so createChild never throws; the new handler is appended to
		// items before it is returned.
		GenericElement c=new GenericElement();
		this.items.add(c);
		return c;
	}
}
