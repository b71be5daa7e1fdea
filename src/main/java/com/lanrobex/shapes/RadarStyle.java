/*
 * Reads a radar style name from the unqualified val attribute, defaulting to "standard" when the
 * attribute is absent. No children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarStyle extends ElementHandler {
	public String value;
	{
		value = "standard";
	}
	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// getValue("", "val") looks up the attribute by an empty namespace URI plus its local
		// name, so a namespaced val does not match and the default stays.
		if( (tmp = attributes.getValue("", "val")) != null)	this.value = new String(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_RadarStyle' sholdn't have child element '" + localname + "'!" );
	}	
}
