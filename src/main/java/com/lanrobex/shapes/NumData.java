/*
 * Holds a set of numbers with their format code. formatCode and ptCount are single children, while
 * each pt child becomes a NumVal appended to points in reading order. createChild returns the new
 * handler for filling and throws a RuntimeException on unknown names.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumData extends ElementHandler
{

	public XstringType formatCode;
	public UnsignedInt pointCount;
	/**
	 * Entries follow the order of the pt children; the list length is not checked against
	 * pointCount.
	 */
	public List<NumVal> points = new ArrayList<NumVal>();
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("formatCode".equals(fullName))
		{
			formatCode = new XstringType();
			return formatCode;
		}
		if ("ptCount".equals(fullName))
		{
			pointCount = new UnsignedInt();
			return pointCount;
		}
		if ("pt".equals(fullName))
		{
			NumVal child = new NumVal();
			points.add(child);
			return child;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + fullName + "'!");
	}

}
