/*
 * Holds a pivot source's name and format id children plus any number of extension lists. Unlike
 * the series handlers, extLst is kept in a list here, so every occurrence is retained.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotSource extends ElementHandler {
	public XstringType name;
	public UnsignedInt formatId;
	public List<ExtensionList> extensionLists = new ArrayList<ExtensionList>();

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// name and fmtId are single fields, so a repeated element replaces the earlier handler.
		if( "name".equals(localname) )	{
			name = new XstringType();
			return name;
		}else
			if( "fmtId".equals(localname) )	{
				formatId = new UnsignedInt();
				return formatId;
			}else
				if( "extLst".equals(localname) )	{
					ExtensionList t = new ExtensionList();
					extensionLists.add(t);
					return t;
				}else	{
					throw new RuntimeException( "Element 'CT_PivotSource' sholdn't have child element '" + localname + "'!" );
				}
	}	
}
