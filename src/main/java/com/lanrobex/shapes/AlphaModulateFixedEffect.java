/*
 * Reads an optional amt attribute into an int, defaulting to 100000 when it is absent. Children
 * are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaModulateFixedEffect extends ElementHandler {
	public int amount;
	{
		amount = 100000;
	}
	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// Only a present attribute is parsed, so an absent one keeps the initializer's default. A
		// present but non-numeric value throws NumberFormatException.
		if( (tmp = attributes.getValue("amt")) != null)	this.amount = Integer.parseInt(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_AlphaModulateFixedEffect' sholdn't have child element '" + localname + "'!" );
	}	
}
