/*
 * Reads the non-visual properties of an ink content part: an isComment flag plus optional lock and
 * extension-list children, each created on demand and kept in its own field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualInkContentPartProperties extends ElementHandler
{

	/**
	 * Defaults to true, so only an explicit isComment whose text is neither "1" nor "true" in any
	 * case turns it off, for example "0" or "false".
	 */
	public boolean comment = true;
	public ContentPartLocking contentPartLocks;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		if ((s = attributes.getValue("", "isComment")) != null)
			this.comment = Boolean.parseBoolean(s) || "1".equals(s);
	}

	@Override
	public final ElementHandler createChild(String url, String localName)
	{
		// Both children must be in the 2010 drawing namespace. Repeating either child replaces the
		// handler stored earlier.
		if ("cpLocks".equals(localName) && this.namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", url))
		{
			this.contentPartLocks = new ContentPartLocking();
			return this.contentPartLocks;
		}
		else if ("extLst".equals(localName) && this.namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", url))
		{
			this.extensionList = new ExtensionList();
			return this.extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_NonVisualInkContentPartProperties' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		return this.createChild(null, localName);
	}
}
