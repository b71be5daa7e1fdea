/*
 * Reads the formatCode and sourceLinked attributes of a number format; the element takes no
 * children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumberFormat extends ElementHandler
{

	public String formatCode;
	public boolean sourceLinked;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// formatCode is required: if it is absent, new String(fc) throws a NullPointerException.
		String fc = attributes.getValue("", "formatCode");
		formatCode = new String(fc);

		String sf;
		// sourceLinked stays false when the attribute is absent. The text "true" in any letter
		// case, or "1", sets it to true; any other text gives false.
		if ((sf = attributes.getValue("", "sourceLinked")) != null)
			sourceLinked = Boolean.parseBoolean(sf) || "1".equals(sf);
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + fullName + "'!");
	}

}
