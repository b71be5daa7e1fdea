/*
 * Pairs a formula text child with its multi-level string cache. createChild stores each in its
 * field and returns it, replacing any earlier one, and throws a RuntimeException for other names.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLevelStrRef extends ElementHandler
{

	public StringTypeElement formula;
	public MultiLevelStrData cache;
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		if ("f".equals(fullName))
		{
			formula = new StringTypeElement();
			return formula;
		}
		// multiLvlStrCache is parsed by MultiLevelStrData, which gathers its lvl children into a
		// list.
		if ("multiLvlStrCache".equals(fullName))
		{
			cache = new MultiLevelStrData();
			return cache;
		}
		if ("extLst".equals(fullName))
		{
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + fullName + "'!");
	}

}
