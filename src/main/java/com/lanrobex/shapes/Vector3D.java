/*
 * Reads a three-component delta vector from the required dx, dy and dz attributes; children are
 * refused.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Vector3D extends ElementHandler
{

	public long deltaX;
	public long deltaY;
	public long deltaZ;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// All three attributes are mandatory: a missing one makes Long.parseLong(null) throw
		// NumberFormatException. Any components parsed before it stay assigned.
		this.deltaX = Long.parseLong(attributes.getValue("dx"));
		this.deltaY = Long.parseLong(attributes.getValue("dy"));
		this.deltaZ = Long.parseLong(attributes.getValue("dz"));
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_Vector3D' sholdn't have child element '" + localName + "'!");
	}
}
