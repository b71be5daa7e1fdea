/*
 * Holds the single cont child of an effect element as a BlendContainer. No attributes are read,
 * and any other child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaModulateEffect extends ElementHandler {
	public BlendContainer content;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// A second cont element replaces the first, so content refers to the last one read.
		if( "cont".equals(localname) )	{
			content = new BlendContainer();
			return content;
		}else	{
			throw new RuntimeException( "Element 'CT_AlphaModulateEffect' sholdn't have child element '" + localname + "'!" );
		}
	}	
}
