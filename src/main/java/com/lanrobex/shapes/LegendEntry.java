/*
 * Handles a CT_LegendEntry element with no attributes, creating handlers for its idx, delete, txPr
 * and extLst children; each is kept in its own field, where the last occurrence wins.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LegendEntry extends ElementHandler
{
	public UnsignedInt index;
	public BooleanElement delete;
	public TextBody textProperties;
	public ExtensionList extensionList;
	
	public LegendEntry()
	{
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("idx".equals(name)){
			this.index=new UnsignedInt();
			return this.index;
		}
		else if("delete".equals(name)){
			this.delete=new BooleanElement();
			return this.delete;
		}
		else if("txPr".equals(name)){
			this.textProperties=new TextBody();
			return this.textProperties;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		// Any child name outside those four, including one that differs only in case, throws an
		// unchecked RuntimeException rather than a SAXException.
		throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + name + "'!");
	}
}
