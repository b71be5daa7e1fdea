/*
 * Holds scaling settings: log base, orientation, maximum, minimum and an extension list, each
 * created from its child element by createChild. No attributes are read, and every child is
 * single-valued.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Scaling extends ElementHandler {
	public LogBase logBase;
	public Orientation orientation;
	public DoubleValue max;
	public DoubleValue min;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		if( "logBase".equals(localname) )	{
			logBase = new LogBase();
			return logBase;
		}else
			if( "orientation".equals(localname) )	{
				orientation = new Orientation();
				return orientation;
			}else
				if( "max".equals(localname) )	{
					max = new DoubleValue();
					return max;
				}else
					if( "min".equals(localname) )	{
						min = new DoubleValue();
						return min;
					}else
						if( "extLst".equals(localname) )	{
							extensionList = new ExtensionList();
							return extensionList;
						}else	{
							throw new RuntimeException( "Element 'CT_Scaling' sholdn't have child element '" + localname + "'!" );
						}
	}	
}
