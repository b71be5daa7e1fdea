/*
 * Handles a CT_NumRef element with no attributes, creating a StringTypeElement for its f child, a
 * NumData for numCache and an ExtensionList for extLst; a repeated child replaces the earlier
 * handler, and any other name throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumRef extends ElementHandler
{
	public StringTypeElement formula;
	public NumData numCache;
	public ExtensionList extLst;
	
	public NumRef()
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
		if("f".equals(name)){
			this.formula=new StringTypeElement();
			return this.formula;
		}
		else if("numCache".equals(name)){
			this.numCache=new NumData();
			return this.numCache;
		}
		else if("extLst".equals(name)){
			this.extLst=new ExtensionList();
			return this.extLst;
		}
		throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + name + "'!");
	}
}
