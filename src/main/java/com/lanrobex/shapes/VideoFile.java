/*
 * Records the relationship link to a video file and accepts an optional extension-list child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VideoFile extends ElementHandler
{

	public String link;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s = null;
		// The link is looked up by the relationships namespace URI and local name, so any prefix
		// bound to that URI matches. If the attribute is absent, new String(null) throws
		// NullPointerException.
		s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		this.link = new String(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if ("extLst".equals(localName))
		{
			this.extensionList = new ExtensionList();
			return this.extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_VideoFile' sholdn't have child element '" + localName + "'!");
		}
	}
}
