/*
 * Copies the ContentType and PartName attributes of an override entry into two strings. No
 * children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentTypeOverride extends ElementHandler {
	public String contentType;
	public String partName;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
		String tmp;
		// Names are matched case-sensitively by qualified name. If ContentType is missing, new
		// String(null) throws before PartName is even read.
		tmp = attributes.getValue("ContentType");
		this.contentType = new String(tmp);
		tmp = attributes.getValue("PartName");
		this.partName = new String(tmp);
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		throw new RuntimeException( "Element 'CT_Override' sholdn't have child element '" + localname + "'!" );
	}	
}
