/*
 * Reads the three boolean flags of a CT_HeaderFooter element and collects up to six optional text
 * children, one each for the odd, even and first header and footer. The flags start with
 * alignWithMargins true and the other two false, and each is overwritten only when its attribute
 * is present. Each child handler is an XstringType stored in its own field, so a repeated child
 * replaces the earlier one.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HeaderFooter extends ElementHandler
{
	public boolean alignWithMargins;
	public boolean differentOddEven;
	public boolean differentFirst;
	public XstringType oddHeader;
	public XstringType oddFooter;
	public XstringType evenHeader;
	public XstringType evenFooter;
	public XstringType firstHeader;
	public XstringType firstFooter;
	
	public HeaderFooter()
	{
		this.alignWithMargins=true;
		this.differentOddEven=false;
		this.differentFirst=false;
	}
	
	@Override
	public final void readAttributes(Attributes atts)
		throws SAXException
	{
		String ns_alignWithMargins=atts.getValue("","alignWithMargins");
		if(null!=ns_alignWithMargins)
			this.alignWithMargins=Boolean.parseBoolean(ns_alignWithMargins) || "1".equals(ns_alignWithMargins);
		String ns_differentOddEven=atts.getValue("","differentOddEven");
		if(null!=ns_differentOddEven)
			this.differentOddEven=Boolean.parseBoolean(ns_differentOddEven) || "1".equals(ns_differentOddEven);
		String ns_differentFirst=atts.getValue("","differentFirst");
		if(null!=ns_differentFirst)
			this.differentFirst=Boolean.parseBoolean(ns_differentFirst) || "1".equals(ns_differentFirst);
	}
		
	@Override
	public final ElementHandler createChild(String name)
	{
		if("oddHeader".equals(name)){
			this.oddHeader=new XstringType();
			return this.oddHeader;
		}
		else if("oddFooter".equals(name)){
			this.oddFooter=new XstringType();
			return this.oddFooter;
		}
		else if("evenHeader".equals(name)){
			this.evenHeader=new XstringType();
			return this.evenHeader;
		}
		else if("evenFooter".equals(name)){
			this.evenFooter=new XstringType();
			return this.evenFooter;
		}
		else if("firstHeader".equals(name)){
			this.firstHeader=new XstringType();
			return this.firstHeader;
		}
		else if("firstFooter".equals(name)){
			this.firstFooter=new XstringType();
			return this.firstFooter;
		}
		throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + name + "'!");
	}
}
