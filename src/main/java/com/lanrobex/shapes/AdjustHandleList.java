/*
 * Collects the adjust handles inside one element, sorting each child into one of two lists by its
 * element name. The element has no attributes of its own.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AdjustHandleList extends ElementHandler {
	public List<XYAdjustHandle> xyHandles = new ArrayList<XYAdjustHandle>();
	public List<PolarAdjustHandle> polarHandles = new ArrayList<PolarAdjustHandle>();

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// Each call appends a fresh handler before returning it, so repeated children build up in
		// document order. Any name other than these two throws a RuntimeException.
		if( "ahXY".equals(localname) )	{
			XYAdjustHandle t = new XYAdjustHandle();
			xyHandles.add(t);
			return t;
		}else
			if( "ahPolar".equals(localname) )	{
				PolarAdjustHandle t = new PolarAdjustHandle();
				polarHandles.add(t);
				return t;
			}else	{
				throw new RuntimeException( "Element 'CT_AdjustHandleList' sholdn't have child element '" + localname + "'!" );
			}
	}	
}
