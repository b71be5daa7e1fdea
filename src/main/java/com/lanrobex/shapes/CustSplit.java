/*
 * Gathers the secondPiePt children of a custom split into a list, one entry per child in reading
 * order; any other child name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustSplit extends ElementHandler
{

	/**
	 * The list stays empty until secondPiePt children arrive; three such children give three
	 * entries.
	 */
	public List<UnsignedInt> secondPiePoints = new ArrayList<UnsignedInt>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("secondPiePt".equals(fullName))
		{
			UnsignedInt child = new UnsignedInt();
			secondPiePoints.add(child);
			return child;
		}
		throw new RuntimeException("Element 'CT_CustSplit' sholdn't have child element '" + fullName + "'!");
	}

}
