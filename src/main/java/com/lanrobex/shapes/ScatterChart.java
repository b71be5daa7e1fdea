/*
 * Holds one scatter chart group, laid out like the radar group: a scatter style, the vary-colors
 * flag, series in a list, shared data labels, axis ids in a list and an extension list. No
 * attributes are read. Single-valued children are overwritten on repeat, and any that never appear
 * stay null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterChart extends ElementHandler {
	public ScatterStyle scatterStyle;
	public BooleanElement varyColors;
	public List<ScatterSer> series = new ArrayList<ScatterSer>();
	public DataLabels dataLabels;
	public List<UnsignedInt> axisIds = new ArrayList<UnsignedInt>();
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		if( "scatterStyle".equals(localname) )	{
			scatterStyle = new ScatterStyle();
			return scatterStyle;
		}else
			if( "varyColors".equals(localname) )	{
				varyColors = new BooleanElement();
				return varyColors;
			}else
				if( "ser".equals(localname) )	{
					ScatterSer t = new ScatterSer();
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
								throw new RuntimeException( "Element 'CT_ScatterChart' sholdn't have child element '" + localname + "'!" );
							}
	}	
}
