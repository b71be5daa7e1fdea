/*
 * Collects a multi-level string cache. ptCount and extLst are kept once each, while every lvl
 * child is appended to levels in reading order. Unknown child names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLevelStrData extends ElementHandler
{

	public UnsignedInt pointCount;
	/**
	 * The list size is the number of lvl children read; it is not checked against pointCount.
	 */
	public List<Lvl> levels = new ArrayList<Lvl>();
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("ptCount".equals(fullName))
		{
			pointCount = new UnsignedInt();
			return pointCount;
		}
		if ("lvl".equals(fullName))
		{
			Lvl child = new Lvl();
			levels.add(child);
			return child;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_MultiLvlStrData' sholdn't have child element '" + fullName + "'!");
	}

}
