/*
 * Builds handlers for the children of a CT_OfPieChart element, which has no attributes. ser
 * children become PieSeries handlers and serLines children become ChartLines handlers, each
 * appended to its list in document order. The nine other names each fill a single field that is
 * replaced on repeat, and any other name throws.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OfPieChart extends ElementHandler
{
	public OfPieType ofPieType;
	public BooleanElement varyColors;
	public List<PieSeries> series;
	public DataLabels dataLabels;
	/**
	 * gapWidth reuses the GapAmount handler, so when its val attribute is absent it keeps
	 * GapAmount's default of 150.
	 */
	public GapAmount gapWidth;
	public SplitType splitType;
	public DoubleValue splitPos;
	public CustSplit custSplit;
	public SecondPieSize secondPieSize;
	public List<ChartLines> serLines;
	public ExtensionList extensionList;
	
	public OfPieChart()
	{
		// Both lists start empty, so they are never null, even when there is no ser or serLines
		// child.
		this.series=new ArrayList<PieSeries>();
		this.serLines=new ArrayList<ChartLines>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("ofPieType".equals(name)){
			this.ofPieType=new OfPieType();
			return this.ofPieType;
		}
		else if("varyColors".equals(name)){
			this.varyColors=new BooleanElement();
			return this.varyColors;
		}
		else if("ser".equals(name)){
			PieSeries c=new PieSeries();
			this.series.add(c);
			return c;
		}
		else if("dLbls".equals(name)){
			this.dataLabels=new DataLabels();
			return this.dataLabels;
		}
		else if("gapWidth".equals(name)){
			this.gapWidth=new GapAmount();
			return this.gapWidth;
		}
		else if("splitType".equals(name)){
			this.splitType=new SplitType();
			return this.splitType;
		}
		else if("splitPos".equals(name)){
			this.splitPos=new DoubleValue();
			return this.splitPos;
		}
		else if("custSplit".equals(name)){
			this.custSplit=new CustSplit();
			return this.custSplit;
		}
		else if("secondPieSize".equals(name)){
			this.secondPieSize=new SecondPieSize();
			return this.secondPieSize;
		}
		else if("serLines".equals(name)){
			ChartLines c=new ChartLines();
			this.serLines.add(c);
			return c;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + name + "'!");
	}
}
