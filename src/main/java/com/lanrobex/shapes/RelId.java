/*
 * Reads the relationship id attribute, which lives in the officeDocument relationships namespace,
 * into a string. The element accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RelId extends ElementHandler {
	public String relationId;//actually a RelationshipId

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// The lookup uses the namespace URI plus the local name id, so it works whatever prefix
		// the document binds to that URI. If the attribute is absent, new String(null) throws a
		// NullPointerException.
		tmp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.relationId = new String(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_RelId' sholdn't have child element '" + localname + "'!" );
	}	
}
