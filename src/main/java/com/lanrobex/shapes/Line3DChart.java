/*
 * Builds handlers for the children of a CT_Line3DChart element, which has no attributes. ser
 * children become LineSer handlers and axId children become UnsignedInt handlers, each appended to
 * its list in document order. The other six child names fill single fields, where a repeat
 * replaces the earlier handler.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Line3DChart extends ElementHandler
{
	public Grouping grouping;
	public BooleanElement varyColors;
	public List<LineSer> series;
	public DataLabels dataLabels;
	public ChartLines dropLines;
	public GapAmount gapDepth;
	public List<UnsignedInt> axisIds;
	public ExtensionList extensionList;
	
	public Line3DChart()
	{
		// Both lists start empty, so callers can iterate them even when no ser or axId child
		// appears.
		this.series=new ArrayList<LineSer>();
		this.axisIds=new ArrayList<UnsignedInt>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("grouping".equals(name)){
			this.grouping=new Grouping();
			return this.grouping;
		}
		else if("varyColors".equals(name)){
			this.varyColors=new BooleanElement();
			return this.varyColors;
		}
		else if("ser".equals(name)){
			LineSer c=new LineSer();
			this.series.add(c);
			return c;
		}
		else if("dLbls".equals(name)){
			this.dataLabels=new DataLabels();
			return this.dataLabels;
		}
		else if("dropLines".equals(name)){
			this.dropLines=new ChartLines();
			return this.dropLines;
		}
		else if("gapDepth".equals(name)){
			this.gapDepth=new GapAmount();
			return this.gapDepth;
		}
		else if("axId".equals(name)){
			UnsignedInt c=new UnsignedInt();
			this.axisIds.add(c);
			return c;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		// Names this class does not list, such as "marker", which LineChart accepts, throw here.
		throw new RuntimeException("Element 'CT_Line3DChart' sholdn't have child element '" + name + "'!");
	}
}
