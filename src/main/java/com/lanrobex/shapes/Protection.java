/*
 * Records five protection flags, each arriving as its own child element parsed by a BooleanElement
 * handler. createChild matches the child name, stores a new handler in the matching field and
 * returns it. A flag whose element is absent leaves its field null, not false.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Protection extends ElementHandler {
	public BooleanElement chartObject;
	public BooleanElement data;
	public BooleanElement formatting;
	public BooleanElement selection;
	public BooleanElement userInterface;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// A repeated flag element replaces the earlier handler. Any name outside the five throws a
		// RuntimeException.
		if( "chartObject".equals(localname) )	{
			chartObject = new BooleanElement();
			return chartObject;
		}else
			if( "data".equals(localname) )	{
				data = new BooleanElement();
				return data;
			}else
				if( "formatting".equals(localname) )	{
					formatting = new BooleanElement();
					return formatting;
				}else
					if( "selection".equals(localname) )	{
						selection = new BooleanElement();
						return selection;
					}else
						if( "userInterface".equals(localname) )	{
							userInterface = new BooleanElement();
							return userInterface;
						}else	{
							throw new RuntimeException( "Element 'CT_Protection' sholdn't have child element '" + localname + "'!" );
						}
	}	
}
