/*
 * Describes a single data label. createChild maps each child name to a new handler, keeps it in
 * its field and returns it so it can be filled. All children are single, so repeating a name
 * replaces the earlier handler, and unknown names raise a RuntimeException. Compared with
 * DataLabels, it adds idx, layout and tx children and has no leader lines or list of labels.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataLabel extends ElementHandler
{

	public UnsignedInt index;
	public BooleanElement delete;
	public LayoutHandler layout;
	/**
	 * The tx child is read with the Tx handler here, whereas series text uses SerTx.
	 */
	public Tx text;
	public NumberFormat numFmt;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public DataLabelPosition position;
	/**
	 * Each show flag is its own BooleanElement, so a flag whose child is absent stays null here
	 * rather than false.
	 */
	public BooleanElement showLegendKey;
	public BooleanElement showVal;
	public BooleanElement showCatName;
	public BooleanElement showSerName;
	public BooleanElement showPercent;
	public BooleanElement showBubbleSize;
	/**
	 * The separator child is read as a StringTypeElement.
	 */
	public StringTypeElement separator;
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("idx".equals(fullName))
		{
			index = new UnsignedInt();
			return index;
		}
		if ("delete".equals(fullName))
		{
			delete = new BooleanElement();
			return delete;
		}
		if ("layout".equals(fullName))
		{
			layout = new LayoutHandler();
			return layout;
		}
		if ("tx".equals(fullName))
		{
			text = new Tx();
			return text;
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
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		// Raised for any child name not matched above.
		throw new RuntimeException("Element 'CT_DLbl' sholdn't have child element '" + fullName + "'!");
	}

}
