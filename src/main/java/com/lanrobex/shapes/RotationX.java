/*
 * Reads an optional val attribute as an int rotation, keeping 0 when the attribute is absent. Any
 * child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RotationX extends ElementHandler {
	public int value;
	{
		value = 0;
	}
	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// Only an unqualified val matches. A present value that is non-numeric or beyond the int
		// range throws NumberFormatException.
		if( (tmp = attributes.getValue("", "val")) != null)	this.value = Integer.parseInt(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_RotX' sholdn't have child element '" + localname + "'!" );
	}	
}
