/*
 * Describes an adjust handle that moves in X and Y. Guide references and limits come from optional
 * attributes, and the handle position comes from a "pos" child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class XYAdjustHandle extends ElementHandler
{

	/**
	 * These values are kept as strings, so any text is stored without parsing or validation;
	 * missing attributes stay null.
	 */
	public String guideRefX;
	public String minX;
	public String maxX;
	public String guideRefY;
	public String minY;
	public String maxY;
	public AdjustPoint position;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		if ((s = attributes.getValue("gdRefX")) != null)
			this.guideRefX = new String(s);
		if ((s = attributes.getValue("minX")) != null)
			this.minX = new String(s);
		if ((s = attributes.getValue("maxX")) != null)
			this.maxX = new String(s);
		if ((s = attributes.getValue("gdRefY")) != null)
			this.guideRefY = new String(s);
		if ((s = attributes.getValue("minY")) != null)
			this.minY = new String(s);
		if ((s = attributes.getValue("maxY")) != null)
			this.maxY = new String(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if ("pos".equals(localName))
		{
			// A repeated pos child replaces the earlier AdjustPoint.
			this.position = new AdjustPoint();
			return this.position;
		}
		else
		{
			throw new RuntimeException("Element 'CT_XYAdjustHandle' sholdn't have child element '" + localName + "'!");
		}
	}
}
