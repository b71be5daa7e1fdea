/*
 * Holds the children of the chart element. createChild turns each recognised name into a fresh
 * handler, stores it and returns it so its own attributes and children can be read into it. Every
 * child here is single, so a repeated name overwrites the earlier handler. An unknown name throws
 * a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Chart extends ElementHandler
{

	public Title title;
	public BooleanElement autoTitleDeleted;
	public PivotFormats pivotFmts;
	public View3D view3D;
	/**
	 * floor, sideWall and backWall share the Surface type and are kept in separate fields
	 * according to the child name.
	 */
	public Surface floor;
	public Surface sideWall;
	public Surface backWall;
	public PlotArea plotArea;
	public Legend legend;
	public BooleanElement plotVisOnly;
	public DispBlanksAs dispBlanksAs;
	public BooleanElement showDLblsOverMax;
	public ExtensionList extensions;

	/**
	 * No attributes of the chart element are kept.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("title".equals(fullName))
		{
			title = new Title();
			return title;
		}
		if ("autoTitleDeleted".equals(fullName))
		{
			autoTitleDeleted = new BooleanElement();
			return autoTitleDeleted;
		}
		if ("pivotFmts".equals(fullName))
		{
			pivotFmts = new PivotFormats();
			return pivotFmts;
		}
		if ("view3D".equals(fullName))
		{
			view3D = new View3D();
			return view3D;
		}
		if ("floor".equals(fullName))
		{
			floor = new Surface();
			return floor;
		}
		if ("sideWall".equals(fullName))
		{
			sideWall = new Surface();
			return sideWall;
		}
		if ("backWall".equals(fullName))
		{
			backWall = new Surface();
			return backWall;
		}
		if ("plotArea".equals(fullName))
		{
			plotArea = new PlotArea();
			return plotArea;
		}
		if ("legend".equals(fullName))
		{
			legend = new Legend();
			return legend;
		}
		if ("plotVisOnly".equals(fullName))
		{
			plotVisOnly = new BooleanElement();
			return plotVisOnly;
		}
		if ("dispBlanksAs".equals(fullName))
		{
			dispBlanksAs = new DispBlanksAs();
			return dispBlanksAs;
		}
		if ("showDLblsOverMax".equals(fullName))
		{
			showDLblsOverMax = new BooleanElement();
			return showDLblsOverMax;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		// Unknown child names stop parsing here with an unchecked exception that names the child.
		throw new RuntimeException("Element 'CT_Chart' sholdn't have child element '" + fullName + "'!");
	}

}
