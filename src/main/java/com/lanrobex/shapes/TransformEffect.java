/*
 * Reads scale, skew and translation for a transform effect from optional attributes, starting from
 * defaults that apply when an attribute is absent; children are refused.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TransformEffect extends ElementHandler
{

	/**
	 * When sx or sy is missing, the value stays 100000, not 0, whereas skew and translation
	 * default to 0.
	 */
	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public long translateX = 0;
	public long translateY = 0;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// Scales and skews parse as int and translations as long. Out-of-range or non-integer text
		// throws NumberFormatException, for example kx="1.5".
		if ((s = attributes.getValue("sx")) != null)
			this.scaleX = Integer.parseInt(s);
		if ((s = attributes.getValue("sy")) != null)
			this.scaleY = Integer.parseInt(s);
		if ((s = attributes.getValue("kx")) != null)
			this.skewX = Integer.parseInt(s);
		if ((s = attributes.getValue("ky")) != null)
			this.skewY = Integer.parseInt(s);
		if ((s = attributes.getValue("tx")) != null)
			this.translateX = Long.parseLong(s);
		if ((s = attributes.getValue("ty")) != null)
			this.translateY = Long.parseLong(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TransformEffect' sholdn't have child element '" + localName + "'!");
	}
}
