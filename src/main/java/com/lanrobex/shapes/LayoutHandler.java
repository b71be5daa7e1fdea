/*
 * Handles a CT_Layout element, which carries no attributes: it creates a ManualLayout for a
 * manualLayout child and an ExtensionList for extLst, keeps only the last of each if one repeats,
 * and throws on any other name.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LayoutHandler extends ElementHandler
{
	public ManualLayout manualLayout;
	public ExtensionList extensionList;
	
	public LayoutHandler()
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
		if("manualLayout".equals(name)){
			this.manualLayout=new ManualLayout();
			return this.manualLayout;
		}
		else if("extLst".equals(name)){
			this.extensionList=new ExtensionList();
			return this.extensionList;
		}
		throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + name + "'!");
	}
}
