/*
 * Builds a category axis node from its children. createChild compares the local name of each child
 * against each known element, creates the handler, keeps it in one field and returns it for the
 * caller to populate. No child is collected into a list, so a second occurrence of a name replaces
 * the first. Names not listed raise a RuntimeException that stops the parse.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CatAx extends ElementHandler
{

	/**
	 * This field holds the identifier of this axis. crossAx holds the identifier of the axis it
	 * crosses, and both use the same unsigned integer handler.
	 */
	public UnsignedInt axId;
	public Scaling scaling;
	public BooleanElement delete;
	public AxPos axPos;
	/**
	 * Major and minor gridlines share the ChartLines type and are told apart only by their child
	 * name.
	 */
	public ChartLines majorGridlines;
	public ChartLines minorGridlines;
	public Title title;
	public NumberFormat numFmt;
	public TickMark majorTickMark;
	public TickMark minorTickMark;
	public TickLblPos tickLblPos;
	public DmlShapeProperties shapeProperties;
	public TextBody textProperties;
	public UnsignedInt crossAx;
	public Crosses crosses;
	/**
	 * crosses and crossesAt are held in separate fields, so both stay set if a document supplies
	 * both.
	 */
	public DoubleValue crossesAt;
	public BooleanElement auto;
	public LblAlgn lblAlgn;
	public LblOffset lblOffset;
	/**
	 * tickLblSkip and tickMarkSkip use the same Skip handler and differ only by the child name
	 * that created them.
	 */
	public Skip tickLblSkip;
	public Skip tickMarkSkip;
	public BooleanElement noMultiLvlLbl;
	public ExtensionList extensions;

	/**
	 * No attributes of the axis element itself are stored.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("axId".equals(fullName))
		{
			axId = new UnsignedInt();
			return axId;
		}
		if ("scaling".equals(fullName))
		{
			scaling = new Scaling();
			return scaling;
		}
		if ("delete".equals(fullName))
		{
			delete = new BooleanElement();
			return delete;
		}
		if ("axPos".equals(fullName))
		{
			axPos = new AxPos();
			return axPos;
		}
		if ("majorGridlines".equals(fullName))
		{
			majorGridlines = new ChartLines();
			return majorGridlines;
		}
		if ("minorGridlines".equals(fullName))
		{
			minorGridlines = new ChartLines();
			return minorGridlines;
		}
		if ("title".equals(fullName))
		{
			title = new Title();
			return title;
		}
		if ("numFmt".equals(fullName))
		{
			numFmt = new NumberFormat();
			return numFmt;
		}
		if ("majorTickMark".equals(fullName))
		{
			majorTickMark = new TickMark();
			return majorTickMark;
		}
		if ("minorTickMark".equals(fullName))
		{
			minorTickMark = new TickMark();
			return minorTickMark;
		}
		if ("tickLblPos".equals(fullName))
		{
			tickLblPos = new TickLblPos();
			return tickLblPos;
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
		if ("crossAx".equals(fullName))
		{
			crossAx = new UnsignedInt();
			return crossAx;
		}
		if ("crosses".equals(fullName))
		{
			crosses = new Crosses();
			return crosses;
		}
		if ("crossesAt".equals(fullName))
		{
			crossesAt = new DoubleValue();
			return crossesAt;
		}
		if ("auto".equals(fullName))
		{
			auto = new BooleanElement();
			return auto;
		}
		if ("lblAlgn".equals(fullName))
		{
			lblAlgn = new LblAlgn();
			return lblAlgn;
		}
		if ("lblOffset".equals(fullName))
		{
			lblOffset = new LblOffset();
			return lblOffset;
		}
		if ("tickLblSkip".equals(fullName))
		{
			tickLblSkip = new Skip();
			return tickLblSkip;
		}
		if ("tickMarkSkip".equals(fullName))
		{
			tickMarkSkip = new Skip();
			return tickMarkSkip;
		}
		if ("noMultiLvlLbl".equals(fullName))
		{
			noMultiLvlLbl = new BooleanElement();
			return noMultiLvlLbl;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		// Reached only when no name above matched; the message names the unexpected child.
		throw new RuntimeException("Element 'CT_CatAx' sholdn't have child element '" + fullName + "'!");
	}

}
