/*
 * Gathers the default and override entries of a content types element into two lists, one per
 * child name, in document order. The element itself has no attributes.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentTypes extends ElementHandler {
	public List<DefaultContentType> defaults = new ArrayList<DefaultContentType>();
	public List<ContentTypeOverride> overrides = new ArrayList<ContentTypeOverride>();

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// The new handler is appended and then returned, so the list and the caller share one
		// object. Any other child name throws a RuntimeException.
		if( "Default".equals(localname) )	{
			DefaultContentType t = new DefaultContentType();
			defaults.add(t);
			return t;
		}else
			if( "Override".equals(localname) )	{
				ContentTypeOverride t = new ContentTypeOverride();
				overrides.add(t);
				return t;
			}else	{
				throw new RuntimeException( "Element 'CT_Types' sholdn't have child element '" + localname + "'!" );
			}
	}	
}
