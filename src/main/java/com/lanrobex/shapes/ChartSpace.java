/*
 * Collects the children of the chart space element. createChild maps each child name to a new
 * handler, keeps it in one field and returns it for further parsing. The chart child holds the
 * Chart handler, while the others carry settings such as language, style, protection and print
 * settings. Each name is single-valued, so a repeat overwrites the earlier handler. Any unlisted
 * name raises a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartSpace extends ElementHandler
{

	public BooleanElement date1904;
	public TextLanguageID lang;
	public BooleanElement roundedCorners;
	public AlternateContent alternateContent;
	public Style style;
	public ColorMapping colorMapOverride;
	public PivotSource pivotSource;
	public Protection protection;
	public Chart chart;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExternalData externalData;
	public PrintSettings printSettings;
	public RelId userShapes;
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("date1904".equals(fullName))
		{
			date1904 = new BooleanElement();
			return date1904;
		}
		if ("lang".equals(fullName))
		{
			lang = new TextLanguageID();
			return lang;
		}
		if ("roundedCorners".equals(fullName))
		{
			roundedCorners = new BooleanElement();
			return roundedCorners;
		}
		// This name is matched with its leading capital letter as written, unlike the other
		// children.
		if ("AlternateContent".equals(fullName))
		{
			alternateContent = new AlternateContent();
			return alternateContent;
		}
		if ("style".equals(fullName))
		{
			style = new Style();
			return style;
		}
		// The clrMapOvr child is stored under the longer field name colorMapOverride.
		if ("clrMapOvr".equals(fullName))
		{
			colorMapOverride = new ColorMapping();
			return colorMapOverride;
		}
		if ("pivotSource".equals(fullName))
		{
			pivotSource = new PivotSource();
			return pivotSource;
		}
		if ("protection".equals(fullName))
		{
			protection = new Protection();
			return protection;
		}
		if ("chart".equals(fullName))
		{
			chart = new Chart();
			return chart;
		}
		if ("spPr".equals(fullName))
		{
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if ("txPr".equals(fullName))
		{
			textProperties = new TextBody();
			return textProperties;
		}
		if ("externalData".equals(fullName))
		{
			externalData = new ExternalData();
			return externalData;
		}
		if ("printSettings".equals(fullName))
		{
			printSettings = new PrintSettings();
			return printSettings;
		}
		// userShapes is read with the relationship id handler, not parsed as shapes.
		if ("userShapes".equals(fullName))
		{
			userShapes = new RelId();
			return userShapes;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_ChartSpace' sholdn't have child element '" + fullName + "'!");
	}

}
