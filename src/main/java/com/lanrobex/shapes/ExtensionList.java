/*
 * Collects the ext children of a CT_ExtensionList into Extension handlers in the order they
 * appear; the element has no attributes, and any other child name throws.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExtensionList extends ElementHandler
{
	public List<Extension> extensions;
	
	public ExtensionList()
	{
		this.extensions=new ArrayList<Extension>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		// Matching is exact and case-sensitive, so a child named "Ext" would throw.
		if("ext".equals(name)){
			Extension c=new Extension();
			this.extensions.add(c);
			return c;
		}
		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + name + "'!");
	}
}
