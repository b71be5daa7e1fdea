/*
 * Holds at most one color of each of six kinds found inside an effect element. createChild picks
 * the field by the child's name, stores a new handler there and returns it. No attributes are
 * read, and a kind that never appears leaves its field null.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaInverseEffect extends ElementHandler {
	public ScrgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PrstColor presetColor;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// Each kind has its own field, so several kinds can all be set at once. A repeated kind
		// overwrites its field, and only the last element of that kind is kept.
		if( "scrgbClr".equals(localname) )	{
			scrgbColor = new ScrgbColor();
			return scrgbColor;
		}else
			if( "srgbClr".equals(localname) )	{
				srgbColor = new SrgbColor();
				return srgbColor;
			}else
				if( "hslClr".equals(localname) )	{
					hslColor = new HslColor();
					return hslColor;
				}else
					if( "sysClr".equals(localname) )	{
						sysColor = new SysColor();
						return sysColor;
					}else
						if( "schemeClr".equals(localname) )	{
							schemeColor = new SchemeColor();
							return schemeColor;
						}else
							if( "prstClr".equals(localname) )	{
								presetColor = new PrstColor();
								return presetColor;
							}else	{
								throw new RuntimeException( "Element 'CT_AlphaInverseEffect' sholdn't have child element '" + localname + "'!" );
							}
	}	
}
