/*
 * Builds handlers for the children of a CT_LineChart element, which has no attributes. ser
 * children become LineSer handlers and axId children become UnsignedInt handlers, appended to
 * their lists in document order. The nine other names each create a fresh handler in a single
 * field, so a repeated child keeps only its last occurrence.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineChart extends ElementHandler
{
	public Grouping grouping;
	public BooleanElement varyColors;
	public List<LineSer> series;
	public DataLabels dataLabels;
	public ChartLines dropLines;
	/**
	 * dropLines and hiLowLines share the ChartLines type but are held in separate fields, chosen
	 * only by child name.
	 */
	public ChartLines hiLowLines;
	public UpDownBars upDownBars;
	/**
	 * marker is a BooleanElement here, unlike the Marker handler that LineSer uses for its own
	 * marker child.
	 */
	public BooleanElement marker;
	public BooleanElement smooth;
	public List<UnsignedInt> axisIds;
	public ExtensionList extensionList;
	
	public LineChart()
	{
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
		else if("hiLowLines".equals(name)){
			this.hiLowLines=new ChartLines();
			return this.hiLowLines;
		}
		else if("upDownBars".equals(name)){
			this.upDownBars=new UpDownBars();
			return this.upDownBars;
		}
		else if("marker".equals(name)){
			this.marker=new BooleanElement();
			return this.marker;
		}
		else if("smooth".equals(name)){
			this.smooth=new BooleanElement();
			return this.smooth;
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
		// Any other child name throws, with that name in the message.
		throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + name + "'!");
	}
}
