/*
 * Reads an optional val attribute as a long rotation, keeping 0 when the attribute is absent. Any
 * child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RotationY extends ElementHandler {
	public long value;
	{
		value = 0;
	}
	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// Parsing as a long accepts values beyond the int range, unlike RotationX. A non-numeric
		// value still throws NumberFormatException.
		if( (tmp = attributes.getValue("", "val")) != null)	this.value = Long.parseLong(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_RotY' sholdn't have child element '" + localname + "'!" );
	}	
}
