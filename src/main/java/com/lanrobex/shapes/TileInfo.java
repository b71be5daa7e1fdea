/*
 * Reads image tiling settings from attributes: translation, scale, flip and alignment. All are
 * optional, and children are refused.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TileInfo extends ElementHandler
{

	public long translateX;
	public long translateY;
	public int scaleX;
	public int scaleY;
	public String flip;
	public String alignment;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// Translations are parsed as long and scales as int. So tx="3000000000" is accepted, while
		// sx="3000000000" exceeds the int range and throws NumberFormatException.
		if ((s = attributes.getValue("tx")) != null)
			this.translateX = Long.parseLong(s);
		if ((s = attributes.getValue("ty")) != null)
			this.translateY = Long.parseLong(s);
		if ((s = attributes.getValue("sx")) != null)
			this.scaleX = Integer.parseInt(s);
		if ((s = attributes.getValue("sy")) != null)
			this.scaleY = Integer.parseInt(s);
		// flip and algn are kept as raw strings, with no check against allowed values. Missing
		// strings stay null and missing numbers stay 0.
		if ((s = attributes.getValue("flip")) != null)
			this.flip = new String(s);
		if ((s = attributes.getValue("algn")) != null)
			this.alignment = new String(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '" + localName + "'!");
	}
}
