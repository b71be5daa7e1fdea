/*
 * Parses the thresh attribute of an effect element into an int and rejects every child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaBiLevelEffect extends ElementHandler {
	public int threshold;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// The attribute is required: a missing or non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		tmp = attributes.getValue("thresh");
		this.threshold = Integer.parseInt(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_AlphaBiLevelEffect' sholdn't have child element '" + localname + "'!" );
	}	
}
