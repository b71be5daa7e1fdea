/*
 * Builds a bubble chart node from its child elements. createChild matches the local name of each
 * child, creates its handler, stores it in a field and returns it so the caller can fill it in.
 * Repeated series and axis ids are collected in lists in document order. For every other child
 * name, a later occurrence replaces the earlier handler. Unknown names end parsing with a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleChart extends ElementHandler
{

	/**
	 * Filled in document order with one entry per ser child; it starts empty, so no null check is
	 * needed.
	 */
	public List<BubbleSeries> series = new ArrayList<BubbleSeries>();
	public DataLabels dataLabels;
	public BubbleScale bubbleScale;
	public BooleanElement varyColors;
	public BooleanElement bubble3D;
	public BooleanElement showNegBubbles;
	public SizeRepresents sizeRepresents;
	/**
	 * Each axId child adds one entry, so two axes give two entries in reading order.
	 */
	public List<UnsignedInt> axIds = new ArrayList<UnsignedInt>();
	public ExtensionList extensions;

	/**
	 * The element has no attributes that this handler keeps, so nothing is read.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("varyColors".equals(fullName))
		{
			varyColors = new BooleanElement();
			return varyColors;
		}
		if ("ser".equals(fullName))
		{
			BubbleSeries child = new BubbleSeries();
			series.add(child);
			return child;
		}
		if ("dLbls".equals(fullName))
		{
			dataLabels = new DataLabels();
			return dataLabels;
		}
		if ("bubble3D".equals(fullName))
		{
			bubble3D = new BooleanElement();
			return bubble3D;
		}
		if ("bubbleScale".equals(fullName))
		{
			bubbleScale = new BubbleScale();
			return bubbleScale;
		}
		if ("showNegBubbles".equals(fullName))
		{
			showNegBubbles = new BooleanElement();
			return showNegBubbles;
		}
		if ("sizeRepresents".equals(fullName))
		{
			sizeRepresents = new SizeRepresents();
			return sizeRepresents;
		}
		if ("axId".equals(fullName))
		{
			UnsignedInt child = new UnsignedInt();
			axIds.add(child);
			return child;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_BubbleChart' sholdn't have child element '" + fullName + "'!");
	}

}
