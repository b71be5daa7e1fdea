/*
 * Collects the pt children of a CT_Lvl element as StrVal handlers in document order; it reads no
 * attributes, and any child other than pt throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Lvl extends ElementHandler
{
	public List<StrVal> points;
	
	public Lvl()
	{
		this.points=new ArrayList<StrVal>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("pt".equals(name)){
			StrVal c=new StrVal();
			this.points.add(c);
			return c;
		}
		throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + name + "'!");
	}
}
