/*
 * Holds the four optional parts of chart print settings: header/footer, page margins, page setup
 * and a relationship reference for a header/footer drawing. Each accepted child creates a handler,
 * stores it in its own field and returns it. No attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PrintSettings extends ElementHandler {
	public HeaderFooter headerFooter;
	public PageMargins pageMargins;
	public ChartPageSetup pageSetup;
	public RelId legacyDrawingHF;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		if( "headerFooter".equals(localname) )	{
			headerFooter = new HeaderFooter();
			return headerFooter;
		}else
			if( "pageMargins".equals(localname) )	{
				pageMargins = new PageMargins();
				return pageMargins;
			}else
				if( "pageSetup".equals(localname) )	{
					pageSetup = new ChartPageSetup();
					return pageSetup;
				}else
					if( "legacyDrawingHF".equals(localname) )	{
						legacyDrawingHF = new RelId();
						return legacyDrawingHF;
					}else	{
						throw new RuntimeException( "Element 'CT_PrintSettings' sholdn't have child element '" + localname + "'!" );
					}
	}	
}
