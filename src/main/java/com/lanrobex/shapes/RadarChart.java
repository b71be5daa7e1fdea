/*
 * Holds one radar chart group: its style, the vary-colors flag, any number of series, shared data
 * labels, any number of axis ids and an extension list. Series and axis ids are appended to lists
 * in document order. The other children fill single fields, which a repeat overwrites. No
 * attributes are read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarChart extends ElementHandler {
	public RadarStyle style;
	public BooleanElement varyColors;
	public List<RadarSeries> series = new ArrayList<RadarSeries>();
	public DataLabels dataLabels;
	/**
	 * Each axId child becomes its own UnsignedInt in this list, so a group with two axId elements
	 * ends with two entries, the first one first.
	 */
	public List<UnsignedInt> axisIds = new ArrayList<UnsignedInt>();
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		if( "radarStyle".equals(localname) )	{
			style = new RadarStyle();
			return style;
		}else
			if( "varyColors".equals(localname) )	{
				varyColors = new BooleanElement();
				return varyColors;
			}else
				if( "ser".equals(localname) )	{
					RadarSeries t = new RadarSeries();
					series.add(t);
					return t;
				}else
					if( "dLbls".equals(localname) )	{
						dataLabels = new DataLabels();
						return dataLabels;
					}else
						if( "axId".equals(localname) )	{
							UnsignedInt t = new UnsignedInt();
							axisIds.add(t);
							return t;
						}else
							if( "extLst".equals(localname) )	{
								extensionList = new ExtensionList();
								return extensionList;
							}else	{
								throw new RuntimeException( "Element 'CT_RadarChart' sholdn't have child element '" + localname + "'!" );
							}
	}	
}
