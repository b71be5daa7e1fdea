/*
 * Reads the x and y attributes of a point element into two strings, leaving them unparsed. The
 * element accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AdjustPoint extends ElementHandler {
	public String pointX;
	public String pointY;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// Both attributes are required. getValue returns null when one is absent, and new
		// String(null) then throws a NullPointerException.
		tmp = attributes.getValue("x");
		this.pointX = new String(tmp);
		tmp = attributes.getValue("y");
		this.pointY = new String(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_AdjPoint2D' sholdn't have child element '" + localname + "'!" );
	}	
}
