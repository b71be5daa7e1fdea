/*
 * Keeps only the shape properties child of a line element. A repeated spPr replaces the earlier
 * one, and any other child name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartLines extends ElementHandler
{

	public DmlShapeProperties shapeProperties;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("spPr".equals(fullName))
		{
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		throw new RuntimeException("Element 'CT_ChartLines' sholdn't have child element '" + fullName + "'!");
	}

}
