/*
 * Holds a line style, given either directly as outline properties from an "ln" child or as a
 * reference through an "lnRef" child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThemeableLineStyle extends ElementHandler
{

	public OutlineProperties line;
	public LineStyleRef lineRef;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// Each child fills only its own field, so if both appear, both are set; neither branch
		// checks the namespace.
		if ("ln".equals(localName))
		{
			this.line = new OutlineProperties();
			return this.line;
		}
		else if ("lnRef".equals(localName))
		{
			this.lineRef = new LineStyleRef();
			return this.lineRef;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ThemeableLineStyle' sholdn't have child element '" + localName + "'!");
		}
	}
}
