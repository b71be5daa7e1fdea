/*
 * Holds a group of data label settings. Repeated dLbl children become DataLabel entries in a list,
 * while every other child is stored in a single field that a later occurrence overwrites.
 * createChild creates the handler for the child name, keeps it and returns it for filling. Unknown
 * names throw a RuntimeException. The show flags, separator and position use the same types as in
 * DataLabel.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataLabels extends ElementHandler
{

	/**
	 * Holds one DataLabel per dLbl child in reading order, and stays empty when there are none.
	 */
	public List<DataLabel> labels = new ArrayList<DataLabel>();
	public BooleanElement delete;
	public NumberFormat numFmt;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public DataLabelPosition position;
	public BooleanElement showLegendKey;
	/**
	 * A flag left null means its child was absent, and callers must tell that case apart from a
	 * false value.
	 */
	public BooleanElement showVal;
	public BooleanElement showCatName;
	public BooleanElement showSerName;
	public BooleanElement showPercent;
	public BooleanElement showBubbleSize;
	public StringTypeElement separator;
	/**
	 * showLeaderLines is a flag, while leaderLines holds the line formatting; each is set only by
	 * its own child.
	 */
	public BooleanElement showLeaderLines;
	public ChartLines leaderLines;
	public ExtensionList extensions;

	/**
	 * No attributes of the group element are kept.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("dLbl".equals(fullName))
		{
			DataLabel child = new DataLabel();
			labels.add(child);
			return child;
		}
		if ("delete".equals(fullName))
		{
			delete = new BooleanElement();
			return delete;
		}
		if ("numFmt".equals(fullName))
		{
			numFmt = new NumberFormat();
			return numFmt;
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
		if ("dLblPos".equals(fullName))
		{
			position = new DataLabelPosition();
			return position;
		}
		if ("showLegendKey".equals(fullName))
		{
			showLegendKey = new BooleanElement();
			return showLegendKey;
		}
		if ("showVal".equals(fullName))
		{
			showVal = new BooleanElement();
			return showVal;
		}
		if ("showCatName".equals(fullName))
		{
			showCatName = new BooleanElement();
			return showCatName;
		}
		if ("showSerName".equals(fullName))
		{
			showSerName = new BooleanElement();
			return showSerName;
		}
		if ("showPercent".equals(fullName))
		{
			showPercent = new BooleanElement();
			return showPercent;
		}
		if ("showBubbleSize".equals(fullName))
		{
			showBubbleSize = new BooleanElement();
			return showBubbleSize;
		}
		if ("separator".equals(fullName))
		{
			separator = new StringTypeElement();
			return separator;
		}
		if ("showLeaderLines".equals(fullName))
		{
			showLeaderLines = new BooleanElement();
			return showLeaderLines;
		}
		if ("leaderLines".equals(fullName))
		{
			leaderLines = new ChartLines();
			return leaderLines;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		// Child names not matched above end up here.
		throw new RuntimeException("Element 'CT_DLbls' sholdn't have child element '" + fullName + "'!");
	}

}
