/*
 * Holds a spacing value given either as a percentage or as points, filled in by an spcPct or
 * spcPts child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextSpacing extends ElementHandler
{

	public TextSpacingPercent percent;
	public TextSpacingPoint points;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if ("spcPct".equals(localName))
		{
			// The two fields are independent: if both children appear, both are set, and a
			// repeated child replaces the earlier handler.
			this.percent = new TextSpacingPercent();
			return this.percent;
		}
		else if ("spcPts".equals(localName))
		{
			this.points = new TextSpacingPoint();
			return this.points;
		}
		else
		{
			throw new RuntimeException("Element 'CT_TextSpacing' sholdn't have child element '" + localName + "'!");
		}
	}
}
