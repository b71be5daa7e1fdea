/*
 * Models one radar series with the same children as the pie series handler, except that marker
 * takes the place of explosion. Only dPt repeats, and each one is appended to dataPoints. Every
 * other child fills one field, and a duplicate replaces the earlier handler. No attributes are
 * read, and children that never appear leave their fields null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarSeries extends ElementHandler {
	public UnsignedInt index;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties shapeProperties;
	public Marker marker;
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();
	public DataLabels dataLabels;
	public AxDataSource categories;
	public NumDataSource values;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		if( "idx".equals(localname) )	{
			index = new UnsignedInt();
			return index;
		}else
			if( "order".equals(localname) )	{
				order = new UnsignedInt();
				return order;
			}else
				if( "tx".equals(localname) )	{
					text = new SerTx();
					return text;
				}else
					if( "spPr".equals(localname) )	{
						shapeProperties = new DmlShapeProperties();
						return shapeProperties;
					}else
						if( "marker".equals(localname) )	{
							marker = new Marker();
							return marker;
						}else
							if( "dPt".equals(localname) )	{
								DataPointElement t = new DataPointElement();
								dataPoints.add(t);
								return t;
							}else
								if( "dLbls".equals(localname) )	{
									dataLabels = new DataLabels();
									return dataLabels;
								}else
									if( "cat".equals(localname) )	{
										categories = new AxDataSource();
										return categories;
									}else
										if( "val".equals(localname) )	{
											values = new NumDataSource();
											return values;
										}else
											if( "extLst".equals(localname) )	{
												extensionList = new ExtensionList();
												return extensionList;
											}else	{
												throw new RuntimeException( "Element 'CT_RadarSer' sholdn't have child element '" + localname + "'!" );
											}
	}	
}
