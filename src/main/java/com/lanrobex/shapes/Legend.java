/*
 * Builds the handler tree for a CT_Legend element, which has no attributes. Each known child name
 * maps to a new handler of a fixed type. legendEntry children accumulate in a list in document
 * order, while every other child fills a single field, so a repeated one replaces the earlier
 * handler. Fields for children that never appear stay null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Legend extends ElementHandler
{
	public LegendPos legendPos;
	public List<LegendEntry> legendEntries;
	public LayoutHandler layout;
	public BooleanElement overlay;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionList extensionList;
	
	public Legend()
	{
		// The list is created up front so legendEntries is empty rather than null when no
		// legendEntry child occurs.
		this.legendEntries=new ArrayList<LegendEntry>();
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("legendPos".equals(name)){
			this.legendPos=new LegendPos();
			return this.legendPos;
		}
		else if("legendEntry".equals(name)){
			LegendEntry c=new LegendEntry();
			this.legendEntries.add(c);
			return c;
		}
		else if("layout".equals(name)){
			this.layout=new LayoutHandler();
			return this.layout;
		}
		else if("overlay".equals(name)){
			this.overlay=new BooleanElement();
			return this.overlay;
		}
		else if("spPr".equals(name)){
			this.shapeProperties=new DmlShapeProperties();
			return this.shapeProperties;
		}
		else if("txPr".equals(name)){
			this.textProperties=new TextBody();
			return this.textProperties;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + name + "'!");
	}
}
