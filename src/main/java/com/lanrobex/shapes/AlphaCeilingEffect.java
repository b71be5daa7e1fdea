/*
 * Handles an effect element that has no attributes and no children: readAttributes does nothing,
 * and createChild throws a RuntimeException for any name.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaCeilingEffect extends ElementHandler {

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_AlphaCeilingEffect' sholdn't have child element '" + localname + "'!" );
	}	
}
