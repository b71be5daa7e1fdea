/*
 * Collects every pivotFmt child of a container element into a list, in document order. The
 * container has no attributes.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotFormats extends ElementHandler {
	public List<PivotFormat> pivotFormats = new ArrayList<PivotFormat>();

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// pivotFmt is the only accepted child: each one adds a new PivotFormat, and anything else
		// throws a RuntimeException.
		if( "pivotFmt".equals(localname) )	{
			PivotFormat t = new PivotFormat();
			pivotFormats.add(t);
			return t;
		}else	{
			throw new RuntimeException( "Element 'CT_PivotFmts' sholdn't have child element '" + localname + "'!" );
		}
	}	
}
