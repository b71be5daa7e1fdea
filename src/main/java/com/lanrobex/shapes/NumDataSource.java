/*
 * Holds a numeric reference (numRef) and a literal number set (numLit) in separate fields; if both
 * children appear, both fields are set.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumDataSource extends ElementHandler
{

	public NumRef reference;
	public NumData literal;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("numRef".equals(fullName))
		{
			reference = new NumRef();
			return reference;
		}
		if ("numLit".equals(fullName))
		{
			literal = new NumData();
			return literal;
		}
		// Any other child name raises a RuntimeException.
		throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + fullName + "'!");
	}

}
