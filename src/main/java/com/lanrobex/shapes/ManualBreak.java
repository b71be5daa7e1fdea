package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A manual break within mathematical content (CT_ManualBreak).
 */
public final class ManualBreak extends ElementHandler
{
	/**
	 * Alignment target read from the alnAt attribute, or null if the attribute is absent.
	 */
	public BigInteger alignmentAt;
	
	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
		String val;
		// Only an alnAt attribute in the math namespace is read. Otherwise the field stays null.
		if ((val = ats.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt")) != null)
		{
			// Long.parseLong throws NumberFormatException on anything but a decimal integer within
			// long range. For example, "12" gives 12.
			alignmentAt = BigInteger.valueOf(Long.parseLong(val));
		}
	}

	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_ManualBreak' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		return createChild(null, localName);
	}
}
