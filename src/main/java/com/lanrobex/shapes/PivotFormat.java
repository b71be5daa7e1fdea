/*
 * Holds the parts of one pivot format entry: an index plus optional shape, text, marker, data
 * label and extension children, each created on demand by createChild. No attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotFormat extends ElementHandler {
	public UnsignedInt index;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public Marker marker;
	public DataLabel dataLabel;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// Every accepted child is single-valued, so a duplicate element overwrites its field and
		// only the last occurrence is kept. Children that never appear leave their field null.
		if( "idx".equals(localname) )	{
			index = new UnsignedInt();
			return index;
		}else
			if( "spPr".equals(localname) )	{
				shapeProperties = new DmlShapeProperties();
				return shapeProperties;
			}else
				if( "txPr".equals(localname) )	{
					textProperties = new TextBody();
					return textProperties;
				}else
					if( "marker".equals(localname) )	{
						marker = new Marker();
						return marker;
					}else
						if( "dLbl".equals(localname) )	{
							dataLabel = new DataLabel();
							return dataLabel;
						}else
							if( "extLst".equals(localname) )	{
								extensionList = new ExtensionList();
								return extensionList;
							}else	{
								// Any child outside these six names throws a RuntimeException,
								// which stops the parse.
								throw new RuntimeException( "Element 'CT_PivotFmt' sholdn't have child element '" + localname + "'!" );
							}
	}	
}
