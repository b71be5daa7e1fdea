/*
 * Collects one bubble series. createChild maps each child name to a new handler, keeps it in the
 * matching field and hands it back for the caller to fill. Data points, trendlines and error bars
 * may repeat and are appended to lists in reading order. Other children hold only their last
 * occurrence. X values, y values and bubble sizes each come from their own data-source handler.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleSeries extends ElementHandler
{

	public UnsignedInt index;
	public UnsignedInt order;
	public SerTx text;
	public DmlShapeProperties shapeProperties;
	public BooleanElement invertIfNegative;
	/**
	 * The lists start empty, so a series with no dPt, trendline or errBars children leaves them at
	 * size zero rather than null.
	 */
	public List<DataPointElement> dataPoints = new ArrayList<DataPointElement>();
	public DataLabels dataLabels;
	public List<Trendline> trendlines = new ArrayList<Trendline>();
	public List<ErrBars> errorBars = new ArrayList<ErrBars>();
	/**
	 * xVal uses the axis data-source type, while yVal and bubbleSize share the numeric one.
	 */
	public AxDataSource xValues;
	public NumDataSource yValues;
	public NumDataSource bubbleSize;
	public BooleanElement bubble3D;
	public ExtensionList extensions;

	/**
	 * No attributes of the series element are kept.
	 */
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
		if ("order".equals(fullName))
		{
			order = new UnsignedInt();
			return order;
		}
		if ("tx".equals(fullName))
		{
			text = new SerTx();
			return text;
		}
		if ("spPr".equals(fullName))
		{
			shapeProperties = new DmlShapeProperties();
			return shapeProperties;
		}
		if ("invertIfNegative".equals(fullName))
		{
			invertIfNegative = new BooleanElement();
			return invertIfNegative;
		}
		if ("dPt".equals(fullName))
		{
			DataPointElement child = new DataPointElement();
			dataPoints.add(child);
			return child;
		}
		if ("dLbls".equals(fullName))
		{
			dataLabels = new DataLabels();
			return dataLabels;
		}
		if ("trendline".equals(fullName))
		{
			Trendline child = new Trendline();
			trendlines.add(child);
			return child;
		}
		if ("errBars".equals(fullName))
		{
			ErrBars child = new ErrBars();
			errorBars.add(child);
			return child;
		}
		if ("xVal".equals(fullName))
		{
			xValues = new AxDataSource();
			return xValues;
		}
		if ("yVal".equals(fullName))
		{
			yValues = new NumDataSource();
			return yValues;
		}
		if ("bubbleSize".equals(fullName))
		{
			bubbleSize = new NumDataSource();
			return bubbleSize;
		}
		if ("bubble3D".equals(fullName))
		{
			bubble3D = new BooleanElement();
			return bubble3D;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		// Any child name outside the ones above aborts parsing with an unchecked exception that
		// names it.
		throw new RuntimeException("Element 'CT_BubbleSer' sholdn't have child element '" + fullName + "'!");
	}

}
