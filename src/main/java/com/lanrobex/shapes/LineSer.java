/*
 * Builds handlers for the children of a CT_LineSer element, which has no attributes. dPt and
 * trendline children are appended to lists in document order. Each of the other eleven names
 * creates a new handler in a single field, replacing any earlier one, and any other name throws.
 * Data sources arrive as separate handlers: cat as an AxDataSource and val as a NumDataSource.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineSer extends ElementHandler
{
	public UnsignedInt index;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties shapeProperties;
	public Marker marker;
	public List<DataPointElement> dataPoints;
	public DataLabels dataLabels;
	public List<Trendline> trendlines;
	public ErrBars errorBars;
	public AxDataSource categories;
	public NumDataSource values;
	public BooleanElement smooth;
	public ExtensionList extensionList;
	
	public LineSer()
	{
		// The lists are created in the constructor so they are empty, not null, when a series has
		// no dPt or trendline children.
		this.dataPoints=new ArrayList<DataPointElement>();
		this.trendlines=new ArrayList<Trendline>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		// idx and order both use UnsignedInt but go into different fields, so their meaning comes
		// only from the child name.
		if("idx".equals(name)){
			this.index=new UnsignedInt();
			return this.index;
		}
		else if("order".equals(name)){
			this.order=new UnsignedInt();
			return this.order;
		}
		else if("tx".equals(name)){
			this.text=new SerTx();
			return this.text;
		}
		else if("spPr".equals(name)){
			this.shapeProperties=new DmlShapeProperties();
			return this.shapeProperties;
		}
		else if("marker".equals(name)){
			this.marker=new Marker();
			return this.marker;
		}
		else if("dPt".equals(name)){
			DataPointElement c=new DataPointElement();
			this.dataPoints.add(c);
			return c;
		}
		else if("dLbls".equals(name)){
			this.dataLabels=new DataLabels();
			return this.dataLabels;
		}
		else if("trendline".equals(name)){
			Trendline c=new Trendline();
			this.trendlines.add(c);
			return c;
		}
		else if("errBars".equals(name)){
			this.errorBars=new ErrBars();
			return this.errorBars;
		}
		else if("cat".equals(name)){
			this.categories=new AxDataSource();
			return this.categories;
		}
		else if("val".equals(name)){
			this.values=new NumDataSource();
			return this.values;
		}
		else if("smooth".equals(name)){
			this.smooth=new BooleanElement();
			return this.smooth;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '" + name + "'!");
	}
}
