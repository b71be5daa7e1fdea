/*
 * Models one pie series. createChild maps ten child names to fields and creates a new handler for
 * each one it matches. dPt children build up in a list, while every other child fills a single
 * field, so a repeat replaces the earlier handler. No attributes are read. Fields for children
 * that never appear stay null, and dataPoints starts empty.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieSeries extends ElementHandler {
	/**
	 * idx, order and explosion each arrive as an UnsignedInt child element, not as an attribute.
	 */
	public UnsignedInt index;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties shapeProperties;
	public UnsignedInt explosion;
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
						if( "explosion".equals(localname) )	{
							explosion = new UnsignedInt();
							return explosion;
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
												// An unknown child aborts the series with a
												// RuntimeException that names the offending local
												// name.
												throw new RuntimeException( "Element 'CT_PieSer' sholdn't have child element '" + localname + "'!" );
											}
	}	
}
